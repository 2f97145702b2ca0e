/*
 * A JUnit rule that readies the process before each test and tears it down after. It clears cached
 * singletons, starts a BackendServer and points the JVM's HTTP proxy at it, gives printing a
 * temporary paper file, and registers media for the ring. Tests then drive the app on the main
 * looper with waitFor, and openOrders builds on signIn and waitFor to reach a loaded orders
 * screen. Answer records what a ResultCallback is told, so a test can wait on a request it makes
 * directly. start and stop are public so Launcher can call them without the rule.
 */
package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.aldedor.aldedor_seller.AldedorSellerApp;
import com.aldedor.ui.activity.OrderManagerActivity;
import com.android.volley.VolleyError;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part in the tests: a fresh back-end stand-in reached through the JVM's proxy
 * setting, the ring's media, fresh singletons, and waiting on the main looper. As a rule, it
 * starts before each test and stops after it.
 */
public class Host extends ExternalResource {

    /**
     * Static so other tests can read the server's port and the paper file's contents.
     */
    static BackendServer backend;
    static File paper;

    public static void start() throws Exception {
        // Each pair names a class and one of its static fields, which is set to null so every test
        // rebuilds these objects rather than reusing those from an earlier test in the same JVM.
        for (String[] field : new String[][] {{"unnamed.CallRingPlayer", "instance"},
                {"unnamed.PrinterManager", "instance"}, {"unnamed.ToastUtil", "instance"},
                {"unnamed.JsonHttpClient", "requestQueue"}, {"unnamed.AppManager", "instance"},
                {"unnamed.ResourceLookup", "instance"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        AldedorSellerApp.isAppVisible = false;
        // The server is asked for port 0, and the port it then reports is the one handed to the
        // proxy setting below.
        backend = BackendServer.start(0);
        // With http.proxyHost and http.proxyPort set, plain HTTP made through java.net goes to the
        // local server whatever host the app names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
        paper = File.createTempFile("paper", ".txt");
        // PrintingTest reads this file back as GBK to count printed copies.
        System.setProperty("bluetoothprinter.paper", paper.getPath());
        // Registers a 3000 ms clip with no preparation delay for this resource URI, which
        // ShadowMediaPlayer needs before a player on it can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/2131034112"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * The proxy and paper properties stay set, and the next start overwrites them.
     */
    public static void stop() {
        backend.stop();
        paper.delete();
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Keeps what a request reports. */
    static class Answer implements ResultCallback {
        /**
         * Set only by onStart, and await does not look at it.
         */
        boolean queued;
        boolean done;
        Object data;
        String message;
        VolleyError error;

        public void onStart() {
            queued = true;
        }

        public void onError(VolleyError error) {
            this.error = error;
            done = true;
        }

        public void onSuccess(Object result) {
            data = result;
            done = true;
        }

        public void onMessage(String message) {
            this.message = message;
            done = true;
        }

        /**
         * Returns once onError, onSuccess or onMessage has run, or fails after waitFor's ten
         * seconds.
         */
        Answer await() throws InterruptedException {
            waitFor(() -> done);
            return this;
        }
    }

    /** Stores a signed-in seller as LoginCallback does. */
    public static void signIn(int supplierId, String name) {
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        prefs.setBooleanValue("login_sucess", true);
        prefs.setIntValue("supplier_id", supplierId);
        prefs.setStringValue("supplier_name", name);
    }

    /** Signs the seller in and opens the orders screen once both tabs have loaded. */
    public static OrderManagerActivity openOrders(int supplierId) throws InterruptedException {
        signIn(supplierId, "老王快餐");
        OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().visible().get();
        // Both tabs' first loads must finish, because callers read their orders right away.
        waitFor(() -> !OrderManagerActivity.getPendingOrdersFragment(activity).loading
                && !OrderManagerActivity.getProcessedOrdersFragment(activity).loading);
        return activity;
    }

    /** Runs the main looper until the condition holds, as the answers arrive from the network. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs for at most ten seconds of wall time. Each turn runs 20 ms of looper time and then
        // checks, so even a condition that already holds costs one idle pass.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives network threads time to answer before the looper runs again.
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
