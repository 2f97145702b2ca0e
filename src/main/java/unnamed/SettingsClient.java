/*
 * Sends the seller's time settings as one params string, passed on unchanged next to supplierId,
 * to the update-time endpoint with a GET; the context given at construction serves every submit.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

/**
 * Sends the seller's opening and reservation times.
 */
public class SettingsClient {

    private final Context context;

    public SettingsClient(Context context) {
        this.context = context;
    }

    public void submit(int supplierId, String params, ResultCallback callback) {
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder("api/supplier/supplier!updateTime.action");
        urlBuilder.addParam("supplierId", supplierId);
        urlBuilder.addParam("params", params);
        JsonHttpClient httpClient = new JsonHttpClient(context);
        httpClient.getFastJsonRequest(Request.Method.GET, urlBuilder.getUrl(), null, callback);
    }

}
