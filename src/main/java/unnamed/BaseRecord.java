package unnamed;

/**
 * A record that goes onto the event queue as it is, outside the named buckets.
 */
public class BaseRecord extends EventRecord {
}
