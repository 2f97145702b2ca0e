/*
 * Shows the seller's voucher pages in a WebView. initWebView opens the consume page for the stored
 * supplier id, and the create_volume item, from either the action bar or a popup, loads the
 * voucher list page for the same id. The back key walks the WebView history before leaving the
 * screen, and VoucherWebViewClient receives the WebView's page callbacks.
 */
package com.aldedor.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.PopupMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.aldedor.aldedor_seller.R;

import unnamed.Preferences;
import unnamed.VoucherWebViewClient;

/**
 * 
 * 商家促销管理界面
 *         
 */
public class PromotionActivity extends BaseActivity implements
        PopupMenu.OnMenuItemClickListener {

    private WebView webView;
    private Preferences prefs;
    private ActionBar actionBar;

    public static WebView getWebView(PromotionActivity activity) {
        return activity.webView;
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // prefs must exist before the URL is built; a missing supplier id puts 0 at the end of the
        // path.
        prefs = new Preferences(this);
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("优惠券");
        webView = (WebView) findViewById(R.id.promotion_web_view);
        // JavaScript is turned on for the voucher pages loaded below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.loadUrl("http://www.vendor-portal.example/mvc/supplier/page/voucher/consume/"
                + prefs.getIntValue("supplier_id", 0));
        webView.setWebViewClient(new VoucherWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        initWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order_promotion, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed only when there is page history to return to; otherwise the
        // activity handles it normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.create_volume:
            webView.loadUrl("http://www.vendor-portal.example/mvc/supplier/page/voucher/list/"
                    + prefs.getIntValue("supplier_id", 0));
            break;
        default:
            break;
        }
        return false;
    }

    /**
     * The home arrow closes the screen and create_volume loads the list page; the superclass is
     * still called for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.create_volume:
            webView.loadUrl("http://www.vendor-portal.example/mvc/supplier/page/voucher/list/"
                    + prefs.getIntValue("supplier_id", 0));
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }
}
