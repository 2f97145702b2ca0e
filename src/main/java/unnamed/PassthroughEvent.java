/*
 * Adds itself straight to the queue's records through addRecord, ignoring the name.
 */
package unnamed;

/**
 * 直接加入事件队列的记录.
 *
 */
public class PassthroughEvent extends BaseRecord implements EventSink {

  @Override
  public void addTo(EventQueue queue, String name) {
    queue.addRecord(this);
  }
}
