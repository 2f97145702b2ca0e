/*
 * Wraps each call in a Volley request whose body is parsed into a fastjson object and split by its
 * code into onSuccess or onMessage. getFastJsonRequest calls onStart, may show a loading dialog,
 * and queues the request on one queue shared by all instances; onRequestFinished closes the dialog
 * before either callback runs.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Sends a request through Volley and reports the server's answer, {"code":0,"data":...} or
 * {"code":1,"message":"..."}, to a ResultCallback.
 */
public class JsonHttpClient {

    private static RequestQueue requestQueue;

    private final Context context;
    private String loadingMessage;
    private ProgressDialog progressDialog;

    public JsonHttpClient(Context context) {
        this.context = context;
        // The first client made creates the shared queue from the application context, so the
        // queue does not hold on to an activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public void getFastJsonRequest(int method, String url, final Map<String, String> params,
            final ResultCallback callback) {
        Request<JSONObject> request = new Request<JSONObject>(method, url,
                new VolleyErrorForwarder(this, callback)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // The body is read as UTF-8 whatever charset the headers give; any failure becomes
                // a ParseError, which Volley sends to the error listener instead of
                // deliverResponse.
                try {
                    return Response.success(JSON.parseObject(new String(response.data, "UTF-8")),
                            HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject answer) {
                onRequestFinished();
                // getIntValue gives 0 when code is missing, so such an answer also goes to
                // onSuccess, with null data if data is missing too.
                if (answer.getIntValue("code") == 0) {
                    callback.onSuccess(answer.get("data"));
                } else {
                    callback.onMessage(answer.getString("message"));
                }
            }
        };
        // Turns off Volley's response cache, so every call goes to the server.
        request.setShouldCache(false);
        callback.onStart();
        // ProgressDialog needs an activity window, so a non-activity context or a null message
        // means no dialog.
        if (loadingMessage != null && context instanceof Activity) {
            progressDialog = ProgressDialog.show(context, null, loadingMessage, true, true);
        }
        requestQueue.add(request);
    }

    /**
     * Ends the loading message once the answer or the error is in.
     */
    public void onRequestFinished() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
