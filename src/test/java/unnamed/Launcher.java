/*
 * Starts the host by hand, opens the sign-in screen, and prints the server port and a tree of the
 * window's visible views with their ids and text. The finally block stops the host even when the
 * launch throws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldedor.ui.activity.SellerLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric, as the host, creates AldedorSellerApp and launches
 * SellerLoginActivity against the back-end stand-in, and the screen's views are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Host.start();
        try {
            SellerLoginActivity activity = Robolectric.buildActivity(SellerLoginActivity.class).setup().visible().get();
            System.out.println("back end on 127.0.0.1:" + Host.backend.getPort());
            print(activity.getWindow().getDecorView(), "");
        } finally {
            Host.stop();
        }
    }

    /**
     * Walks depth first, two spaces deeper per level, and skips an invisible view together with
     * all of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are left out, but their children are still printed.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
