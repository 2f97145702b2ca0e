/*
 * Checks how the app answers push broadcasts for seller 1, who is signed in before each test. A
 * received notification starts the shared CallRingPlayer and also opens the orders screen when
 * that screen is visible, but with no screen built it only rings; an opened notification opens the
 * orders screen without ringing. Phone call states pause and resume the ring, and a failed tag
 * request from the orders screen is sent again later. Each check reads state left by push(), which
 * idles the main looper so the receiver has run first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.aldedor.ui.activity.OrderManagerActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        Host.signIn(1, "老王快餐");
    }

    private void push(String action) {
        // The action and the package-name category are what a receiver's intent filter is matched
        // on; the extra gives the notification id 7.
        Intent intent = new Intent(action).addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast through the main looper; idling runs it, so the
        // receiver has rung or started an activity before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity, and null means none was started since the last call.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void notificationRingsAndOpensTheVisibleOrdersScreen() throws Exception {
        OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().visible().get();
        // Setting up the orders screen registered the signed-in seller's id, 1, as the only tag.
        assertEquals(Collections.singleton("1"), JPushInterface.getTags());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        assertTrue(CallRingPlayer.getInstance(app).isPlaying());
        assertEquals(OrderManagerActivity.class.getName(), started());

        // A timed-out tag request is sent again after 60 s (the looping ring would keep the
        // looper busy for those 60 s).
        CallRingPlayer.getInstance(app).stop();
        // Clearing the tags first, through the stub that stores them and answers 0 at once, means
        // the final check can only pass if the resend set them again.
        JPushInterface.setAliasAndTags(app, null, Collections.<String>emptySet(), OrderManagerActivity.getTagAliasCallback(activity));
        Set<String> tags = Collections.singleton("1");
        // The result code that the comment above calls a timeout, with the tags to be sent again.
        OrderManagerActivity.getTagAliasCallback(activity).gotResult(6002, null, tags);
        // 61 s is just past the 60 s delay, so the resend has run when the clock stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(tags, JPushInterface.getTags());
    }

    @Test
    public void notificationInTheBackgroundOnlyRings() {
        // No activity is built in this test, so no screen of the app is in the foreground.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        assertTrue(CallRingPlayer.getInstance(app).isPlaying());
        assertNull(started());
    }

    @Test
    public void openedNotificationOpensTheOrdersScreen() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED);
        assertEquals(OrderManagerActivity.class.getName(), started());
        assertFalse(CallRingPlayer.getInstance(app).isPlaying());
    }

    @Test
    public void callPausesTheRingAndItsEndResumesIt() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow passes the new call state to listeners registered on this TelephonyManager,
        // which is how the app learns of the call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        assertFalse(CallRingPlayer.getInstance(app).isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(CallRingPlayer.getInstance(app).isPlaying());

        // Stopped during a call, the ring stays stopped after it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        CallRingPlayer.getInstance(app).stop();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(CallRingPlayer.getInstance(app).isPlaying());
    }
}
