/*
 * Supplies the two tabs of the order manager pager, titled from a fixed array whose length sets
 * the page count. Each time the pager asks for a page, a new order list fragment is built and
 * stored on the activity before being returned. Position 0 builds list type 1 and position 1
 * builds list type 2.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aldedor.ui.activity.OrderManagerActivity;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    final OrderManagerActivity activity;

    public OrderPagerAdapter(OrderManagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    private final String[] titles = {"新订单", "已处理"};

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                OrderManagerActivity.setPendingOrdersFragment(activity, new
                        OrdersListFragment(1));
                fragment = OrderManagerActivity.getPendingOrdersFragment(activity);
                break;
            case 1:
                OrderManagerActivity.setProcessedOrdersFragment(activity, new
                        OrdersListFragment(2));
                fragment = OrderManagerActivity.getProcessedOrdersFragment(activity);
                break;
            // Positions beyond the two titles return null.
            default:
                break;
        }
        return fragment;
    }


}
