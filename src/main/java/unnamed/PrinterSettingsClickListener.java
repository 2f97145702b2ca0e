/*
 * On a dialog click, deletes the stored printer address file from the activity's printer storage
 * and opens the system Bluetooth settings.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.aldedor.ui.activity.OrderManagerActivity;

public class PrinterSettingsClickListener implements
        DialogInterface.OnClickListener {
    final OrderManagerActivity activity;

    public PrinterSettingsClickListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderManagerActivity.getPrinterStorage(activity).deleteFile("printer_address.txt");
        activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
