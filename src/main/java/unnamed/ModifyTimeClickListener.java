/*
 * On click, reads six opening and delivery time fields from ModifyTimeActivity, packs them into a
 * map that is sent as JSON, and also stores them as the activity's current values. Validation runs
 * on those stored values, and only when it passes does the activity submit the change for the
 * supplier id kept in preferences.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aldedor.ui.activity.ModifyTimeActivity;

import java.util.HashMap;

public class ModifyTimeClickListener implements View.OnClickListener{
    private final ModifyTimeActivity activity;

    public ModifyTimeClickListener(ModifyTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // These keys are the request field names; the success callback saves the same values under
        // different preference keys.
        HashMap<String,String> param = new HashMap<String,String>();
        param.put("sendBeginAm",ModifyTimeActivity.getSendBeginAmView(activity).getText().toString());
        param.put("sendBeginPm",ModifyTimeActivity.getSendBeginPmView(activity).getText().toString());
        param.put("openTimeAm",ModifyTimeActivity.getOpenTimeAmView(activity).getText().toString());
        param.put("openTimePm",ModifyTimeActivity.getOpenTimePmView(activity).getText().toString());
        param.put("closeTimeAm",ModifyTimeActivity.getCloseTimeAmView(activity).getText().toString());
        param.put("closeTimePm",ModifyTimeActivity.getCloseTimePmView(activity).getText().toString());

        // The setters must run before isDataCorrect, because the check reads the values back
        // through the getters and not from the views.
        ModifyTimeActivity.setOpenTimeAm(activity,ModifyTimeActivity.getOpenTimeAmView(activity).getText().toString());
        ModifyTimeActivity.setCloseTimeAm(activity,ModifyTimeActivity.getCloseTimeAmView(activity).getText().toString());
        ModifyTimeActivity.setOpenTimePm(activity,ModifyTimeActivity.getOpenTimePmView(activity).getText().toString());
        ModifyTimeActivity.setCloseTimePm(activity,ModifyTimeActivity.getCloseTimePmView(activity).getText().toString());
        ModifyTimeActivity.setSendBeginAm(activity,ModifyTimeActivity.getSendBeginAmView(activity).getText().toString());
        ModifyTimeActivity.setSendBeginPm(activity,ModifyTimeActivity.getSendBeginPmView(activity).getText().toString());
        if (activity.isDataCorrect(ModifyTimeActivity.getOpenTimeAm(activity), ModifyTimeActivity.getCloseTimeAm(activity),
                ModifyTimeActivity.getOpenTimePm(activity), ModifyTimeActivity.getCloseTimePm(activity),
                ModifyTimeActivity.getSendBeginAm(activity), ModifyTimeActivity.getSendBeginPm(activity))) {
            // If no supplier id is saved, 0 is passed.
            ModifyTimeActivity.modifyTime(activity,ModifyTimeActivity.getPreferences(activity).getIntValue("supplier_id", 0),JSON.toJSON(param).toString());
        }
    }
}
