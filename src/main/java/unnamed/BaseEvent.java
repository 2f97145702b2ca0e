package unnamed;

import java.util.Map;

/**
 * An event: its name, when it happened, at most 10 parameters, how often and how long.
 */
public class BaseEvent {

  protected String name;
  protected long timestamp;
  protected Map<String, EventParam> params;
  protected int count;
  protected long duration;

  public void setName(String name) {
    this.name = name;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public Map<String, EventParam> getParams() {
    return params;
  }

  public void setParams(Map<String, EventParam> params) {
    this.params = params;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }
}
