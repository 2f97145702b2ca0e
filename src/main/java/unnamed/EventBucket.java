/*
 * Groups events under a name in three separate lists, for simple events, parameterized events and
 * error reports. Each add appends in call order with no check for null or duplicates, and the name
 * stays null until setName.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The events and errors collected under one name.
 */
public class EventBucket {

  private String name;
  private final List<SimpleEvent> simpleEvents = new ArrayList<SimpleEvent>();
  private final List<ParameterizedEvent> events = new ArrayList<ParameterizedEvent>();
  private final List<ErrorReport> errors = new ArrayList<ErrorReport>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void addSimpleEvent(SimpleEvent event) {
    simpleEvents.add(event);
  }

  public void addEvent(ParameterizedEvent event) {
    events.add(event);
  }

  public void addError(ErrorReport error) {
    errors.add(error);
  }
}
