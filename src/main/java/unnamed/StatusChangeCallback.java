/*
 * Receives the outcome of one status request, toasts the result and brings the adapter's shared
 * order list in line with the new status. Errors and server messages only toast and log.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.aldedor.entity.Order;

/**
 * Applies a successful status change to the adapter's list, to the order and target status
 * captured when the request was sent.
 */
class StatusChangeCallback implements ResultCallback {

    final StatusButtonListener parent;
    private final Order order;
    private final int targetStatus;

    StatusChangeCallback(StatusButtonListener parent, Order order) {
        this.parent = parent;
        this.order = order;
        // Copied here because the adapter's field is overwritten by the next click, which may come
        // before this response arrives.
        this.targetStatus = parent.adapter.targetStatus;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.getInstance().showMessage(parent.adapter.context, "修改失败！请重试");
        Log.i(OrderListAdapter.TAG, "NetError");
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("orderListAdapterOnclik", String.valueOf(targetStatus));
        Log.i(OrderListAdapter.TAG, "NetSuccess");

        ToastUtil.getInstance().showMessage(parent.adapter.context, "订单状态修改成功");

        // A move to 4 keeps the order but sends it to the end of the list: with [A, B, C] and B
        // moved to 4, the list becomes [A, C, B]. Any other target removes the order.
        if(targetStatus == 4) {

            // remove matches through Order.equals. If the order is no longer in the list it is not
            // added back, although its status is still set to 4.
            if (parent.adapter.orders.remove(order)) {
                parent.adapter.orders.add(order);
            }
            order.setOrderStatus(4);
            parent.adapter.notifyDataSetChanged();

        } else {

            parent.adapter.orders.remove(order);
            parent.adapter.notifyDataSetChanged();
        }

        // Once no orders remain, the ring player is stopped and the empty view takes the list's
        // place.
        if (parent.adapter.orders.size() == 0) {
            CallRingPlayer.getInstance(parent.adapter.context).stop();
            parent.adapter.emptyView.setVisibility(View.VISIBLE);
            parent.adapter.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessage(String message) {

        if(!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance().showMessage(parent.adapter.context, message);
        }

        Log.i(OrderListAdapter.TAG, "NetMsg");
    }
}
