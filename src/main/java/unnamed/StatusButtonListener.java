/*
 * Advances one order's status when its row's status button is pressed. With the printer_status.txt
 * flag off it just sends the request. With the flag on, an order in status 1 or 12 needs a
 * connected printer: it is then both advanced and printed twice, and otherwise only the connect
 * dialog opens and nothing is sent. Orders in any other status are advanced without printing.
 */
package unnamed;

import android.view.View;

import com.aldedor.entity.Order;

class StatusButtonListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    private final Order order;

    StatusButtonListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    /**
     * Status 1 or 12 moves to 3 and status 3 moves to 4; any other status sends no request. The
     * target is stored on the adapter, and the callback keeps it with the order.
     */
    private void updateOrderStatus(Order order) {

        if (order.getOrderStatus() == 1 || order.getOrderStatus() == 12) {
            this.adapter.targetStatus = 3;
        } else if (order.getOrderStatus() == 3) {
            this.adapter.targetStatus = 4;
        } else {
            return;
        }

        // The callback must be built after targetStatus is set, because its constructor copies
        // that field for this request.
        new OrderStatusRequest().changeOrderStatus(this.adapter.context, order.getId(), this.adapter.targetStatus, new StatusChangeCallback(this, order));

    }

    @Override
    public void onClick(View v) {

        if(!this.adapter.fileStore.getBooleanFile("printer_status.txt")) {

            updateOrderStatus(order);

        } else {

            if(this.order.getOrderStatus() == 1 || this.order.getOrderStatus() == 12) {

                if(this.adapter.printerManager.isConnected()) {

                    updateOrderStatus(order);

                    for(int i=0; i < 2; i++) {
                        this.adapter.printerManager.printOrder(order);
                    }

                } else {

                    this.adapter.showConnectDialog();
                }

            } else {

                updateOrderStatus(order);
            }

        }

    }
}
