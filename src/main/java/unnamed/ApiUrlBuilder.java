/*
 * Builds a GET URL by appending query parameters to a fixed host plus the given path; a null value
 * is sent as an empty string.
 */
package unnamed;

import android.net.Uri;

public class ApiUrlBuilder {

    private Uri.Builder builder;

    public ApiUrlBuilder(String api) {
        builder = Uri.parse("http://www.api.example/" + api).buildUpon();
    }

    public void addParam(String k, Object v) {
        if (v == null) {
            v = "";
        }
        builder.appendQueryParameter(k, String.valueOf(v));
    }

    public String getUrl() {
        return builder.toString();
    }
}
