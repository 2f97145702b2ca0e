/*
 * Sets one order's status on the server with a GET whose URL carries orderId and the new
 * orderStatus; JsonHttpClient delivers the answer to the callback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

public class OrderStatusRequest {

    public void changeOrderStatus(Context context, int orderId, int status, ResultCallback callback) {
        ApiUrlBuilder urlBuilder = new ApiUrlBuilder("api/supplier/order!updateStatus.action");
        urlBuilder.addParam("orderId", orderId);
        urlBuilder.addParam("orderStatus", status);
        JsonHttpClient httpClient = new JsonHttpClient(context);
        httpClient.getFastJsonRequest(Request.Method.GET, urlBuilder.getUrl(), null, callback);
    }

}
