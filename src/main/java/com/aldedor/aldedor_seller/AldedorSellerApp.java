package com.aldedor.aldedor_seller;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushInterface;

import unnamed.ToastUtil;

/**
 * The class to manage your application
 */
public class AldedorSellerApp extends Application {

	private static AldedorSellerApp instance = null;
	
	public static boolean isAppVisible = false;
	
	/**
	 * Get the context of the application.
	 */
	public static Context getAppContext() {
		return instance.getApplicationContext();
	}
	
	/**
	 * Check whether a network connection is available.
	 * @return true if the active network is connected or connecting.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnectedOrConnecting();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
		if (!isNetworkConnected()) {
			ToastUtil.getInstance().showMessage(this, "网络不可用，检查网络状态！");
		}
	}

}
