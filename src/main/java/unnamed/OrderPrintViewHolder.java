package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Bare field holder for one order's print layout; it has no logic, and every field starts null.
 */
class OrderPrintViewHolder {
	View rootView;
	TextView titleText;
	TextView subtitleText;
	TextView statusText;
	TextView orderNumberText;
	TextView timeText;
	TextView addressText;
	TextView phoneText;
	TextView remarkText;
	TableLayout itemTable;
	TableLayout discountTable;
	TextView deliveryText;
	TextView totalText;
	TextView paymentText;
	Button printButton;
	Button reprintButton;
	View divider;
}
