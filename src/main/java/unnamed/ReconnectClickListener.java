/*
 * When the dialog's positive button is tapped, reconnects using the printer address read from
 * printer_address.txt through the manager's file cache.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 连接打印机点击事件.
 */
class ReconnectClickListener implements DialogInterface.OnClickListener {
  
  final PrinterHandler owner;

  ReconnectClickListener(PrinterHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 继续重连
    owner.owner.connectPrinter(owner.owner.fileCache.getFileContent("printer_address.txt"));
  }
}
