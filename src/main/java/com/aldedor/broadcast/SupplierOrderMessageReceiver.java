/*
 * Reacts to push-service broadcasts for a seller: it logs every incoming intent with its extras,
 * then branches on the intent action. A received notification starts a ringtone through the shared
 * CallRingPlayer and, if the app is currently visible, also opens the order management screen.
 * Tapping a notification always opens that screen. Registration callbacks and custom messages are
 * only logged.
 */
package com.aldedor.broadcast;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.aldedor.aldedor_seller.AldedorSellerApp;
import com.aldedor.ui.activity.OrderManagerActivity;

import unnamed.CallRingPlayer;

/**
 * 处理商家收到的订单消息和自定义通知
 * 
 */
public class SupplierOrderMessageReceiver extends BroadcastReceiver {
    /**
     * Looked up lazily on the first onReceive call and kept for later broadcasts handled by this
     * same receiver instance.
     */
    private NotificationManager notificationManager;

    /**
     * Builds one "key, value" line per extra for the debug log; the bundle must not be null,
     * because keySet is called on it directly.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is stored as an int, and getString would return null for it, so
            // it is read with getInt instead.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d("SupplierOrderMessageReceiver","onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        
        // Each action is compared with the library constants in turn, and anything unmatched falls
        // through to the final log line.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 注册回调无需处理
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));            
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了通知");
            CallRingPlayer cp = CallRingPlayer.getInstance(context);
            // Play is called only when nothing is already sounding, so a second notification
            // arriving during the ring does not restart it.
            if (!CallRingPlayer.getInstance(context).isPlaying()) {
                cp.play();    
            }
            // In the background only the ring plays; the screen is opened only while the app is in
            // the foreground.
            if(AldedorSellerApp.isAppVisible){
            	Log.d("SupplierOrderMessageReceiver", "当前应用在前台执行");
            	Intent newOrderIntent = new Intent(context,OrderManagerActivity.class);
            	// A broadcast receiver's context is not an Activity, so starting an activity from
            	// it needs NEW_TASK.
            	newOrderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            	context.startActivity(newOrderIntent);
            }else{
            	Log.d("SupplierOrderMessageReceiver", "当前应用在后台");
            }
            
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            // A tap opens the order screen whatever the app's visibility, unlike the
            // received-notification branch above.
            Intent newOrderIntent = new Intent(context,OrderManagerActivity.class);
            newOrderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	context.startActivity(newOrderIntent);
        } else {
            Log.d("SupplierOrderMessageReceiver", "Unhandled intent - " + intent.getAction());
        }
    }
}
