/*
 * Serializable event record whose timestamp defaults to its construction time.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

/**
 * 事件记录.
 */
public class EventRecord implements Serializable {

  public String name;
  public String tag;
  public long timestamp = System.currentTimeMillis();
  public Map<String, Object> params;
}
