/*
 * Builds a key/value pair from JSON array text such as ["clicks",3]. Element 0 becomes the key and
 * element 1 the int value.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("unused")
public class JsonValuePair extends BaseJsonPair {

  public JsonValuePair() {
    super();
  }

  public JsonValuePair(String payload) throws JSONException {
    super();
    this.readFrom(new JSONArray(payload));
  }

  private void readFrom(JSONArray object) throws JSONException {
    this.setKey(object.getString(0));
    this.setValue(object.getInt(1));
  }

}
