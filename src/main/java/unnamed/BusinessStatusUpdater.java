/*
 * Sends a seller's new service status with a GET to the status endpoint, supplierId and
 * serviceStatus added to its URL; JsonHttpClient reports the answer to the callback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

public class BusinessStatusUpdater {

    public void update(Context context, boolean initializing, int supplierId, int status, ResultCallback callback) {
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder("api/supplier/supplier!updateServiceStatus.action");
        urlBuilder.addParam("supplierId", supplierId);
        urlBuilder.addParam("serviceStatus", status);
        JsonHttpClient httpClient = new JsonHttpClient(context);
        httpClient.getFastJsonRequest(Request.Method.GET, urlBuilder.getUrl(), null, callback);
    }

}
