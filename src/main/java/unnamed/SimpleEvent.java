/*
 * Builds a named custom event with up to ten converted parameters and a count. addTo then files it
 * under the queue bucket of the given name through addSimpleEvent.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents the custom event that we want to collect.
 *
 */
public class SimpleEvent extends BaseEvent implements EventSink {

  /**
   * Creates a simple event.
   *
   * @param name Event name.
   * @param attributes Map of properties to collect.
   */
  public SimpleEvent(String name, Map<String, Object> attributes) {
    this.setName(name);
    this.setTimestamp(System.currentTimeMillis());
    // attributes must not be null. An empty map leaves params unset.
    if (attributes.size() > 0) {
      this.setParams(convertParams(attributes));
    }
    // Keeps an existing positive count and otherwise sets 1.
    this.setCount(count > 0 ? count : 1);
  }

  /**
   * Converts at most 10 properties into event parameters.
   *
   * @param attributes Map of original properties
   * @return Converted properties
   */
  private HashMap<String, EventParam> convertParams(Map<String, Object> attributes) {
    Iterator<Map.Entry<String, Object>> iterator = attributes.entrySet().iterator();
    HashMap<String, EventParam> params = new HashMap<String, EventParam>();
    int counter = 0;
    // Values of any other type, such as Boolean or null, set nothing on param. Only params whose
    // isSet() is true are stored and use one of the ten slots. Past ten, the map's iteration order
    // decides which entries are kept.
    while (counter < 10 && iterator.hasNext()) {
      Map.Entry<String, Object> entry = iterator.next();
      EventParam param = new EventParam();
      Object value = entry.getValue();
      if (value instanceof String) {
        param.setStringValue((String) value);
      } else if (value instanceof Long) {
        param.setLongValue((Long) value);
      } else if (value instanceof Integer) {
        param
            .setLongValue(((Integer) value).longValue());
      } else if (value instanceof Float) {
        // longValue truncates toward zero, so 2.9f becomes 2 and -1.5 becomes -1.
        param
            .setLongValue(((Float) value).longValue());
      } else if (value instanceof Double) {
        param
            .setLongValue(((Double) value).longValue());
      }
      if (param.isSet()) {
        params.put(entry.getKey(), param);
        counter++;
      }
    }
    return params;
  }

  @Override
  public void addTo(EventQueue queue, String name) {
    // Reuses the first bucket with the same name, or else creates and appends one.
    EventBucket bucket = null;
    if (queue.getBucketCount() > 0) {
      for (EventBucket eventBucket : queue.getBuckets()) {
        if (name.equals(eventBucket.getName())) {
          bucket = eventBucket;
          break;
        }
      }
    }
    if (bucket == null) {
      bucket = new EventBucket();
      bucket.setName(name);
      queue.addBucket(bucket);
    }
    bucket.addSimpleEvent(this);

  }
}
