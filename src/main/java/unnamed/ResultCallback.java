package unnamed;

import com.android.volley.VolleyError;

/**
 * A request reports its outcome to the caller through these hooks.
 */
public interface ResultCallback {

    /** The request is queued; one of the other hooks follows with its outcome. */
    void onStart();

    void onError(VolleyError error);

    void onSuccess(Object result);

    void onMessage(String message);
}
