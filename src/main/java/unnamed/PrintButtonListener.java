/*
 * Reprints one order when its row's reprint button is clicked. If the printer_status.txt flag is
 * on and the printer is connected, it sends the order to printOrder twice; if the printer is not
 * connected it opens the adapter's connect dialog instead. With the flag off it only shows a
 * toast.
 */
package unnamed;

import android.view.View;

import com.aldedor.entity.Order;

class PrintButtonListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    private final Order order;

    PrintButtonListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {

        if(!this.adapter.fileStore.getBooleanFile("printer_status.txt")) {

            ToastUtil.getInstance().showMessage(this.adapter.context, "打印服务未开启！");

        } else {

            if(this.adapter.printerManager.isConnected()) {
                //打印
                for(int i=0; i < 2; i++) {
                    this.adapter.printerManager.printOrder(order);
                }

            } else {
                this.adapter.showConnectDialog();
            }

        }

    }
}
