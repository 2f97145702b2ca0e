/*
 * Handles the yes button of the adapter's connect dialog by connecting the shared printer manager
 * to a Bluetooth address. An address saved in printer_address.txt is reused as it is.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;

class PrinterSetupDialogListener implements DialogInterface.OnClickListener {
    final OrderListAdapter adapter;

    PrinterSetupDialogListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (TextUtils.isEmpty(adapter.fileStore.getFileContent("printer_address.txt"))) {
            String mac = null;
            Set<BluetoothDevice> devices = adapter.printerManager.getBondedDevice();
            // With no saved address, the bonded devices are walked and the last one visited is
            // saved and connected. With several paired devices, the choice follows the set's
            // iteration order.
            for (BluetoothDevice bluetoothDevice : devices) {
                mac = bluetoothDevice.getAddress();
                Log.i("dizhi", mac);
            }
            adapter.fileStore.writeStringFile(mac, "printer_address.txt");
            adapter.printerManager.connectPrinter(mac);

        } else {
            adapter.printerManager.connectPrinter(adapter.fileStore.getFileContent("printer_address.txt"));

        }


    }
}
