/*
 * Drives the voucher screen in Robolectric for signed-in seller 7 and checks which voucher page
 * its WebView loads at each step: the consume page at start, the list page after the create_volume
 * menu item, and any followed link inside the same view. The back key is consumed without closing
 * the screen, while the home item closes it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.aldedor.aldedor_seller.R;
import com.aldedor.ui.activity.PromotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * Each expected URL is this prefix, a page name and an id; for consume and list that id is the
     * seller's, so seller 7 gives consume/7 and list/7.
     */
    private static final String PAGES = "http://www.vendor-portal.example/mvc/supplier/page/voucher/";

    @Test
    public void showsTheSellersVouchersAndKeepsLinksInside() {
        Host.signIn(7, "老王快餐");
        PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class).setup().visible().get();
        WebView web = PromotionActivity.getWebView(activity);
        assertEquals("优惠券", activity.getSupportActionBar().getTitle());
        assertEquals(PAGES + "consume/7", shadowOf(web).getLastLoadedUrl());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.create_volume));
        assertEquals(PAGES + "list/7", shadowOf(web).getLastLoadedUrl());

        // true means the client took over the link; the next assertion shows it was loaded into
        // the same WebView rather than handed out of the app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PAGES + "detail/3"));
        assertEquals(PAGES + "detail/3", shadowOf(web).getLastLoadedUrl());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
