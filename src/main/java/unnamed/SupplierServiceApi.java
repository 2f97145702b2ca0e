/*
 * Asks for one supplier's service status with a GET to the serviceStatus action, adding supplierId
 * to the URL through ApiUrlBuilder. The response is then left to JsonHttpClient and the given
 * callback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

public class SupplierServiceApi {

    public void getServiceStatus(Context context, int supplierId, ResultCallback callback) {
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder("api/supplier/supplier!serviceStatus.action");
        urlBuilder.addParam("supplierId", supplierId);
        JsonHttpClient httpClient = new JsonHttpClient(context);
        httpClient.getFastJsonRequest(Request.Method.GET, urlBuilder.getUrl(), null, callback);
    }

}
