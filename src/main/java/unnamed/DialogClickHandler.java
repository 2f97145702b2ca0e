/*
 * Dialog button listener holding the order list adapter it was built with; onClick takes no
 * action.
 */
package unnamed;

import android.content.DialogInterface;

class DialogClickHandler implements DialogInterface.OnClickListener {
    final OrderListAdapter adapter;

    DialogClickHandler(OrderListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
