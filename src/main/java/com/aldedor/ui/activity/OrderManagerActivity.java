/*
 * Hosts the seller's order screen: a ViewPager of order lists from OrderPagerAdapter, with a
 * PagerSlidingTabStrip over it. onCreate builds Preferences, the application object, the printer
 * manager and its file store before initView, which needs all of them. initView reconnects the
 * Bluetooth printer, subscribes to JPush under a tag equal to the supplier id, starts an update
 * check, titles the action bar with the supplier name and styles the tabs. The shared static flag
 * AldedorSellerApp.isAppVisible is set true on create and resume and false on pause. A settings
 * item opens a popup menu leading to the settings and promotion screens or to a printer re-pairing
 * dialog.
 */
package com.aldedor.ui.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.aldedor.aldedor_seller.AldedorSellerApp;
import com.aldedor.aldedor_seller.R;
import com.aldedor.ui.widget.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppManager;
import unnamed.CancelClickListener;
import unnamed.FileCacheHelper;
import unnamed.JPushTagAliasCallback;
import unnamed.OrderPagerAdapter;
import unnamed.OrdersListFragment;
import unnamed.Preferences;
import unnamed.PrinterManager;
import unnamed.PrinterSettingsClickListener;
import unnamed.PushTagHandler;

public class OrderManagerActivity extends BaseActivity implements
        PopupMenu.OnMenuItemClickListener {

    private static final String TAG = OrderManagerActivity.class
            .getSimpleName();
    private OrdersListFragment pendingOrdersFragment;
    private OrdersListFragment processedOrdersFragment;
    private ViewPager viewPager;
    private Preferences prefs;
    private PagerSlidingTabStrip tabStrip;
    private PopupMenu popupMenu;
    private DisplayMetrics displayMetrics;
    private ActionBar actionBar;
    private PrinterManager printerHelper;
    private FileCacheHelper printerFileStore;
    private AldedorSellerApp app;

    /**
     * Both are built with this activity when the object is constructed, so they exist before
     * onCreate; getHandler and getTagAliasCallback hand them out.
     */
    private final Handler handler = new PushTagHandler(this);
    private final TagAliasCallback aliasCallback = new JPushTagAliasCallback(
            this);

    public static Handler getHandler(OrderManagerActivity activity) {
        return activity.handler;
    }
    
    public static AldedorSellerApp getApp(OrderManagerActivity activity) {
    	return activity.app;
    }

    public static FileCacheHelper getPrinterStorage(OrderManagerActivity activity) {
        return activity.printerFileStore;
    }

    /**
     * Nothing in this class assigns the two list fragments except these setters; the activity only
     * keeps what callers pass.
     */
    public static void setPendingOrdersFragment(OrderManagerActivity activity,
            OrdersListFragment pendingOrdersFragment) {
        activity.pendingOrdersFragment = pendingOrdersFragment;
    }

    public static void setProcessedOrdersFragment(OrderManagerActivity activity,
            OrdersListFragment processedOrdersFragment) {
        activity.processedOrdersFragment = processedOrdersFragment;
    }

    public static OrdersListFragment getPendingOrdersFragment(OrderManagerActivity activity) {
        return activity.pendingOrdersFragment;
    }

    public static OrdersListFragment getProcessedOrdersFragment(OrderManagerActivity activity) {
        return activity.processedOrdersFragment;
    }

    public static String getTag() {
        return TAG;
    }

    public static TagAliasCallback getTagAliasCallback(OrderManagerActivity activity) {
        return activity.aliasCallback;
    }

    /**
     * Runs only when printer_status.txt reads true and Bluetooth is on. With no saved address it
     * takes the address of the last bonded device the loop visits, saves it to printer_address.txt
     * and connects to it; with a saved address it reconnects to that one.
     */
    private void checkPrinterAddress() {
        if (printerFileStore.getBooleanFile("printer_status.txt")
                && printerHelper.isBlueToothOpen()) {
            if (TextUtils.isEmpty(printerFileStore
                    .getFileContent("printer_address.txt"))) {
                Set<BluetoothDevice> set = printerHelper.getBondedDevice();
                String address = null;
                for (BluetoothDevice bd : set) {
                    address = bd.getAddress();
                    Log.i("dizhi", address);
                }
                printerFileStore.writeStringFile(address,
                        "printer_address.txt");
                printerHelper.reconnectPrinter(address);
            } else {
                // 再次断开重连
                printerHelper.reconnectPrinter(printerFileStore
                        .getFileContent("printer_address.txt"));
            }
        }
    }

    /**
     * Sets the private ViewConfiguration field sHasPermanentMenuKey to false through reflection so
     * the platform reports no hardware menu key and the action bar shows its overflow button. Any
     * failure, such as the field being absent, is caught and only printed.
     */
    private void setOverflowShowingAlways() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sizes are given in dp or sp and turned into pixels with displayMetrics, which initView sets
     * first; each float is truncated to int. At density 2.0 the 1 dp underline becomes 2 px and
     * the 4 dp indicator 8 px.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabStrip.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));

        // 设置Tab Indicator的高度
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics));

        // 设置Tab标题文字的大小
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 17, displayMetrics));

        // 设置Tab Indicator的颜色
        tabStrip.setIndicatorColor(Color.parseColor("#33B5E6"));

        // 设置选中Tab文字的颜色
        tabStrip.setSelectedTextColor(Color.parseColor("#33B5E6"));

        // 取消点击Tab时的背景色
        tabStrip.setTabBackground(0);
    }

    /**
     * 初始化UI
     */
    private void initView() {
        checkPrinterAddress();
        displayMetrics = getResources().getDisplayMetrics();
        int supplierId = prefs.getIntValue("supplier_id", 0);
        Set<String> set = new HashSet<String>();
        set.add(supplierId + "");
        // The supplier id becomes the only tag, so pushes sent to that tag reach this device; with
        // no stored id the tag is "0". The result is reported to aliasCallback.
        JPushInterface.setAliasAndTags(this, null, set, aliasCallback);
        // Push may have been stopped earlier; resuming here brings it back each time this screen
        // is built.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        BasicPushNotificationBuilder bBuilder = new BasicPushNotificationBuilder(
                this);
        // Notifications from the default builder use only the vibrate default.
        bBuilder.notificationDefaults = Notification.DEFAULT_VIBRATE;
        JPushInterface.setDefaultPushNotificationBuilder(bBuilder);

        AldedorSellerApp.isAppVisible = true;

        // Allows the update check on any connection, not just Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        // initActionBar
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(prefs.getStringValue("supplier_name", ""));

        viewPager = (ViewPager) findViewById(R.id.order_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.order_tabs);
        viewPager.setAdapter(new OrderPagerAdapter(this,
                getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);
        // Needs displayMetrics from the start of initView and the tab strip found just above.
        setTabsValue();
    }

    @Override
    public void onBackPressed() {
        AppManager.getAppManager().exitApp(this);
        super.onBackPressed();
    }

    /**
     * prefs supplies the supplier id and name, and printerHelper and printerFileStore are used by
     * checkPrinterAddress, so all must be set before initView. The cast relies on the application
     * context being the AldedorSellerApp instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        Log.i(TAG, "onCreate()");
        AldedorSellerApp.isAppVisible = true;
        prefs = new Preferences(this);
        app = (AldedorSellerApp)AldedorSellerApp.getAppContext();
        printerHelper = PrinterManager
                .getInstance(this);
        printerFileStore = new FileCacheHelper(this);
        setOverflowShowingAlways();
        initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the popup opened from the settings item and returns false for every item. The
     * printer item asks for confirmation first; PrinterSettingsClickListener and
     * CancelClickListener receive this activity to act on the answer.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.about:
            startActivity(new Intent(this, SettingActivity.class));
            break;
        case R.id.promotion:
            startActivity(new Intent(this, PromotionActivity.class));
            break;
        case R.id.register_printer:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("更换打印机需重新配对蓝牙打印机设备，是否去重配？");
            builder.setPositiveButton("确认", new PrinterSettingsClickListener(this));
            builder.setNegativeButton("取消", new CancelClickListener(this));
            builder.create();
            builder.show();
            break;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent()");
    }

    /**
     * The popup is built once, anchored to the settings action view, and reused on later taps;
     * every item, handled or not, is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

        case R.id.settings_item:
            if (popupMenu == null) {
                popupMenu = new PopupMenu(this,
                        findViewById(R.id.settings_item));
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.setOnMenuItemClickListener(this);
            }
            popupMenu.show();
            break;

        default:
            break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing isAppVisible here and setting it in onResume makes the flag follow whether this
     * screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AldedorSellerApp.isAppVisible = false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AldedorSellerApp.isAppVisible = true;
        Log.i(TAG, "onResume()");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
