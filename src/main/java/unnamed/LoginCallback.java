/*
 * Handles the result of a seller login request. On success it reads the supplier id, company name
 * and six time fields from the JSON reply and stores them in the activity's preferences. It also
 * stores the login name and an MD5 hash of the password, then opens the order manager and finishes
 * the login screen. Errors show a retry toast, and non-empty server messages are shown as toasts.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.aldedor.ui.activity.OrderManagerActivity;
import com.aldedor.ui.activity.SellerLoginActivity;

public class LoginCallback implements ResultCallback {
    final SellerLoginActivity activity;

    /**
     * Keeps the credentials the user typed so they can be saved once the server confirms the
     * login.
     */
    public LoginCallback(SellerLoginActivity activity, String password, String username) {
        this.activity = activity;
        this.password = password;
        this.username = username;
    }

    private final String password;

    private final String username;

    @Override
    public void onStart() {
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.getInstance().showMessage(activity, "登录失败，请重试");
    }

    @Override
    public void onSuccess(Object object) {

        // The result must be a fastjson JSONObject; any other type throws ClassCastException here.
        JSONObject jsonObject = (JSONObject) object;
        Log.d(SellerLoginActivity.getTag(), jsonObject.toJSONString());
        int supplierId = jsonObject.getIntValue("id");
        String companyName = jsonObject.getString("companyName");
        SellerLoginActivity.getPreferences(activity).setBooleanValue("login_sucess", true);
        SellerLoginActivity.getPreferences(activity).setStringValue("login_name", username);
        SellerLoginActivity.getPreferences(activity).setStringValue("login_password", Md5Util.md5(password));
        SellerLoginActivity.getPreferences(activity).setStringValue("supplier_name", companyName);
        SellerLoginActivity.getPreferences(activity).setIntValue("supplier_id", supplierId);
        // Each server time string passes through the activity's formatTime before it is stored.
        // The am and pm send begin and end times go to open_* keys, and the two open times go to
        // reserve_* keys.
        SellerLoginActivity.getPreferences(activity).setStringValue("open_begin_am",
                activity.formatTime(jsonObject.getString("sendBeginAm")));
        SellerLoginActivity.getPreferences(activity).setStringValue("open_begin_pm",
                activity.formatTime(jsonObject.getString("sendBeginPm")));
        SellerLoginActivity.getPreferences(activity).setStringValue("open_end_am",
                activity.formatTime(jsonObject.getString("sendEndAm")));
        SellerLoginActivity.getPreferences(activity).setStringValue("open_end_pm",
                activity.formatTime(jsonObject.getString("sendEndPm")));
        SellerLoginActivity.getPreferences(activity).setStringValue("reserve_am",
                activity.formatTime(jsonObject.getString("openTimeAm")));
        SellerLoginActivity.getPreferences(activity).setStringValue("reserve_pm",
                activity.formatTime(jsonObject.getString("openTimePm")));
        Log.d(SellerLoginActivity.getTag(), supplierId+"");
        activity.startActivity(new Intent(activity,
                OrderManagerActivity.class));
        // Finishing removes the login screen, so pressing back from the order manager does not
        // return to it.
        activity.finish();

    }

    @Override
    public void onMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance().showMessage(activity, message);
        }
    }
}
