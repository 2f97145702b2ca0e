/*
 * Tests sign-in end to end against the local server that the Host rule starts before each test. It
 * covers the app object and push setup, the launcher form, a successful sign-in and what it
 * stores, and rejection for empty fields, no network or a wrong password. It also checks how
 * ToastUtil handles repeats. launch opens SellerLoginActivity with the package's launch intent,
 * and submit fills both fields and clicks the button, so each test plays out as a user session.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.aldedor.aldedor_seller.AldedorSellerApp;
import com.aldedor.aldedor_seller.R;
import com.aldedor.ui.activity.OrderManagerActivity;
import com.aldedor.ui.activity.SellerLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private SellerLoginActivity activity;

    @Rule
    public final Host host = new Host();

    /**
     * The launch intent resolved for the package starts the activity as a launcher would.
     */
    private SellerLoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SellerLoginActivity.class, launcher).setup().visible().get();
    }

    private void submit(String account, String password) {
        ((EditText) activity.findViewById(R.id.account)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void appStartsFirstAndTheLauncherShowsTheForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AldedorSellerApp);
        // The application object, created before any activity, has already initialized push.
        assertTrue(JPushInterface.isInitialized());
        activity = launch();
        assertTrue(activity.findViewById(R.id.account).isShown());
        assertTrue(activity.findViewById(R.id.password).isShown());
        assertTrue(activity.findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void appToastsWithoutNetwork() {
        AldedorSellerApp app = (AldedorSellerApp) RuntimeEnvironment.getApplication();
        // With no active network, running onCreate again shows the no-network toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.onCreate();
        assertEquals("网络不可用，检查网络状态！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signsInAndOpensTheOrders() throws Exception {
        activity = launch();
        submit("13800000001", "123456");
        // Finishing signals that the server's answer was handled and the next screen was started.
        Host.waitFor(() -> activity.isFinishing());
        assertEquals(OrderManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Preferences prefs = SellerLoginActivity.getPreferences(activity);
        assertTrue(prefs.getBooleanValue("login_sucess", false));
        assertEquals(1, prefs.getIntValue("supplier_id", 0));
        assertEquals("老王快餐", prefs.getStringValue("supplier_name", ""));
        // The password is stored as Md5Util's hash under login_password.
        assertEquals(Md5Util.md5("123456"), prefs.getStringValue("login_password", ""));
        assertEquals("09:00", prefs.getStringValue("open_begin_am", ""));
        assertEquals("13:30", prefs.getStringValue("open_end_am", ""));
        assertEquals("10:30", prefs.getStringValue("reserve_am", ""));

        // A stored sign-in skips the form.
        SellerLoginActivity again = launch();
        // There is no waitFor here: with login_sucess already true, the activity finishes during
        // setup.
        assertTrue(again.isFinishing());
        assertEquals(OrderManagerActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldOrNoNetworkSendsNothing() throws Exception {
        activity = launch();
        submit("13800000001", "");
        // An empty password is rejected with a toast while the network is still available.
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit("13800000001", "123456");
        assertEquals("网络不可用,请检查网络状态", ShadowToast.getTextOfLatestToast());
        // Runs the looper once so any answer already queued would be handled, and none may start a
        // screen.
        Host.waitFor(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        activity = launch();
        submit("13800000001", "999999");
        // The toast text comes from the server's answer to the wrong password.
        Host.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(SellerLoginActivity.getPreferences(activity).getBooleanValue("login_sucess", false));
    }

    @Test
    public void toastUtilShowsARepeatOnceWithinTwoSeconds() {
        activity = launch();
        // The second identical message is dropped, and a different one shows at once.
        ToastUtil.getInstance().showMessage(activity, "A");
        ToastUtil.getInstance().showMessage(activity, "A");
        assertEquals(1, ShadowToast.shownToastCount());
        ToastUtil.getInstance().showMessage(activity, "B");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("B", ShadowToast.getTextOfLatestToast());
    }
}
