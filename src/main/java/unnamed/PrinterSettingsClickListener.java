package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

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
        Intent localIntent = new Intent("android.settings.BLUETOOTH_SETTINGS");
        activity.startActivity(localIntent);
    }
}
