/*
 * Drives the orders screen against the local server: paging through new orders, pulling to reload,
 * accepting and delivering across the two tabs, empty pages and tabs, and keeping tab types after
 * recreation. Host.openOrders signs a seller in and returns once both OrdersListFragment tabs have
 * loaded. Tests then act on fresh row views built from each list's adapter and wait on the
 * fragments' orders and loading fields. pull fakes the finger drag that a pull to refresh needs,
 * and expected counts such as 10 orders on a first page depend on the supplier id used.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.aldedor.aldedor_seller.R;
import com.aldedor.entity.Order;
import com.aldedor.ui.activity.OrderManagerActivity;
import com.aldedor.ui.activity.PromotionActivity;
import com.aldedor.ui.activity.SettingActivity;
import com.aldedor.ui.widget.PagerSlidingTabStrip;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public final Host host = new Host();

    /**
     * Drags from the view's centre down by distance: a down, a move of a quarter, a move of the
     * whole way, then an up, each 10 ms apart.
     */
    static void pull(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y + distance / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y + distance, 0));
    }

    /**
     * Passing null as the recycled view makes the adapter build a new row bound to whatever order
     * is now at that position.
     */
    private static View row(OrdersListFragment fragment, int position) {
        ListView list = fragment.listView.getRefreshableView();
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Returns the index of the order with that id in the fragment's list, or -1 if none matches.
     */
    private static int find(OrdersListFragment fragment, int orderId) {
        for (int i = 0; i < fragment.orders.size(); i++) {
            if (fragment.orders.get(i).getId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listsNewOrdersAndPagesToTheEnd() throws Exception {
        OrderManagerActivity activity = Host.openOrders(1);
        assertEquals("老王快餐", activity.getSupportActionBar().getTitle());
        OrdersListFragment pending = OrderManagerActivity.getPendingOrdersFragment(activity);
        // The first page holds 10 orders.
        assertEquals(10, pending.orders.size());
        View first = row(pending, 0);
        assertEquals("1号", ((TextView) first.findViewById(R.id.cs_order_id_text)).getText().toString());
        assertEquals("新用户，请核实", ((TextView) first.findViewById(R.id.liushuihao)).getText().toString());
        assertEquals("不要辣", ((TextView) first.findViewById(R.id.cs_order_remark)).getText().toString());
        assertEquals("接受订单", ((Button) first.findViewById(R.id.cs_order_status_button)).getText().toString());

        ListView list = pending.listView.getRefreshableView();
        // Scrolling to the last row asks for the next page, which adds 2 orders to make 12 and
        // ends paging.
        list.setSelection(list.getCount() - 1);
        Host.waitFor(() -> pending.orders.size() == 12 && !pending.loading);
        assertEquals("没有更多订单", pending.footerText.getText().toString());
        // The stored has-more flag turns false once the last page arrives.
        assertFalse(pending.preferences.getBooleanValue("order_has_more1", true));
        // Back at the top, a pull down reloads the first page in place of the list.
        list.setSelection(0);
        // Waits until the first row is on screen before pulling.
        Host.waitFor(() -> list.getFirstVisiblePosition() == 0);
        pull(pending.listView, 200);
        // Getting back to 10 shows the first page replaced the 12 orders rather than being
        // appended to them.
        Host.waitFor(() -> pending.orders.size() == 10 && !pending.loading);

        OrdersListFragment handled = OrderManagerActivity.getProcessedOrdersFragment(activity);
        // The processed tab holds 4 orders for supplier 1.
        assertEquals(4, handled.orders.size());

        // The menu's popup opens the settings and the vouchers.
        shadowOf(activity).clickMenuItem(R.id.settings_item);
        // The popup's items are chosen by calling onMenuItemClick directly.
        activity.onMenuItemClick(new RoboMenuItem(R.id.about));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // promotion screen.
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onMenuItemClick(new RoboMenuItem(R.id.promotion));
        assertEquals(PromotionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptsThenDelivers() throws Exception {
        OrderManagerActivity activity = Host.openOrders(1);
        OrdersListFragment pending = OrderManagerActivity.getPendingOrdersFragment(activity);
        // The Order objects are kept because positions shift as orders are removed.
        Order accepted = pending.orders.get(0);
        Order second = pending.orders.get(1);
        Order third = pending.orders.get(2);
        // A row bound before the first answer removes its own order, not the one now at its place.
        View secondButton = row(pending, 1).findViewById(R.id.cs_order_status_button);
        row(pending, 0).findViewById(R.id.cs_order_status_button).performClick();
        Host.waitFor(() -> pending.orders.size() == 9);
        secondButton.performClick();
        // Two accepts make two removals, 10 to 9 to 8, which leaves the third order first.
        Host.waitFor(() -> pending.orders.size() == 8);
        assertTrue(find(pending, accepted.getId()) < 0 && find(pending, second.getId()) < 0);
        assertEquals(0, find(pending, third.getId()));
        assertEquals("订单状态修改成功", ShadowToast.getTextOfLatestToast());

        // Tapping the second tab shows it and reloads its orders.
        PagerSlidingTabStrip tabs = activity.findViewById(R.id.order_tabs);
        assertEquals("已处理", ((TextView) PagerSlidingTabStrip.getTabsContainer(tabs).getChildAt(1)).getText().toString());
        // Taps the second tab's view in the strip's container, and the pager moving to item 1
        // shows the click reached it.
        PagerSlidingTabStrip.getTabsContainer(tabs).getChildAt(1).performClick();
        assertEquals(1, PagerSlidingTabStrip.getPager(tabs).getCurrentItem());
        OrdersListFragment handled = OrderManagerActivity.getProcessedOrdersFragment(activity);
        // The accepted order appears in the processed list only after that tab's reload answers.
        Host.waitFor(() -> find(handled, accepted.getId()) >= 0);
        int position = find(handled, accepted.getId());
        Button button = row(handled, position).findViewById(R.id.cs_order_status_button);
        assertEquals("派送", button.getText().toString());

        button.performClick();
        // Delivering gives the order status 4 and moves it to the end of the processed list.
        Host.waitFor(() -> handled.orders.get(handled.orders.size() - 1).getOrderStatus() == 4);
        assertEquals(accepted.getId(), handled.orders.get(handled.orders.size() - 1).getId());
        Button delivered = row(handled, handled.orders.size() - 1).findViewById(R.id.cs_order_status_button);
        assertEquals("已派送", delivered.getText().toString());
        // A delivered order's button is disabled.
        assertFalse(delivered.isEnabled());
    }

    @Test
    public void emptyPagesEndPagingAndEmptyTheList() throws Exception {
        OrderManagerActivity activity = Host.openOrders(1);
        OrdersListFragment pending = OrderManagerActivity.getPendingOrdersFragment(activity);
        // Every new order is accepted elsewhere, so the next page and a reload come back empty.
        for (int id = 101; id <= 112; id++) {
            Host.Answer answer = new Host.Answer();
            new OrderStatusRequest().changeOrderStatus(activity, id, 3, answer);
            answer.await();
        }
        ListView list = pending.listView.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        // Page 2 comes back empty, and the page number together with the cleared loading flag
        // shows the request completed.
        Host.waitFor(() -> !pending.loading && pending.pageNumber == 2);
        assertEquals("没有更多订单", pending.footerText.getText().toString());
        assertFalse(pending.preferences.getBooleanValue("order_has_more1", true));

        list.setSelection(0);
        Host.waitFor(() -> list.getFirstVisiblePosition() == 0);
        pull(pending.listView, 200);
        // Reloading an empty first page swaps the list for the empty view.
        Host.waitFor(() -> pending.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(pending.orders.isEmpty());
        assertEquals(View.GONE, pending.listView.getVisibility());
    }

    @Test
    public void recreatedScreenKeepsEachTabsType() throws Exception {
        Host.signIn(1, "老王快餐");
        // recreate destroys and rebuilds the activity, so the fragments listed are the ones it
        // rebuilt.
        OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().recreate().get();
        // A TreeSet sorts the types and drops duplicates: one fragment of each type prints as "[1,
        // 2]", while two of type 1 would print "[1]".
        Set<Integer> types = new TreeSet<Integer>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            types.add(((OrdersListFragment) fragment).orderType);
        }
        assertEquals("[1, 2]", types.toString());
    }

    @Test
    public void emptyTabShowsEmptyViewAndStopsTheRing() throws Exception {
        // The ring starts before the screen opens, and opening supplier 2's orders, whose pending
        // tab is empty, must stop it.
        CallRingPlayer.getInstance(RuntimeEnvironment.getApplication()).play();
        OrderManagerActivity activity = Host.openOrders(2);
        assertFalse(CallRingPlayer.getInstance(activity).isPlaying());
        OrdersListFragment pending = OrderManagerActivity.getPendingOrdersFragment(activity);
        // The empty view takes the list's place when no orders come back.
        assertEquals(View.VISIBLE, pending.emptyView.getVisibility());
        assertEquals(View.GONE, pending.listView.getVisibility());
        assertTrue(pending.orders.isEmpty());
    }
}
