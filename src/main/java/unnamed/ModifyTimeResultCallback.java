/*
 * Handles the result of the time-change request for ModifyTimeActivity. On success it reads the
 * six time fields from the views again, saves them to preferences, shows a confirmation toast and
 * returns them to the calling screen as intent extras before closing the activity. On a network
 * error it only shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.aldedor.ui.activity.ModifyTimeActivity;

public class ModifyTimeResultCallback implements ResultCallback {

    private final ModifyTimeActivity activity;

    public ModifyTimeResultCallback(ModifyTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(VolleyError volleyError) {
        // The activity stays open, so the entered times are kept.
        Toast.makeText(activity,"网络异常",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object result) {
        // Values are read from the views when the response arrives, not from the map the click
        // handler sent.
        ModifyTimeActivity.getPreferences(activity).setStringValue("open_begin_am", ModifyTimeActivity.getOpenTimeAmView(activity).getText().toString());
        ModifyTimeActivity.getPreferences(activity).setStringValue("open_end_am", ModifyTimeActivity.getCloseTimeAmView(activity).getText().toString());
        ModifyTimeActivity.getPreferences(activity).setStringValue("open_begin_pm", ModifyTimeActivity.getOpenTimePmView(activity).getText().toString());
        ModifyTimeActivity.getPreferences(activity).setStringValue("open_end_pm", ModifyTimeActivity.getCloseTimePmView(activity).getText().toString());
        ModifyTimeActivity.getPreferences(activity).setStringValue("reserve_am", ModifyTimeActivity.getSendBeginAmView(activity).getText().toString());
        ModifyTimeActivity.getPreferences(activity).setStringValue("reserve_pm", ModifyTimeActivity.getSendBeginPmView(activity).getText().toString());
        Toast.makeText(activity, "修改成功！", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("open_begin_am", ModifyTimeActivity.getOpenTimeAmView(activity).getText().toString());
        intent.putExtra("open_end_am", ModifyTimeActivity.getCloseTimeAmView(activity).getText().toString());
        intent.putExtra("open_begin_pm", ModifyTimeActivity.getOpenTimePmView(activity).getText().toString());
        intent.putExtra("open_end_pm", ModifyTimeActivity.getCloseTimePmView(activity).getText().toString());
        intent.putExtra("reserve_am", ModifyTimeActivity.getSendBeginAmView(activity).getText().toString());
        intent.putExtra("reserve_pm", ModifyTimeActivity.getSendBeginPmView(activity).getText().toString());
        // The caller receives result code 200 with these extras, whose keys match the preference
        // keys above.
        activity.setResult(200, intent);
        activity.finish();
    }

    @Override
    public void onMessage(String message) {

    }
}
