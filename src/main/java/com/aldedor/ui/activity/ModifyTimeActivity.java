/*
 * Lets the seller edit six daily times (morning open and close, afternoon open and close, and a
 * morning and afternoon reserve time), each kept as an "HH:mm" string. initViews reads the six
 * strings from Preferences into fields and shows them in matching TextViews. Tapping a row opens a
 * 24-hour TimePickerDialog seeded from that field, with a TimeSetListener that is told the row by
 * an index from 0 to 5. isDataCorrect turns the strings into instants on today's date to check
 * their order, and modifyTime sends a value through SettingsClient. Public static getters and
 * setters, each taking the activity instance, give other classes access to the fields, views and
 * preferences.
 */
package com.aldedor.ui.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldedor.aldedor_seller.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ModifyTimeClickListener;
import unnamed.ModifyTimeResultCallback;
import unnamed.Preferences;
import unnamed.SettingsClient;
import unnamed.TimeSetListener;
import unnamed.ToastUtil;

public class ModifyTimeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ModifyTimeActivity.class.getSimpleName();

    // 营业开始时间
    private String openBeginAm;
    /**
     * Like openBeginAm, each of these holds a string read from Preferences, which is empty when it
     * was never stored; getHour, getMinute and parseTimeToMillis read characters 0-1 as the hour
     * and 3-4 as the minute.
     */
    private String openEndAm;
    private String openBeginPm;
    private String openEndPm;
    private String reserveAm;
    private String reservePm;

    /**
     * Display views for the six times, filled from the string fields in initViews; the static
     * string setters below do not update them.
     */
    private TextView beginAmView, endAmView, beginPmView, endPmView, reserveAmView, reservePmView;

    // time row
    private View beginAmRow;
    private View endAmRow;
    private View beginPmRow;
    private View endPmRow;
    private View reserveAmRow;
    private View reservePmRow;

    private Button saveButton;

    private Preferences prefs;
    // actionbar
    private ActionBar actionBar;
    /**
     * Captured when the activity object is constructed; initViews takes year, month and day from
     * it once, so every parsed time lands on that same day.
     */
    private Calendar calendar = Calendar.getInstance();
    // 供应商信息修改客户端
    private SettingsClient settingsClient;
    private TimePickerDialog timePicker;
    /**
     * month is 1-based (Calendar.MONTH plus one) to match the MM field of the parse pattern.
     */
    private int year, month, day;
    private int selectedHour, selectedMinute;

    /**
     * Must run after setContentView because every findViewById here needs the inflated layout, and
     * bindListeners relies on the rows and save button found here.
     */
    private void initViews() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        Log.i(TAG, year + "-" + month + "-" + day);
        prefs = new Preferences(this);
        settingsClient = new SettingsClient(this);
        openBeginAm = prefs.getStringValue("open_begin_am", "");
        openEndAm = prefs.getStringValue("open_end_am", "");
        openBeginPm = prefs.getStringValue("open_begin_pm", "");
        openEndPm = prefs.getStringValue("open_end_pm", "");
        reserveAm = prefs.getStringValue("reserve_am", "");
        reservePm = prefs.getStringValue("reserve_pm", "");
        
        // Both still hold the int default 0 at this point; onClick is the first to assign them.
        Log.i(TAG, selectedHour + "");
        Log.i(TAG, selectedMinute + "");
        // set actionbar
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("修改营业设置");

        beginAmView = (TextView)findViewById(R.id.modify_am_begin);
        endAmView = (TextView)findViewById(R.id.modify_am_end);
        beginPmView = (TextView)findViewById(R.id.modify_pm_begin);
        endPmView = (TextView)findViewById(R.id.modify_pm_end);
        reserveAmView = (TextView)findViewById(R.id.modify_am_reserve);
        reservePmView = (TextView)findViewById(R.id.modify_pm_reserve);
        beginAmRow = findViewById(R.id.row_open_begin_time_am);
        endAmRow = findViewById(R.id.row_open_end_time_am);
        beginPmRow = findViewById(R.id.row_open_begin_time_pm);
        endPmRow = findViewById(R.id.row_open_end_time_pm);
        reserveAmRow = findViewById(R.id.row_reserve_time_am);
        reservePmRow = findViewById(R.id.row_reserve_time_pm);
        beginAmView.setText(openBeginAm);
        endAmView.setText(openEndAm);
        beginPmView.setText(openBeginPm);
        endPmView.setText(openEndPm);
        reserveAmView.setText(reserveAm);
        reservePmView.setText(reservePm);
        
        saveButton = (Button)findViewById(R.id.save_data);

    }

    private void bindListeners() {

        saveButton.setOnClickListener(new ModifyTimeClickListener(this));
        beginAmRow.setOnClickListener(this);
        endAmRow.setOnClickListener(this);
        beginPmRow.setOnClickListener(this);
        endPmRow.setOnClickListener(this);
        reserveAmRow.setOnClickListener(this);
        reservePmRow.setOnClickListener(this);
        
    }
    
    /**
     * Returns 0 for an empty string, so an unset time sorts before any set time in isDataCorrect.
     * Otherwise "09:30" becomes year年month月day日09时30分00秒 and is parsed with the matching pattern
     * into epoch millis in the default time zone.
     */
    private long parseTimeToMillis(String time) {
    	long millis = 0;
    	if (!TextUtils.isEmpty(time)) {
    		SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy年MM月dd日HH时mm分ss秒");
            Date date = null;
            try {
            	// substring(0, 2) and substring(3, 5) expect a two-digit hour, one separator
            	// character and a two-digit minute; the separator itself is not checked.
            	String dateStr = year + "年" + month + "月" + day + "日" + time.substring(0, 2) + "时" + time.substring(3, 5) + "分" + "00秒";
            	Log.i(TAG, dateStr);
                date = dateFormat.parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            millis = date.getTime();
    	}
		return millis;
    	
    }

    /**
     * Applies four rules in a fixed order and stops at the first that fails, showing only that
     * toast: morning open not after morning close, afternoon open not after afternoon close,
     * morning reserve not after afternoon reserve, morning close not after afternoon open. All
     * values share one day, so comparing millis compares times of day. Example: begin "08:00" with
     * end empty compares a positive value against 0 and fails the first rule, while two empty
     * strings give 0 > 0, which is false, so that rule passes.
     */
    public boolean isDataCorrect(String openBeginAm, String openEndAm, String openBeginPm, String openEndPm, String reserveAm, String reservePm) {

    	long beginAmMillis = parseTimeToMillis(openBeginAm);
    	long endAmMillis = parseTimeToMillis(openEndAm);
    	long beginPmMillis = parseTimeToMillis(openBeginPm);
    	long endPmMillis = parseTimeToMillis(openEndPm);
    	long reserveAmMillis = parseTimeToMillis(reserveAm);
    	long reservePmMillis = parseTimeToMillis(reservePm);
    	
    	Log.i(TAG, beginAmMillis + "");
    	Log.i(TAG, endAmMillis + "");
    	Log.i(TAG, beginPmMillis + "");
    	Log.i(TAG, endPmMillis + "");
    	Log.i(TAG, reserveAmMillis + "");
    	Log.i(TAG, reservePmMillis + "");
    	
    	boolean isCorrect = true;
    	
        if (beginAmMillis > endAmMillis) {
            ToastUtil.getInstance().showMessage(this, "早上营业起始时间不能超过结束时间");
            isCorrect = false;
        } else if (beginPmMillis >  endPmMillis) {
        	isCorrect = false;
			ToastUtil.getInstance().showMessage(this, "下午营业起始时间不能超过结束时间");
		} else if (reserveAmMillis > reservePmMillis) {
	    	isCorrect = false;
	    	ToastUtil.getInstance().showMessage(this, "上午预定时间不能晚于下午预定时间");
		} else if (endAmMillis > beginPmMillis) {
			isCorrect = false;
			ToastUtil.getInstance().showMessage(this, "下午起始营业时间不能超过早上营业结束时间");
		}
        return isCorrect;
    }
    
    /**
     * "09:30" starts with "0", so only "9" is parsed, giving 9; "14:05" parses "14".
     */
    public int getHour(String time) {
    	// A time never stored reads as 0, so its picker opens at 00:00.
    	if (TextUtils.isEmpty(time)) {
    		return 0;
    	}
    	return time.substring(0, 1).equals("0") ? Integer.parseInt(time.substring(1, 2)) : Integer.parseInt(time.substring(0, 2));
    }
    
    /**
     * An empty string gives 0. For "09:05" character 3 is "0", so substring(4) "5" gives 5;
     * "09:30" parses "30".
     */
    public int getMinute(String time) {
    	if (TextUtils.isEmpty(time)) {
    		return 0;
    	}
    	return  time.substring(3, 4).equals("0") ? Integer.parseInt(time.substring(4)) : Integer.parseInt(time.substring(3,5));
    }
    
    public static TextView getOpenTimeAmView(ModifyTimeActivity activity){
    	return activity.beginAmView;
    }
    
    public static TextView getCloseTimeAmView(ModifyTimeActivity activity){
    	return activity.endAmView;
    }
    
    public static TextView getOpenTimePmView(ModifyTimeActivity activity){
    	return activity.beginPmView;
    }
    
    public static TextView getCloseTimePmView(ModifyTimeActivity activity){
    	return activity.endPmView;
    }
    
    public static TextView getSendBeginAmView(ModifyTimeActivity activity){
    	return activity.reserveAmView;
    }
    
    public static TextView getSendBeginPmView(ModifyTimeActivity activity){
    	return activity.reservePmView;
    }
    
    /**
     * These setters replace only the cached string, which onClick uses to seed the next picker for
     * that row; the TextView and Preferences are left as they are.
     */
    public static void setOpenTimeAm(ModifyTimeActivity activity, String value){
    	activity.openBeginAm = value;
    }
    
    public static void setCloseTimeAm(ModifyTimeActivity activity, String value){
    	activity.openEndAm = value;
    }
    
    public static void setOpenTimePm(ModifyTimeActivity activity, String value){
    	activity.openBeginPm = value;
    }
    
    public static void setCloseTimePm(ModifyTimeActivity activity, String value){
    	activity.openEndPm = value;
    }
    
    public static void setSendBeginAm(ModifyTimeActivity activity, String value){
    	activity.reserveAm = value;
    }
    
    public static void setSendBeginPm(ModifyTimeActivity activity, String value){
    	activity.reservePm = value;
    }
    
    /**
     * The getters return the cached strings, which start as the Preferences values from initViews
     * and change only through the setters above.
     */
    public static String getOpenTimeAm(ModifyTimeActivity activity) {
    	return activity.openBeginAm;
    }
    
    public static String getCloseTimeAm(ModifyTimeActivity activity) {
    	return activity.openEndAm;
    }
    
    public static String getOpenTimePm(ModifyTimeActivity activity) {
    	return activity.openBeginPm;
    }
    
    public static String getCloseTimePm(ModifyTimeActivity activity) {
    	return activity.openEndPm;
    }
    
    public static String getSendBeginAm(ModifyTimeActivity activity) {
    	return activity.reserveAm;
    }
    
    public static String getSendBeginPm(ModifyTimeActivity activity) {
    	return activity.reservePm;
    }
    
    public static Preferences getPreferences(ModifyTimeActivity activity) {
    	return activity.prefs;
    }
    
    /**
     * settingsClient exists only after initViews, so this works once onCreate has run; the outcome
     * goes to a ModifyTimeResultCallback bound to this activity.
     */
    private void submitTime(int supplierId, String value) {
        
        settingsClient.submit(supplierId, value, new ModifyTimeResultCallback(this));
        
    }
    
    public static void modifyTime(ModifyTimeActivity activity, int supplierId, String value) {
    	activity.submitTime(supplierId, value);
    }
    
	/**
	 * Each case seeds the picker from the row's current string and passes the listener an index: 0
	 * morning open, 1 morning close, 2 afternoon open, 3 afternoon close, 4 morning reserve, 5
	 * afternoon reserve. The dialog built in the case is shown after the switch.
	 */
	@Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.row_open_begin_time_am:
            	selectedHour = getHour(openBeginAm);
                selectedMinute = getMinute(openBeginAm);
                timePicker = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_DARK, 
                		new TimeSetListener(this, 0), selectedHour, selectedMinute, true);
                break;
            case R.id.row_open_end_time_am:
            	selectedHour = getHour(openEndAm);
                selectedMinute = getMinute(openEndAm);
            	timePicker = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_DARK, 
                		new TimeSetListener(this, 1), selectedHour, selectedMinute, true);
                break;
            case R.id.row_open_begin_time_pm:
            	selectedHour = getHour(openBeginPm);
                selectedMinute = getMinute(openBeginPm);
            	timePicker = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_DARK, 
                		new TimeSetListener(this, 2), selectedHour, selectedMinute, true);
                break;
            case R.id.row_open_end_time_pm:
            	selectedHour = getHour(openEndPm);
                selectedMinute = getMinute(openEndPm);
            	timePicker = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_DARK, 
                		new TimeSetListener(this, 3), selectedHour, selectedMinute, true);
                break;
            case R.id.row_reserve_time_am:
            	selectedHour = getHour(reserveAm);
                selectedMinute = getMinute(reserveAm);
            	timePicker = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_DARK, 
                		new TimeSetListener(this, 4), selectedHour, selectedMinute, true);
                break;
            case R.id.row_reserve_time_pm:
            	selectedHour = getHour(reservePm);
                selectedMinute = getMinute(reservePm);
            	timePicker = new TimePickerDialog(this, TimePickerDialog.THEME_HOLO_DARK, 
                		new TimeSetListener(this, 5), selectedHour, selectedMinute, true);
                break;
            default :
                break;
        }
        timePicker.show();
    }

    /**
     * The layout must exist before initViews looks up views, and the views must be found before
     * bindListeners attaches to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_time);
        initViews();
        bindListeners();
    }

    /**
     * The home arrow enabled in initViews closes this screen; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
