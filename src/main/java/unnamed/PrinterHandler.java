/*
 * Turns printer connection messages into UI feedback on the handler's thread. Success and
 * disconnect each show a toast, while failure shows a dialog offering to reconnect or to open
 * settings. Only messages with what equal to 1 are acted on, and arg1 picks the case.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 将打印机连接监听放到Handler中.
 */
class PrinterHandler extends Handler {

  final PrinterManager owner;

  PrinterHandler(PrinterManager owner) {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1: // 连接状态变化
      switch (msg.arg1) {
      case 6: // 连接成功
        // The owner's progressDialog must already exist, since both connect outcomes dismiss it.
        owner.progressDialog.dismiss();
        ToastUtil.getInstance().showMessage(owner.context, "打印机连接成功");
        break;
      case 5: // 连接失败
        owner.progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setTitle("提示");
        builder.setMessage("打印机连接失败!");
        builder.setPositiveButton("继续连接", new ReconnectClickListener(this));
        builder.setNegativeButton("关闭打印服务", new SettingsClickListener(this));
        builder.create();
        builder.show();
        break;
      case 4: // 断开连接
        ToastUtil.getInstance().showMessage(owner.context, "打印机断开连接");
        break;
      default:
        break;
      }
      break;
    default:
      break;
    }
  }

}
