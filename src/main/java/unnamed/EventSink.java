package unnamed;

/**
 * Something that files itself into an event queue under a name.
 */
public interface EventSink {

  void addTo(EventQueue queue, String name);
}
