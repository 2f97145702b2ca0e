/*
 * Handles the JPush result of setting tags and an alias for the order manager activity by logging
 * the outcome. Code 0 is logged as success. Timeout code 6002 schedules a retry through the
 * activity's handler one minute later when the network is connected, and otherwise logs that there
 * is no network. Every other code is logged as an error.
 */
package unnamed;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.aldedor.ui.activity.OrderManagerActivity;

import java.util.Set;

public class JPushTagAliasCallback implements TagAliasCallback {
    final OrderManagerActivity activity;

    public JPushTagAliasCallback(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs;
        switch (code) {
            case 0:
                logs = "Set tag and alias success";//"别名和标签设置成功"
                Log.i(OrderManagerActivity.getTag(), logs);
                break;
            case 6002:
                logs = "Failed to set alias and tags due to timeout. Try again after 60s.";//"别名和标签设置失败，60秒后重试"
                Log.i(OrderManagerActivity.getTag(), logs);
                if (OrderManagerActivity.getApp(activity).isNetworkConnected()) {
                    // Message what 1002 carries the tag set so the handler can retry with it; the
                    // delay 1000 * 60 is 60000 ms.
                    OrderManagerActivity.getHandler(activity).sendMessageDelayed(OrderManagerActivity.getHandler(activity).obtainMessage(1002, tags), 1000 * 60);
                } else {
                    logs = "No network";//"未连接网络";
                    Log.i(OrderManagerActivity.getTag(), logs);
                }
                break;

            default:
                logs = "Failed with errorCode = " + code;//"失败，代码为"
                Log.e(OrderManagerActivity.getTag(), logs);
        }
    }
}
