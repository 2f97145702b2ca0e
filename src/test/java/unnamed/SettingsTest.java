/*
 * Exercises the settings screen and the time-editing screen of seller 1 against the back end.
 * setUp stores six opening and reserve times in Preferences, starts SettingActivity and waits
 * until its initialization ends, so every test starts from those times and the shop status the
 * server reports. Results are checked on screen, in Preferences, in the cache file and on the
 * server, the last by calling the same API classes the app uses and awaiting their Host.Answer.
 * The last test drives MySwitch with synthetic touch events and reads its accessibility text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.aldedor.aldedor_seller.R;
import com.aldedor.ui.activity.ModifyTimeActivity;
import com.aldedor.ui.activity.SellerLoginActivity;
import com.aldedor.ui.activity.SettingActivity;
import com.aldedor.ui.widget.MySwitch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingActivity settings;

    @Rule
    public final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        Host.signIn(1, "老王快餐");
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        // open_begin_am and open_end_am together form open_am_text as "09:00-13:30", while
        // reserve_pm alone gives reserve_pm_text "17:00".
        String[][] times = {{"open_begin_am", "09:00"}, {"open_end_am", "13:30"}, {"open_begin_pm", "16:30"},
                {"open_end_pm", "21:00"}, {"reserve_am", "10:30"}, {"reserve_pm", "17:00"}};
        for (String[] time : times) {
            prefs.setStringValue(time[0], time[1]);
        }
        settings = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        Host.waitFor(() -> !SettingActivity.isInitializing(settings));
    }

    /** Asks the back end, as SettingActivity does, for the shop's status. */
    private static int serverStatus() throws Exception {
        Host.Answer status = new Host.Answer();
        new SupplierServiceApi().getServiceStatus(RuntimeEnvironment.getApplication(), 1, status);
        // await returns the Answer once the API has called back; its data holds the status, read
        // back as an Integer.
        return (Integer) status.await().data;
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndChangesTheShopStatus() throws Exception {
        MySwitch business = settings.findViewById(R.id.business_switch);
        // The switch starts checked because the server reports the shop open.
        assertTrue(business.isChecked());
        assertEquals("正在营业", text(R.id.business_status_text));
        assertEquals("09:00-13:30", text(R.id.open_am_text));
        assertEquals("17:00", text(R.id.reserve_pm_text));

        business.performClick();
        // The label changes at the click, before the server answers; the success toast marks the
        // end of the request, so serverStatus() is asked only after it and sees 2.
        assertEquals("暂停营业", text(R.id.business_status_text));
        Host.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, serverStatus());

        MySwitch printer = settings.findViewById(R.id.printer_switch);
        printer.performClick();
        // The printer switch starts unchecked, as mySwitchFollowsDragsAndFlings shows, so one
        // click stores true in printer_status.txt.
        assertTrue(new FileCacheHelper(settings).getBooleanFile("printer_status.txt"));
    }

    @Test
    public void savesChangedTimes() throws Exception {
        settings.findViewById(R.id.modify_time_btn).performClick();
        // The request intent is kept to start ModifyTimeActivity with it and later to hand that
        // screen's result back to SettingActivity.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        // A time that was never stored opens its picker at 00:00.
        new Preferences(settings).setStringValue("open_begin_am", "");
        ModifyTimeActivity modify = Robolectric.buildActivity(ModifyTimeActivity.class, request).setup().visible().get();
        modify.findViewById(R.id.row_open_begin_time_am).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, shadowOf(picker).getHourOfDay());
        // updateTime sets 8:15 and the positive button applies it; the label shows it zero-padded
        // as "08:15".
        picker.updateTime(8, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "08:15".equals(((TextView) modify.findViewById(R.id.modify_am_begin)).getText().toString()));

        modify.findViewById(R.id.save_data).performClick();
        // The screen finishes after a successful save, so once it is finishing the toast,
        // preference and result checked below are all in place.
        Host.waitFor(modify::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("08:15", new Preferences(modify).getStringValue("open_begin_am", ""));
        assertEquals(200, shadowOf(modify).getResultCode());
        // receiveResult gives SettingActivity code 200 and the result intent as if the edit screen
        // had returned, which refreshes open_am_text.
        shadowOf(settings).receiveResult(request, 200, shadowOf(modify).getResultIntent());
        assertEquals("08:15-13:30", text(R.id.open_am_text));

        Host.Answer login = new Host.Answer();
        // Signing in again reads the stored times from the server: the screen's morning begin
        // comes back as sendBeginAm, and the morning reserve, still 10:30 from setUp, as
        // openTimeAm.
        new SupplierApi().getSupplierData(settings, "13800000001", "123456", login);
        assertEquals("08:15", ((JSONObject) login.await().data).getString("sendBeginAm"));
        // login.data already holds the answer after the await above.
        assertEquals("10:30", ((JSONObject) login.data).getString("openTimeAm"));
    }

    @Test
    public void refusesTimesInTheWrongOrderAndOnANetworkError() throws Exception {
        // Built without an intent and not made visible, the screen still starts from the times
        // stored in setUp, which the checks below rely on.
        ModifyTimeActivity modify = Robolectric.buildActivity(ModifyTimeActivity.class).setup().get();
        ((TextView) modify.findViewById(R.id.modify_am_end)).setText("08:00");
        modify.findViewById(R.id.save_data).performClick();
        // Begin 09:00 against end 08:00 breaks the first rule.
        assertEquals("早上营业起始时间不能超过结束时间", ShadowToast.getTextOfLatestToast());
        ((TextView) modify.findViewById(R.id.modify_am_end)).setText("17:00");
        modify.findViewById(R.id.save_data).performClick();
        // End 17:00 passes the first rule, being after 09:00, but is later than the afternoon
        // begin 16:30.
        assertEquals("下午起始营业时间不能超过早上营业结束时间", ShadowToast.getTextOfLatestToast());
        ((TextView) modify.findViewById(R.id.modify_am_end)).setText("13:30");
        ((TextView) modify.findViewById(R.id.modify_am_reserve)).setText("18:00");
        modify.findViewById(R.id.save_data).performClick();
        // All open times are now in order, but the morning reserve 18:00 is later than the
        // afternoon reserve 17:00.
        assertEquals("上午预定时间不能晚于下午预定时间", ShadowToast.getTextOfLatestToast());
        Host.waitFor(() -> true);
        // None of the three refused saves closes the screen.
        assertFalse(modify.isFinishing());

        // Times in order reach the network; without the server the save fails with a toast.
        ((TextView) modify.findViewById(R.id.modify_am_reserve)).setText("10:30");
        // With the server stopped, times that pass validation fail in the network call instead.
        Host.backend.stop();
        modify.findViewById(R.id.save_data).performClick();
        Host.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        // The failed save leaves the stored morning begin at its setUp value.
        assertEquals("09:00", new Preferences(modify).getStringValue("open_begin_am", ""));
    }

    @Test
    public void logoutClearsAndReturnsToSignIn() {
        // The ring is started first so that logout can be seen stopping it.
        CallRingPlayer.getInstance(settings).play();
        settings.findViewById(R.id.logout_btn).performClick();
        assertFalse(CallRingPlayer.getInstance(settings).isPlaying());
        assertTrue(new Preferences(settings).getStringValue("supplier_name", "").isEmpty());
        // In the JPushInterface stub this reads the flag that stopPush sets.
        assertTrue(JPushInterface.isPushStopped(settings));
        assertTrue(settings.isFinishing());
        assertEquals(SellerLoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    private static void gesture(MySwitch view, float dx, long millis) {
        // The switch part's width is what the right compound padding holds beyond the plain
        // padding and the switch padding; with compound padding right 110, padding right 10 and
        // switch padding 0 it is 100.
        int switchWidth = view.getCompoundPaddingRight() - view.getPaddingRight() - view.getSwitchPadding();
        // x lies 4 px into the switch part from its left edge; with width 300 and the numbers
        // above it is 300 - 10 - 100 + 4 = 194.
        float x = view.getWidth() - view.getPaddingRight() - switchWidth + 4;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // All events share down time t so the view takes them as one gesture, and the moves at t +
        // millis/2 and t + millis set its speed: 20 px in 20 ms is 1 px/ms, 20 px in 2000 ms only
        // 0.01 px/ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis / 2, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void mySwitchFollowsDragsAndFlings() {
        MySwitch printer = settings.findViewById(R.id.printer_switch);
        assertFalse(printer.isChecked());
        // The three gestures show the switch turning on by speed alone (short fast fling) or by
        // distance alone (long slow drag), but not by a short slow drag.
        gesture(printer, 20, 2000);
        assertFalse(printer.isChecked());
        gesture(printer, 20, 20);
        assertTrue(printer.isChecked());
        // Reset so that the long drag starts from off.
        printer.setChecked(false);
        gesture(printer, 200, 2000);
        assertTrue(printer.isChecked());

        // A new text is laid out, drawn and spoken from the next measure on.
        printer.setTextOn("打印已开启");
        // MeasureSpec 0 is UNSPECIFIED with size 0, so the view measures itself freely with the
        // new text.
        printer.measure(0, 0);
        AccessibilityEvent event = AccessibilityEvent.obtain();
        printer.dispatchPopulateAccessibilityEvent(event);
        // One entry, the on text, since the switch is checked.
        assertEquals("[打印已开启]", event.getText().toString());
    }
}
