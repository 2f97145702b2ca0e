/*
 * Reports the result of a settings request back to SettingActivity. A network error shows a retry
 * toast; a success shows a confirmation toast, except while the activity's initializing flag is
 * set, when it only clears that flag.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.aldedor.ui.activity.SettingActivity;

public class SettingResultCallback implements ResultCallback {

    final SettingActivity activity;

    public SettingResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.getInstance().showMessage(activity, "网络异常，请重试！");
    }

    @Override
    public void onSuccess(Object result) {
        // The first update after the screen opens is applied silently
        if (SettingActivity.isInitializing(activity))
            SettingActivity.setInitializing(activity, false);
        else
            ToastUtil.getInstance().showMessage(activity, "修改成功");
    }

    @Override
    public void onMessage(String message) {

    }
}
