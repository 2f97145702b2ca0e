/*
 * Updates the settings screen's business status controls from a status request result. Status 1
 * checks the switch and shows the open text, and any other value unchecks it and shows the paused
 * text, both in black. The start, error and message callbacks do nothing.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;

import com.android.volley.VolleyError;
import com.aldedor.ui.activity.SettingActivity;

public class SettingStatusCallback implements ResultCallback {
    final SettingActivity activity;

    public SettingStatusCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onSuccess(Object object) {
        // The cast, and the unboxing in the comparison below, throw if the result is not an
        // Integer or is null.
        Integer status = (Integer) object;
        Log.i(SettingActivity.getTag(), status + "");

        if (status == 1) {
            SettingActivity.getStatusSwitch(activity).setChecked(true);
            SettingActivity.getStatusText(activity).setText("正在营业");
            SettingActivity.getStatusText(activity).setTextColor(Color.parseColor("#000000"));
        } else {
            SettingActivity.getStatusSwitch(activity).setChecked(false);
            SettingActivity.getStatusText(activity).setText("暂停营业");
            SettingActivity.getStatusText(activity).setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void onMessage(String message) {

    }
}
