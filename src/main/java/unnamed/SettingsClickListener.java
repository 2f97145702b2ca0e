/*
 * When the dialog's negative button is tapped, opens SettingActivity with the printer manager's
 * context, reached through the handler's owner field.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.aldedor.ui.activity.SettingActivity;

/**
 * 打开设置监听.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {

  final PrinterHandler owner;

  SettingsClickListener(PrinterHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 启动设置
    Intent intent = new Intent(owner.owner.context, SettingActivity.class);
    owner.owner.context.startActivity(intent);
  }
}
