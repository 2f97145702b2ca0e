/*
 * Starts loading the next page when the list is scrolled to its last item, provided the has-more
 * flag for this order type is set and no load is running.
 */
package unnamed;

import android.widget.AbsListView;

class OrdersScrollListener implements AbsListView.OnScrollListener {
    final OrdersListFragment fragment;

    OrdersScrollListener(OrdersListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Example: 20 items with last visible position 19 gives 19 + 1 == 20, so the end is
        // reached.
        if (view.getLastVisiblePosition() + 1 != totalItemCount) {
            return;
        }
        // The loading check keeps repeated onScroll calls from starting a second load while one
        // runs.
        if (fragment.preferences.getBooleanValue("order_has_more" + fragment.orderType, false) && fragment.loading == false) {
            fragment.pageNumber++;
            fragment.footerText.setText("正在加载订单...");
            fragment.loadOrders(1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

   
}
