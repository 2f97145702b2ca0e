/*
 * Shows one type of orders in a pull-to-refresh list loaded ten at a time. onCreate reads the type
 * from the arguments and the supplier id from preferences. onCreateView then inflates the layout,
 * starts the first load and binds the listeners, which read and change pageNumber, loading, orders
 * and footerText directly. Each load hands a load type to OrderLoadCallback, which calls
 * handleOrderResponse to replace or extend the list. The per-type "order_has_more" preference set
 * there decides whether the scroll listener fetches another page.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldedor.aldedor_seller.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aldedor.entity.Order;
import com.aldedor.entity.OrderData;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;


/**
 * ValidFragment lint is suppressed for the constructor that takes a type. That type is also put in
 * the arguments, so recreation through the empty constructor can still read it in onCreate.
 */
@SuppressLint("ValidFragment")
public class OrdersListFragment extends Fragment {
	/**
	 * Replaced by the parsed page on every load other than a next page, so the adapter is handed
	 * the current list each time.
	 */
	List<Order> orders = new ArrayList<Order>(); // 订单列表
	/**
	 * One-based. The scroll listener increments it before a next-page load, and the callback
	 * decrements it if that load fails.
	 */
	int pageNumber = 1;
	private View rootView;
	private OrderListAdapter orderAdapter;
	PullToRefreshListView listView;
	TextView emptyView;
	Context context;
	int orderType;
	Preferences preferences;
	TextView footerText;
	private int supplierId;
	/**
	 * Set by the callback's onStart and cleared on each outcome.
	 */
	boolean loading = false;

	/** Used when the system recreates the fragment; the type comes back from the arguments. */
	public OrdersListFragment() {
		super();
	}

	public OrdersListFragment(int type) {
		super();
		this.orderType = type;
		Bundle arguments = new Bundle();
		arguments.putInt("orderType", type);
		setArguments(arguments);
	}

	/**
	 * 绑定相关的事件
	 */
	private void bindListeners() {
		listView.setOnRefreshListener(new OrdersRefreshListener(this));
		listView.setOnPullEventListener(new OrdersPullEventListener(this));
		listView.setOnScrollListener(new OrdersScrollListener(this));
	}

	private void initViews(View view) {
		listView = (PullToRefreshListView) view
				.findViewById(R.id.lv_orders_list);
		emptyView = (TextView) view.findViewById(android.R.id.empty);
		// Pulling starts from the top only; a full page switches to both directions.
		listView.setMode(Mode.PULL_FROM_START);
		// The end loading layout is blanked so that paging progress shows only in footerText.
		ILoadingLayout footer = listView.getLoadingLayoutProxy(false, true);
		footer.setLastUpdatedLabel("");
		footer.setLoadingDrawable(null);
		footer.setPullLabel("");
		footer.setRefreshingLabel("");
		footer.setReleaseLabel("");

		loadOrders(0);
	}

	public void loadOrders(int type) {
		// Ten per page matches the full-page test in handleOrderResponse.
		new OrderRequest().getOrderList(context, type,
				supplierId, orderType, pageNumber, 10,
				new OrderLoadCallback(this, type));
	}

	protected void handleOrderResponse(Object object, int type) {
		// Expects a fastjson JSONObject, which is re-serialized and parsed into OrderData.
		JSONObject jsonObject = (JSONObject) object;
		@SuppressWarnings("deprecation")
		OrderData orderData = JSON.parseObject(jsonObject.toJSONString(),
				OrderData.class);
		List<Order> pageOrders = orderData.getOrderList();
		// A null page leaves mode, footer and the current list unchanged. An empty one is the last
		// page, and on a reload it empties the list.
		if (pageOrders != null) {
			// Example: a page of 10 orders sets has-more and mode BOTH, while a page of 7 clears
			// it and shows "没有更多订单".
			if (pageOrders.size() >= 10) {
				listView.setMode(Mode.BOTH);
				preferences.setBooleanValue("order_has_more" + orderType, true);
				footerText.setText("");
			} else {
				preferences.setBooleanValue("order_has_more" + orderType, false);
				listView.setMode(Mode.PULL_FROM_START);
				footerText.setText("没有更多订单");
			}
			// Types 0, 2 and 3 replace the list; type 1 appends the next page.
			if (type != 1) {
				orders = pageOrders;
			} else {
				orders.addAll(pageOrders);
			}
			if (orderAdapter == null) {
				orderAdapter = new OrderListAdapter(orders, context, emptyView,
						listView);
				// The footer is added before setAdapter, which older ListView versions require.
				listView.getRefreshableView().addFooterView(footerText);
				listView.setAdapter(orderAdapter);
			} else {
				orderAdapter.setNewOrderList(orders);
			}
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.i("OrdersListFragment", "onActivityCreated()");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i("OrdersListFragment", "onAttach()");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity();
		this.orderType = getArguments().getInt("orderType");
		preferences = new Preferences(context);
		// The supplier id falls back to 0 when none is stored.
		this.supplierId = preferences.getIntValue("supplier_id", 0);
		// Built once and added as the list footer on the first response; the listeners and the
		// callback change its text.
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, 5, 0, 5);
		footerText.setTextColor(Color.parseColor("#555555"));
		footerText.setText("");
		Log.i("OrdersListFragment", "onCreate()");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_orderslist, container,
				false);
		initViews(rootView);
		bindListeners();
		Log.i("OrdersListFragment", "onCreateView()");
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("OrdersListFragment", "onDestroy()");
		// Clears the has-more flag so a later fragment of this type does not page on a stale
		// value.
		preferences.setBooleanValue("order_has_more" + orderType, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i("OrdersListFragment", "onDestroyView()");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i("OrdersListFragment", "onDetach()");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i("OrdersListFragment", "onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("OrdersListFragment", "onResum()");
		// Each resume reloads from page one as type 3, unless a load is already running.
		pageNumber = 1;
		orders.clear();
		if(!loading){
			loadOrders(3);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("OrdersListFragment", "onStart()");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i("OrdersListFragment", "onStop");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Log.i("OrdersListFragment", "setUserVisibleHint()");
		// listView is null before onCreateView, so a hint that arrives earlier does nothing.
		if (isVisibleToUser && listView != null) {
			pageNumber = 1;
			orders.clear();
			if (orderAdapter != null) {
				// Shows the cleared list at once while page one reloads.
				orderAdapter.notifyDataSetChanged();
			}
			listView.setRefreshing();
			loadOrders(2);
		}

	}

}
