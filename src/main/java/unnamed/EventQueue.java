/*
 * Holds buckets and records in two lists appended in call order. The getters return the live
 * lists, so changing a returned list changes the queue, and getBucketCount is its size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件队列: named buckets of events, and records that go straight in.
 */
public class EventQueue {

  private final List<EventBucket> buckets = new ArrayList<EventBucket>();
  private final List<BaseRecord> records = new ArrayList<BaseRecord>();

  public int getBucketCount() {
    return buckets.size();
  }

  public List<EventBucket> getBuckets() {
    return buckets;
  }

  public void addBucket(EventBucket bucket) {
    buckets.add(bucket);
  }

  public List<BaseRecord> getRecords() {
    return records;
  }

  public void addRecord(BaseRecord record) {
    records.add(record);
  }
}
