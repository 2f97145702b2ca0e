/*
 * Builds a named event carrying up to ten converted parameters, a count and an optional duration,
 * and files it into the queue bucket with the matching name. Static helpers build an EventRecord
 * and a combined key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 带参事件.
 */
public class ParameterizedEvent extends BaseEvent implements EventSink {

  /**
   * Creates a parameterized event.
   *
   * @param name Event name
   * @param attributes Event attributes
   * @param ms Duration
   * @param cnt Counting
   */
  public ParameterizedEvent(String name, Map<String, Object> attributes, long ms, int cnt) {
    this.setName(name);
    this.setTimestamp(System.currentTimeMillis());
    // attributes must not be null. An empty map leaves params unset.
    if (attributes.size() > 0) {
      this.setParams(convertParams(attributes));
    }
    // A count of zero or below becomes 1, so cnt 0 gives 1 and cnt 3 stays 3. Duration is set only
    // when positive.
    this.setCount(cnt <= 0 ? 1 : cnt);
    if (ms > 0) {
      this.setDuration(ms);
    }
  }

  public static EventRecord createRecord(String name, String tag, Map<String, Object> attributes) {
    EventRecord record = new EventRecord();
    record.name = name;
    record.tag = tag;
    // The caller's map is stored by reference, so later changes to it show through the record.
    record.params = attributes;
    return record;
  }

  /**
   * Creates the key of a parameterized event from its name and key.
   *
   * @return Event key
   */
  public static String joinKeys(String evtName, String evtKey, Map<String, Object> attributes) {
    // Joins only the name and the key, so "pay" and "ok" give "payok". attributes takes no part.
    return evtName + evtKey;
  }

  /**
   * 转换事件参数列表，最多10个.
   *
   * @param attributes 属性集合
   * @return 转换后的参数
   */
  private HashMap<String, EventParam> convertParams(Map<String, Object> attributes) {
    Iterator<Map.Entry<String, Object>> iterator = attributes.entrySet().iterator();
    HashMap<String, EventParam> params = new HashMap<String, EventParam>();
    int counter = 0;
    // Values of any other type, such as Boolean or null, set nothing on param. Only params whose
    // isSet() is true are stored and counted toward ten. With more entries, the map's iteration
    // order decides which ten are kept.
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
        // longValue truncates toward zero, so 2.9 is stored as 2.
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
    // Searches the buckets in order for this name. If none matches, a new bucket is created and
    // appended before the event is added.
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
    bucket.addEvent(this);
  }
}
