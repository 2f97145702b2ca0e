/*
 * Abstract base for an API call: it holds a changeable URL, and each subclass supplies the
 * request's JSON parameters and its HTTP method name, such as POST or GET.
 */
package unnamed;

import org.json.JSONObject;

public abstract class ApiRequest {

    protected static String POST_METHOD = "POST";
    protected static String GET_METHOD = "GET";
    public String url;

    public ApiRequest(String url) {
        this.url = url;
    }

    public abstract JSONObject getParams();

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract String getMethod();

    protected String getPostMethod() {
        return POST_METHOD;
    }

    public String getUrl() {
        return url;
    }
}
