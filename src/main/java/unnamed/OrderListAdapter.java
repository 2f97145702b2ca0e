/*
 * Shows a list of orders as rows in a pull-to-refresh list, each built from one inflated item
 * layout, with a reprint button and a status button per row. getView fills a recycled row through
 * an OrderViewHolder, rebuilds its product and coupon tables, and picks the colours, labels and
 * button state from the payment type and order status. Clicks go to PrintButtonListener and
 * StatusButtonListener, which reach back into this adapter's package-visible fields for the
 * context, printer manager, file cache and order list. StatusChangeCallback later edits that same
 * list and calls notifyDataSetChanged, and showConnectDialog is the shared fallback whenever
 * printing needs a printer that is not connected.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.aldedor.aldedor_seller.R;
import com.aldedor.entity.Order;
import com.aldedor.entity.OrderProductItem;
import com.aldedor.entity.UseCoupon;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends BaseAdapter {

    static final String TAG = OrderListAdapter.class.getSimpleName();

    Context context;
    /**
     * May be null, in which case getCount reports zero. setNewOrderList swaps the reference, and
     * StatusChangeCallback removes and re-adds entries in place, so the list handed in must
     * support remove and add.
     */
    List<Order> orders;
    private LayoutInflater inflater;

    private Preferences printerSettings;
    PrinterManager printerManager;

    /**
     * emptyView and listView are only touched by StatusChangeCallback, which shows the first and
     * hides the second once the last order leaves the list.
     */
    TextView emptyView;
    PullToRefreshListView listView;
    /**
     * Shared by all rows. StatusButtonListener sets it just before each status request, and
     * StatusChangeCallback keeps it to decide on success whether the row moves or is removed.
     */
    int targetStatus;
    /**
     * The click listeners read the printer_status.txt flag from it and read or write the saved
     * printer address in printer_address.txt.
     */
    FileCacheHelper fileStore;

    /**
     * The printer manager is a shared instance looked up for this context, while the preferences
     * and the file cache are created new for each adapter.
     */
    public OrderListAdapter(List<Order> orders, final Context context, TextView emptyView, PullToRefreshListView listView) {

        this.context = context;
        this.emptyView = emptyView;
        this.inflater = LayoutInflater.from(this.context);
        this.orders = orders;
        this.listView = listView;
        printerManager = PrinterManager.getInstance(this.context);
        printerSettings = new Preferences(this.context);
        this.fileStore = new FileCacheHelper(this.context);}

    /**
     * Asks whether to connect a Bluetooth printer. Yes runs PrinterSetupDialogListener, which
     * connects to a saved or bonded address, and no runs DialogClickHandler. Both click listeners
     * call this when printing is on but the printer is not connected.
     */
    final void showConnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("是否连接蓝牙打印机？");
        builder.setPositiveButton("是", new PrinterSetupDialogListener(this));
        builder.setNegativeButton("否", new DialogClickHandler(this));
        builder.create();
        builder.show();
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an order's id changes whenever StatusChangeCallback
        // removes or moves an order ahead of it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        OrderViewHolder holder;

        // Views are inflated and looked up only for a fresh row. A recycled row reuses the holder
        // stored as its tag, so any text, colour or visibility a previous order set stays on these
        // views unless the code below overwrites it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cs_order_list_item, null);
            holder = new OrderViewHolder();
            holder.tipsText = (TextView) convertView.findViewById(R.id.liushuihao);
            holder.orderNumberText = (TextView) convertView
                    .findViewById(R.id.cs_order_id_text);
            holder.contactPhoneText = (TextView) convertView
                    .findViewById(R.id.cs_order_title_textview);
            holder.shortPhoneText = (TextView) convertView
                    .findViewById(R.id.cs_order_subtitle_textview);
            holder.shortPhoneLabel = (TextView) convertView
                    .findViewById(R.id.cs_order_address_textview);
            holder.receiveAddressText = (TextView) convertView
                    .findViewById(R.id.cs_order_phone_textview);
            holder.remarkText = (TextView) convertView
                    .findViewById(R.id.cs_order_remark);
            holder.itemTable = (TableLayout) convertView
                    .findViewById(R.id.cs_order_items);
            holder.totalText = (TextView) convertView
                    .findViewById(R.id.cs_order_total_textview);
            holder.timeCreatedText = (TextView) convertView
                    .findViewById(R.id.cs_order_delivery_textview);
            holder.statusButton = (Button) convertView
                    .findViewById(R.id.cs_order_status_button);
            holder.paymentText = (TextView) convertView
                    .findViewById(R.id.cs_order_payment_textview);
            holder.deliveryChargeText = (TextView) convertView.findViewById(R.id.peisongfei);
            holder.discountTable = (TableLayout) convertView.findViewById(R.id.tablelayount);
            holder.rootView = convertView.findViewById(R.id.cs_order_root_view);
            holder.divider = convertView.findViewById(R.id.temp_Line_remark);
            holder.reprintButton = (Button) convertView.findViewById(R.id.cs_order_reprint_button);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        final Order order = orders.get(position);
        // Empty tips hide the label. The two recognised tip strings get white text on a blue or a
        // red background; any other tip is shown with whatever colours the view already had.
        String tips=order.getTips();
        if (TextUtils.isEmpty(tips)){
            holder.tipsText.setVisibility(View.GONE);
        }else {
            holder.tipsText.setVisibility(View.VISIBLE);
            holder.tipsText.setPadding(5, 0, 5, 0);
            holder.tipsText.setText(tips);
            if (tips.equals("新用户，请核实")){
                holder.tipsText.setTextColor(Color.WHITE);
                holder.tipsText.setText(tips);
                holder.tipsText.setBackgroundColor(Color.parseColor("#33B5E6"));
            }else if (tips.equals("该用户可疑，请核实")){
                holder.tipsText.setTextColor(Color.WHITE);
                holder.tipsText.setText(tips);
                holder.tipsText.setBackgroundColor(Color.RED);
            }

        }
        holder.contactPhoneText.setText(order.getContactPhone());
        // Without a short phone number, shortPhoneLabel and shortPhoneText are both hidden.
        if (TextUtils.isEmpty(order.getContactShortPhone())){
            holder.shortPhoneLabel.setVisibility(View.GONE);
            holder.shortPhoneText.setVisibility(View.GONE);
        }else {
            holder.shortPhoneLabel.setVisibility(View.VISIBLE);
            holder.shortPhoneText.setVisibility(View.VISIBLE);
            holder.shortPhoneText.setText(order.getContactShortPhone());
        }
        holder.receiveAddressText.setText(order.getReceiveAddress());
        // Only the divider's visibility depends on the note; remarkText is written only when the
        // order has a non-empty note.
        if (!TextUtils.isEmpty(order.getCNote())){
            holder.remarkText.setText(order.getCNote());
            holder.divider.setVisibility(View.VISIBLE);
        }else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.orderNumberText.setText(order.getSequence() + "号");
        // getItemList must return a list, as size() is called on it directly.
        List<OrderProductItem> orderItems = order.getItemList();
        // Cleared first because a recycled row still holds the previous order's rows. Each product
        // then adds a three-cell row of name, quantity and right-aligned price.
        holder.itemTable.removeAllViews();
        for (int i = 0; i < orderItems.size(); i++) {
            OrderProductItem item = orderItems.get(i);
            TableRow row = new TableRow(context);
            TextView productName = new TextView(context);
            TextView quantityField = new TextView(context);
            TextView priceText = new TextView(context);
            priceText.setGravity(Gravity.RIGHT);
            productName.setText(item.getPName());
            productName.setTextColor(Color.parseColor("#555555"));
            productName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            productName.setPadding(0, 5, 0, 5);
            // With multi-line text and a width capped at about ten ems, long names wrap onto more
            // lines instead of pushing the quantity and price across the row.
            productName.setMaxEms(10);
            productName.setSingleLine(false);
            productName
                    .setLayoutParams(new TableRow.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
            quantityField.setText("x" + item.getQuantity());
            quantityField.setTextColor(Color.parseColor("#555555"));
            quantityField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            quantityField.setPadding(10, 5, 10, 5);
            quantityField
                    .setLayoutParams(new TableRow.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
            // %s prints the item total through its own string form, so a total of 12.5 shows as
            // ￥12.5 with no fixed number of decimals.
            priceText.setText(String.format(Locale.ENGLISH, "￥%s",
                    item.getTotalPrice()));
            priceText.setTextColor(Color.parseColor("#555555"));
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            priceText.setPadding(0, 5, 0, 5);
            priceText.setLayoutParams(new TableRow.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            row.setPadding(0, 8, 0, 8);
            row.addView(productName);
            row.addView(quantityField);
            row.addView(priceText);
            holder.itemTable.addView(row);
        }
        // getDiscountItems must also return a list, since both the log call and size() use it. An
        // empty list hides the table; otherwise each coupon becomes one row.
        final List<UseCoupon> discountItems = order.getDiscountItems();
        Log.i("OrderListAdapter", discountItems.toString());
        holder.discountTable.removeAllViews();
        if (discountItems.size() == 0) {
            holder.discountTable.setVisibility(View.GONE);
        } else {
            holder.discountTable.setVisibility(View.VISIBLE);
            for (final UseCoupon item : discountItems) {
                TableRow couponRow = new TableRow(context);
                int reduce = item.getReduce();
                TextView couponLabel = new TextView(context);
                TextView descText = new TextView(context);
                couponLabel.setText("红包");
                couponLabel.setTextColor(Color.RED);
                couponLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                couponLabel.setPadding(0, 5, 0, 3);
                // The weights 0.6 and 0.3 split any spare row width between the label and the
                // amount in a 2:1 ratio.
                couponLabel
                        .setLayoutParams(new TableRow.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, 0.6f));
                // reduce is an int cast to float, so %s prints one decimal place: a reduce of 5
                // shows as -￥5.0.
                descText.setText(String.format(Locale.ENGLISH, "-￥%s",
                        (float) reduce));
                descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                descText.setTextColor(Color.RED);
                descText
                        .setLayoutParams(new TableRow.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, 0.3f));
                couponRow.addView(couponLabel);
                couponRow.addView(descText);
                holder.discountTable.addView(couponRow);
            }
        }
        holder.deliveryChargeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        holder.deliveryChargeText.setText(String.format(Locale.ENGLISH, "￥%s",
                order.getDeliveryCharge()));
        holder.totalText.setText(String.format(Locale.ENGLISH, "￥%s",
                order.getTotalPrice()));
        holder.totalText.setTextColor(Color.RED);
        holder.timeCreatedText.setText("下单时间:"
                + order.getTimeCreated());
        // Payment type 0 and every other value take separate branches. In both, status 6 turns the
        // row grey and the remaining statuses keep that payment type's colour, with only the label
        // text varying.
        if (order.getPaymentType() == 0) {
            if (order.getOrderStatus() == 6) {
                holder.paymentText.setText("餐到付款" + " | 无效订单");
                holder.rootView.setBackgroundColor(Color.parseColor("#AAAAAA"));
            } else if (order.getOrderStatus() == 13) {
                holder.paymentText.setText("餐到付款 | 已完成");
                holder.rootView.setBackgroundColor(Color.parseColor("#33B5E6"));
            } else if (order.getOrderStatus() == 4) {
                holder.paymentText.setText("餐到付款 | 已派送");
                holder.rootView.setBackgroundColor(Color.parseColor("#33B5E6"));
            } else {
                holder.paymentText.setText("餐到付款");
                holder.rootView.setBackgroundColor(Color.parseColor("#33B5E6"));
            }
        } else {
            if (order.getOrderStatus() == 6) {
                holder.paymentText.setText("在线支付" + " | 无效订单");
                holder.rootView.setBackgroundColor(Color.parseColor("#AAAAAA"));
            } else if (order.getOrderStatus() == 13) {
                holder.paymentText.setText("在线支付| 订单已确认");
                holder.rootView.setBackgroundColor(Color.parseColor("#FFBB34"));
            } else if (order.getOrderStatus() == 4) {
                holder.paymentText.setText("在线支付 | 已派送");
                holder.rootView.setBackgroundColor(Color.parseColor("#FFBB34"));
            } else {
                holder.paymentText.setText("在线支付");
                holder.rootView.setBackgroundColor(Color.parseColor("#FFBB34"));
            }
        }
        // Re-enabled on every bind because statuses 4, 6 and 13 disable it below and the view may
        // be recycled for an order in another status.
        holder.statusButton.setEnabled(true);
        // Statuses 1 and 12 show the accept action and hide reprint, status 3 shows the next
        // action with reprint visible, and 4, 6 and 13 get a grey, disabled button. These cases
        // follow the transitions StatusButtonListener sends: 1 or 12 moves to 3, and 3 moves to 4.
        if (order.getOrderStatus() == 1 || order.getOrderStatus() == 12) {

            Drawable drawable = context.getResources().getDrawable(
                    R.drawable.print_btn_selector);
            holder.statusButton.setBackgroundDrawable(drawable);
            holder.statusButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.statusButton.setPadding(0, 5, 0, 5);
            holder.reprintButton.setVisibility(View.GONE);
            holder.statusButton.setText("接受订单");
            holder.statusButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            if (order.getOrderStatus() == 3) {
                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.print_btn_selector);
                holder.statusButton.setBackgroundDrawable(drawable);
                holder.statusButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                holder.statusButton.setPadding(0, 5, 0, 5);
                holder.statusButton.setText("派送");
                holder.statusButton.setTextColor(Color.parseColor("#ffffff"));
                holder.reprintButton.setVisibility(View.VISIBLE);
            }else {
                if (order.getOrderStatus() == 4) {
                    holder.statusButton
                            .setBackgroundResource(R.drawable.order_action_selected_background);
                    holder.statusButton.setTextColor(Color
                            .parseColor("#555555"));
                    holder.statusButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    holder.statusButton.setText("已派送");
                    holder.statusButton.setEnabled(false);
                    holder.reprintButton.setVisibility(View.GONE);
                } else if (order.getOrderStatus() == 6) {
                    holder.statusButton
                            .setBackgroundResource(R.drawable.order_action_selected_background);
                    holder.statusButton.setTextColor(Color
                            .parseColor("#555555"));
                    holder.statusButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    holder.statusButton.setText("已撤销");
                    holder.reprintButton.setVisibility(View.GONE);
                    holder.statusButton.setEnabled(false);
                } else if (order.getOrderStatus() == 13) {
                    holder.statusButton
                            .setBackgroundResource(R.drawable.order_action_selected_background);
                    holder.statusButton.setTextColor(Color
                            .parseColor("#555555"));
                    holder.statusButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    holder.statusButton.setText("已完成");
                    holder.statusButton.setEnabled(false);
                    holder.reprintButton.setVisibility(View.GONE);
                }
            }

        }
        // Listeners are recreated on every bind, so they hold this row's order rather than the order
        // the recycled view showed before.
        holder.reprintButton.setOnClickListener(new PrintButtonListener(this, order));
        holder.statusButton.setOnClickListener(new StatusButtonListener(this, order));
        return convertView;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so removals and moves done later by
     * StatusChangeCallback show up in the caller's list as well.
     */
    public void setNewOrderList(List<Order> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

}
