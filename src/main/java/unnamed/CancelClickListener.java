/*
 * Dialog click listener, bound to an order manager activity, whose click handler takes no action
 * for any button.
 */
package unnamed;

import android.content.DialogInterface;

import com.aldedor.ui.activity.OrderManagerActivity;

public class CancelClickListener implements
        DialogInterface.OnClickListener {
    final OrderManagerActivity activity;

    public CancelClickListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
