package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Bare field holder for the views of one order's row; it has no logic, and every field starts null.
 */
class OrderViewHolder {
	View rootView;
	TextView contactPhoneText;
	TextView shortPhoneText;
	TextView tipsText;
	TextView orderNumberText;
	TextView deliveryChargeText;
	TextView shortPhoneLabel;
	TextView receiveAddressText;
	TextView remarkText;
	TableLayout itemTable;
	TableLayout discountTable;
	TextView timeCreatedText;
	TextView totalText;
	TextView paymentText;
	Button statusButton;
	Button reprintButton;
	View divider;
}
