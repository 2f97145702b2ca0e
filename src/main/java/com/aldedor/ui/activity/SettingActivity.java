/*
 * Builds the seller settings screen. On init it reads the supplier id and the stored opening and
 * reservation times from Preferences, and the printer flag from a cached file. It fills the views,
 * then asks SupplierServiceApi for the current service status, with the reply going to
 * SettingStatusCallback. Turning the business switch sends status 1 or 2 through
 * BusinessStatusUpdater together with the initializing flag, and the printer switch saves its
 * state to printer_status.txt. Times are edited in ModifyTimeActivity under request code 100,
 * while logout clears preferences and push before opening the login screen.
 */
package com.aldedor.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.aldedor.aldedor_seller.AldedorSellerApp;
import com.aldedor.aldedor_seller.R;
import com.aldedor.ui.widget.MySwitch;

import unnamed.AppManager;
import unnamed.BusinessStatusUpdater;
import unnamed.CallRingPlayer;
import unnamed.FileCacheHelper;
import unnamed.Preferences;
import unnamed.SettingResultCallback;
import unnamed.SettingStatusCallback;
import unnamed.SupplierServiceApi;

/**
 * One onClick and one onCheckedChanged handler serve all of the screen's buttons and switches,
 * choosing the action by view id.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private static final String TAG = SettingActivity.class.getSimpleName();
	private ActionBar actionBar;
	private Preferences preferences;
	private int supplierId;
	private boolean initializing;
	/**
	 * Set to 1 when the business switch turns on and 2 when it turns off, just before each
	 * updateBusinessStatus call; it stays 0 until the switch first changes.
	 */
	private int businessStatus;
	/**
	 * These hold the time strings shown on screen. They are loaded from Preferences in initViews
	 * and replaced by the ModifyTimeActivity result; an empty or null value leaves its label
	 * unchanged.
	 */
	private String openBeginAm, openEndAm, openBeginPm, openEndPm,reserveAm,reservePm;

	private AldedorSellerApp app;
	private FileCacheHelper fileStore;
	
	private Button logoutButton;
	private MySwitch businessSwitch;
	private TextView statusText;
	private MySwitch printerSwitch;
	private Button modifyTimeButton;
	private TextView openAmText,openPmText,reserveAmText,reservePmText;

	/**
	 * These static accessors take the activity instance and expose its business switch, status
	 * label and initializing flag to code outside the class.
	 */
	public static MySwitch getStatusSwitch(SettingActivity settingActivity) {
		return settingActivity.businessSwitch;
	}

	public static String getTag() {
		return TAG;
	}

	public static void setInitializing(SettingActivity settingActivity,
			boolean initializing) {
		settingActivity.initializing = initializing;
	}

	public static TextView getStatusText(SettingActivity settingActivity) {
		return settingActivity.statusText;
	}

	/**
	 * The order matters: initViews looks up views, so it needs the layout first. Listeners are
	 * bound only after initViews has restored the printer switch, so that restore does not trigger
	 * onCheckedChanged and rewrite the file.
	 */
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		bindListeners();
	}

	private void initViews() {
		// Set before any view work. The value is passed to BusinessStatusUpdater on every status
		// change and can be changed from outside through setInitializing.
		initializing = true;
		preferences = new Preferences(this);
		fileStore = new FileCacheHelper(this);
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setTitle("设置");
		app = (AldedorSellerApp) AldedorSellerApp.getAppContext();
		// When no supplier id was stored this is 0, and that 0 is then sent in the service calls.
		supplierId = preferences.getIntValue("supplier_id", 0);
		logoutButton = (Button) findViewById(R.id.logout_btn);
		businessSwitch = (MySwitch) findViewById(R.id.business_switch);
		printerSwitch = (MySwitch) findViewById(R.id.printer_switch);
		statusText = (TextView) findViewById(R.id.business_status_text);
		modifyTimeButton = (Button) findViewById(R.id.modify_time_btn);
		openAmText = (TextView) findViewById(R.id.open_am_text);
		openPmText = (TextView) findViewById(R.id.open_pm_text);
		reserveAmText = (TextView) findViewById(R.id.reserve_am_text);
		reservePmText = (TextView) findViewById(R.id.reserve_pm_text);

		openBeginAm = preferences.getStringValue("open_begin_am", "");

		openEndAm = preferences.getStringValue("open_end_am", "");

		openBeginPm = preferences.getStringValue("open_begin_pm", "");

		openEndPm = preferences.getStringValue("open_end_pm", "");

		reserveAm = preferences.getStringValue("reserve_am", "");

		reservePm = preferences.getStringValue("reserve_pm", "");

		// A range is shown only when both ends are non-empty, otherwise the label keeps its layout
		// text. For example, begin 09:00 and end 11:30 show 09:00-11:30.
		if(!TextUtils.isEmpty(openBeginAm) && !TextUtils.isEmpty(openEndAm)){
			openAmText.setText(openBeginAm + "-" + openEndAm);
		}

		if(!TextUtils.isEmpty(openBeginPm) && !TextUtils.isEmpty(openEndPm)){
			openPmText.setText(openBeginPm + "-" + openEndPm);
		}

		if(!TextUtils.isEmpty(reserveAm)){
			reserveAmText.setText(reserveAm);
		}

		if(!TextUtils.isEmpty(reservePm)){
			reservePmText.setText(reservePm);
		}

		Log.i(TAG,fileStore.isFileExists("printer_status.txt")+"");
		// A missing file counts as off; when the file exists, its stored boolean decides the
		// printer switch.
		if(fileStore.isFileExists("printer_status.txt")){
			if(fileStore.getBooleanFile("printer_status.txt")){
				printerSwitch.setChecked(true);
			}else{
				printerSwitch.setChecked(false);
			}
		}else{
			printerSwitch.setChecked(false);
		}
		// The status request starts last, after all views and the supplier id are ready.
		loadServiceStatus();
	}

	private void loadServiceStatus() {
		new SupplierServiceApi().getServiceStatus(this, supplierId,
				new SettingStatusCallback(this));
	}

	public static boolean isInitializing(SettingActivity settingActivity) {
		return settingActivity.initializing;
	}

	private void bindListeners() {
		logoutButton.setOnClickListener(this);
		businessSwitch.setOnCheckedChangeListener(this);
		modifyTimeButton.setOnClickListener(this);
		printerSwitch.setOnCheckedChangeListener(this);
	}

	/**
	 * The result of the update is handled by SettingResultCallback, not here.
	 */
	private void updateBusinessStatus() {
		new BusinessStatusUpdater().update(SettingActivity.this, initializing,
				supplierId, businessStatus, new SettingResultCallback(this));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 100 with result code 200 updates the times, and every other code is
		// ignored. A missing extra comes back as null, which TextUtils.isEmpty treats as empty, so
		// that label keeps its old text.
		switch (requestCode) {
			case 100:
				switch (resultCode) {
					case 200:
						openBeginAm = data.getStringExtra("open_begin_am");

						openBeginPm = data.getStringExtra("open_begin_pm");

						openEndAm = data.getStringExtra("open_end_am");

						openEndPm = data.getStringExtra("open_end_pm");

						reserveAm = data.getStringExtra("reserve_am");

						reservePm = data.getStringExtra("reserve_pm");

						if(!TextUtils.isEmpty(openBeginAm) && !TextUtils.isEmpty(openEndAm)){
							openAmText.setText(openBeginAm + "-" + openEndAm);
						}

						if(!TextUtils.isEmpty(openBeginPm) && !TextUtils.isEmpty(openEndPm)){
							openPmText.setText(openBeginPm + "-" + openEndPm);
						}

						if(!TextUtils.isEmpty(reserveAm)){
							reserveAmText.setText(reserveAm);
						}

						if(!TextUtils.isEmpty(reservePm)){
							reservePmText.setText(reservePm);
						}
						break;
				}
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.business_switch:
			// The label changes as soon as the request is sent, without waiting for
			// SettingResultCallback.
			if (isChecked) {
				businessStatus = 1;
				updateBusinessStatus();
				statusText.setText("正在营业");
				statusText.setTextColor(Color.parseColor("#000000"));
			} else {
				businessStatus = 2;
				updateBusinessStatus();
				statusText.setText("暂停营业");
				statusText.setTextColor(Color.parseColor("#000000"));
			}
			break;

		case R.id.printer_switch:
			if (isChecked) {
				// Any existing file is deleted before the new flag is written, so each write
				// starts from no file.
				if(fileStore.isFileExists("printer_status.txt")){
					fileStore.deleteFile("printer_status.txt");
					fileStore.writeBooleanFile(true, "printer_status.txt");
				}else{
					fileStore.writeBooleanFile(true, "printer_status.txt");
				}
			} else {
				if(fileStore.isFileExists("printer_status.txt")){
					fileStore.deleteFile("printer_status.txt");
					fileStore.writeBooleanFile(false, "printer_status.txt");
				}else{
					fileStore.writeBooleanFile(false, "printer_status.txt");
				}
			}
			break;
		default:
			break;

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.logout_btn:
				// Logout clears Preferences, which removes the supplier id and times. It then
				// calls stop on the ring player, clears JPush notifications and stops push, and
				// finishes the activities tracked by AppManager before starting the login screen.
				preferences.clear();
				CallRingPlayer.getInstance(this).stop();
				JPushInterface.clearAllNotifications(this);
				JPushInterface.stopPush(this);
				AppManager.getAppManager().finishAll();
				Intent intent = new Intent(SettingActivity.this, SellerLoginActivity.class);
				startActivity(intent);
				break;

			case R.id.modify_time_btn:
				Intent timeIntent = new Intent(this,ModifyTimeActivity.class);
				// onActivityResult matches request code 100 to read back the new times.
				startActivityForResult(timeIntent,100);
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's up arrow closes this screen, and the item is still passed to the
		// superclass.
		case android.R.id.home:
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
}
