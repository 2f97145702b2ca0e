/*
 * Handler for OrderManagerActivity that applies push tags: a message with what 1002 carrying a Set
 * registers those tags with the push service, with a null alias, and reports back through the
 * activity's callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.aldedor.ui.activity.OrderManagerActivity;

import java.util.Set;

public class PushTagHandler extends Handler {

    private final OrderManagerActivity activity;

    public PushTagHandler(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1002:
                Log.d(OrderManagerActivity.getTag(), "Set tags in handler.");
                // A null payload is ignored, and other message codes are only logged.
                if (message.obj != null) {
                    JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set) message.obj, OrderManagerActivity.getTagAliasCallback(activity));
                }
                break;
            default:
                Log.i(OrderManagerActivity.getTag(), "Unhandled msg - " + message.what);
        }

    }
}
