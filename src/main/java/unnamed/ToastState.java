/*
 * Remembers the last toast's text, context and show time for ToastUtil.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Toast状态.
 */
class ToastState {
  // 上次显示的消息
  String message;
  WeakReference<Context> contextRef;
  long lastShownAt;

}
