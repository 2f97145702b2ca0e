package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldedor.ui.activity.PromotionActivity;

/**
 * Keeps the links that the voucher page follows inside the activity's web view.
 */
public class VoucherWebViewClient extends WebViewClient {

    final PromotionActivity activity;

    public VoucherWebViewClient(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PromotionActivity.getWebView(activity).loadUrl(url);
        return true;
    }
}
