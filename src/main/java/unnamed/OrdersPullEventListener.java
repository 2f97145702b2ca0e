/*
 * Watches pull events on the order list. When a pull from the end enters the refreshing state, it
 * hides the list's footer loading view; other states and pull directions are left alone.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

class OrdersPullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final OrdersListFragment fragment;

    OrdersPullEventListener(OrdersListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
		if (direction == Mode.PULL_FROM_END) {
			switch (state) {
			case REFRESHING:
				// Hide the footer loading view while refreshing from the end
				fragment.listView.setFooterLoadingViewVisible(false);
				break;

			default:
				break;
			}
		}
    }

}
