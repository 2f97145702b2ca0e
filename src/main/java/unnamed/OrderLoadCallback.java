/*
 * Receives the outcome of one order-list request for the fragment. Every outcome clears
 * fragment.loading and ends the pull indicator. loadType 1 marks a next-page load, and its failure
 * rolls pageNumber back. On success the data goes to handleOrderResponse, and then either the list
 * or the empty view is shown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

class OrderLoadCallback implements ResultCallback {
    private final int loadType;
    final OrdersListFragment fragment;
    
    OrderLoadCallback(OrdersListFragment fragment, int loadType){
        this.fragment = fragment;
        this.loadType = loadType;
    }
    

    @Override
    public void onStart()
    {
        // While this is set, the scroll and refresh listeners start no new load.
        fragment.loading = true;
    }
    

    @Override
    public void onError(VolleyError error)
    {
        fragment.loading = false;
        // A failed next page is asked for again on the next scroll.
        if (loadType == 1) {
            fragment.pageNumber--;
        }
        fragment.listView.onRefreshComplete();
        fragment.footerText.setText("");
        Toast.makeText(fragment.context, "网络异常!", Toast.LENGTH_SHORT).show();
    }
    

    @Override
    public void onSuccess(Object result)
    {
        fragment.loading = false;
        fragment.listView.onRefreshComplete();
        // A null result is taken as no further pages, and clearing the flag stops the scroll
        // listener from paging.
        if(result!=null){
            fragment.handleOrderResponse(result, loadType);
        }else{
            fragment.footerText.setText("没有更多订单");
            fragment.preferences.setBooleanValue("order_has_more" + fragment.orderType, false);
        }
        // Checked after the response is applied. With no orders the empty view shows and the ring
        // from CallRingPlayer is stopped.
        if (fragment.orders.size() == 0) {
            fragment.listView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
            CallRingPlayer callRingPlayer = CallRingPlayer.getInstance(fragment.getActivity());
            callRingPlayer.stop();
        } else {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        }
    }
    

    @Override
    public void onMessage(String message)
    {
        fragment.loading = false;
        // Same rollback and reset as onError, except that an empty message shows no toast.
        if (loadType == 1) {
            fragment.pageNumber--;
        }
        fragment.listView.onRefreshComplete();
        fragment.footerText.setText("");
        if(!TextUtils.isEmpty(message)){
            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
        }
    }
    
}
