package unnamed;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class OrdersRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrdersListFragment fragment;

    OrdersRefreshListener(OrdersListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView)
    {
		// Only pull-from-start reloads here; paging is done by the scroll listener, so a pull from
		// the end only ends its indicator.
		if (refreshView.getCurrentMode() != Mode.PULL_FROM_START) {
			refreshView.onRefreshComplete();
			return;
		}
		// Ignore the pull while a request is pending.
		if (fragment.loading) {
			return;
		}
		String label = DateUtils.formatDateTime(fragment.context,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Restart at page 1; type 2 replaces the list rather than appending to it.
		fragment.pageNumber = 1;
		fragment.loadOrders(2);
    }

}
