/*
 * Asks the server for one page of a seller's orders in a given status, with supplierId,
 * orderStatus, pageNum and pageSize as parameters of the built URL on a GET; JsonHttpClient passes
 * the answer to the callback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

public class OrderRequest {

    public void getOrderList(Context context, int loadType, int supplierId, int orderStatus, int pageNum, int pageSize, ResultCallback callback) {
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder("api/supplier/order!list.action");
        urlBuilder.addParam("supplierId", supplierId);
        urlBuilder.addParam("orderStatus", orderStatus);
        urlBuilder.addParam("pageNum", pageNum);
        urlBuilder.addParam("pageSize", pageSize);
        JsonHttpClient httpClient = new JsonHttpClient(context);
        httpClient.getFastJsonRequest(Request.Method.GET, urlBuilder.getUrl(), null, callback);
    }

}
