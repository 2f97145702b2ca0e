/*
 * Signs the seller in. onInit, the BaseActivity start-up hook, goes straight to
 * OrderManagerActivity when the login_sucess flag is stored, and otherwise shows the form with the
 * last login name filled in. A tap on the button checks the network, then the empty fields, and
 * only then asks SupplierApi for the supplier data, with a LoginCallback holding the name and
 * password.
 */
package com.aldedor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.aldedor.aldedor_seller.AldedorSellerApp;
import com.aldedor.aldedor_seller.R;

import unnamed.LoginCallback;
import unnamed.Preferences;
import unnamed.SupplierApi;
import unnamed.ToastUtil;

public class SellerLoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SellerLoginActivity.class.getSimpleName();

    private EditText accountInput;
    private EditText passwordInput;
    private Button loginButton;

    private Preferences prefs;
    private ActionBar actionBar;
    
    /**
     * Assigned when the activity object is constructed; this works because the Application's
     * onCreate, which sets the instance, runs before any activity is created.
     */
    private AldedorSellerApp app = (AldedorSellerApp) AldedorSellerApp.getAppContext();

    public static String getTag() {
        return TAG;
    }
    
    public static Preferences getPreferences(SellerLoginActivity activity) {
    	return activity.prefs;
    }


    private void requestLogin(String loginName, String loginPsw) {

        SupplierApi client = new SupplierApi();
        client.getSupplierData(this, loginName, loginPsw,
                new LoginCallback(this, loginPsw, loginName));
    }

    private void initViews() {
    	accountInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this);
        prefs = new Preferences(this);
        String loginName = prefs.getStringValue("login_name", "");
        accountInput.setText(loginName);

    }

    /**
     * Pads a four-character time with a leading zero, so "9:30" becomes "09:30"; any other length
     * is returned as is.
     */
    public String formatTime(String time) {
        if (time.length() == 4) {
            time = "0" + time;
        }
        return time;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_login);
        actionBar = getSupportActionBar();
        actionBar.hide();
        prefs = new Preferences(this);
        if (prefs.getBooleanValue("login_sucess", false)) {
            startActivity(new Intent(this, OrderManagerActivity.class));
            this.finish();
        } else {
            initViews();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                String loginName = accountInput.getText().toString();
                String loginPsw = passwordInput.getText().toString();
                // The network is checked before the fields, so with no connection the empty-field
                // message never appears.
                if (!app.isNetworkConnected()) {
					ToastUtil.getInstance().showMessage(this, "网络不可用,请检查网络状态");
				} else if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(loginPsw)) {
                    ToastUtil.getInstance().showMessage(this, "用户名或密码为空");
                } else {
                    requestLogin(loginName, loginPsw);
                }
                break;
            default:
                break;
        }
    }
}
