package unnamed;

import com.android.volley.VolleyError;

/**
 * A request reports its outcome to the caller through these hooks.
 */
public interface ResultCallback {

    void onFinish();

    void onError(VolleyError error);

    void onSuccess(Object result);

    void onMessage(String message);
}
