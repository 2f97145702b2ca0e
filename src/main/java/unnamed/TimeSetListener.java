/*
 * Made per time row with that row's index and handed to a TimePickerDialog. When a time is picked,
 * it formats it and puts it both in the row's view and in the matching field of the
 * ModifyTimeActivity, through that activity's static accessors.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.aldedor.ui.activity.ModifyTimeActivity;

import java.util.Locale;

/**
 * Writes the picked time, as HH:mm, into one of the six time rows. The index is 0 open begin am,
 * 1 open end am, 2 open begin pm, 3 open end pm, 4 reserve am, 5 reserve pm.
 */
public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final ModifyTimeActivity activity;
    private final int index;

    public TimeSetListener(ModifyTimeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Locale.ENGLISH keeps the digits ASCII on any device locale; 9:05 becomes 09:05 and 14:30
        // stays 14:30.
        String time = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute);
        switch (index) {
            // Each case sets the view text and the stored field together, so what is shown and
            // what is kept stay the same.
            case 0:
                ModifyTimeActivity.getOpenTimeAmView(activity).setText(time);
                ModifyTimeActivity.setOpenTimeAm(activity, time);
                break;
            case 1:
                ModifyTimeActivity.getCloseTimeAmView(activity).setText(time);
                ModifyTimeActivity.setCloseTimeAm(activity, time);
                break;
            case 2:
                ModifyTimeActivity.getOpenTimePmView(activity).setText(time);
                ModifyTimeActivity.setOpenTimePm(activity, time);
                break;
            case 3:
                ModifyTimeActivity.getCloseTimePmView(activity).setText(time);
                ModifyTimeActivity.setCloseTimePm(activity, time);
                break;
            case 4:
                ModifyTimeActivity.getSendBeginAmView(activity).setText(time);
                ModifyTimeActivity.setSendBeginAm(activity, time);
                break;
            case 5:
                ModifyTimeActivity.getSendBeginPmView(activity).setText(time);
                ModifyTimeActivity.setSendBeginPm(activity, time);
                break;
            // An index outside 0 to 5 changes nothing.
            default:
                break;
        }
    }
}
