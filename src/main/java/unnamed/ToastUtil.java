/*
 * Shows toasts through one shared, reused Toast and holds back repeats. A message equal to the
 * last one is shown again only after two seconds have passed or when it comes from a different
 * context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * 合并Toast提示，相同消息时只提示一次，提高用户体验.
 */
public class ToastUtil {

  private static volatile ToastUtil instance = null;

  // 相同消息 两秒内只弹出一次提示 超过两秒可多次弹
  private final long intervalMillis = 2000L;

  private ToastState state;
  private Toast toast;

  /**
   * A null msg keeps the previous text, which is how a repeat is shown again. The existing Toast
   * is updated rather than a new one made.
   */
  private void showToast(Context context, String msg, int duration) {
    if (state == null) {
      state = new ToastState();
    }
    if (msg != null) {
      state.message = msg;
    }
    if (context != null) {
      state.contextRef = new WeakReference<Context>(context);
    }
    if (toast == null) {
      toast = Toast.makeText(context, state.message, duration);
    } else {
      toast.setDuration(duration);
      toast.setText(state.message);
    }
    toast.show();
    state.lastShownAt = System.currentTimeMillis();
  }

  public static ToastUtil getInstance() {
    if (instance == null) {
      synchronized (ToastUtil.class) {
        if (instance == null) {
          instance = new ToastUtil();
        }
      }
    }
    return instance;
  }

  /**
   * 弹出短时长的通知，多次弹窗会自动排重.
   * @param message 提示消息
   */
  public void showMessage(Context context, String message) {
    // TextUtils.isEmpty also catches null, so null and empty messages are dropped here.
    if (!TextUtils.isEmpty(message)) {
      showMessageWithDuration(context, message, Toast.LENGTH_SHORT);
    }
  }

  public void showMessageWithDuration(Context context, String message, int duration) {
    // 第一次
    if (state == null) {
      showToast(context, message, duration);
    } else {
      if (TextUtils.isEmpty(state.message) || !state.message.equals(message)) {
        // 第2条消息 与之前消息不一致 直接弹框 并记录
        showToast(context, message, duration);
      } else {
        Context preContext = state.contextRef.get();
        // Example: "Saved" shows at 0 ms, is skipped at 1500 ms and shows again at 2100 ms. A
        // cleared weak reference gives null, which never equals a non-null context, so it forces a
        // show.
        long currTime = System.currentTimeMillis();
        // 相同消息的弹框判断
        if (currTime - state.lastShownAt >= intervalMillis || preContext != context) {
          // 与上次弹框 间隔 大于指定值 弹框提醒
          // 或 context 变动过
          showToast(context, null, duration);
        }
      }
    }
  }

}
