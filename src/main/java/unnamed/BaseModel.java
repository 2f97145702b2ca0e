/*
 * Empty abstract base for models; the JSON constructor ignores its argument.
 */
package unnamed;

import org.json.JSONObject;

public abstract class BaseModel {
    public BaseModel() {
    }

    public BaseModel(JSONObject object) {
    }
}
