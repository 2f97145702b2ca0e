/*
 * Volley error listener that first tells the JsonHttpClient the request has finished, prints the
 * stack trace, then passes the error to the caller's ResultCallback.onError.
 */
package unnamed;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class VolleyErrorForwarder implements ErrorListener {
    private final ResultCallback callback;
    final JsonHttpClient client;

    VolleyErrorForwarder(JsonHttpClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.client.onRequestFinished();
        error.printStackTrace();
        this.callback.onError(error);
    }
}
