package unnamed;

/**
 * An event parameter: a string or a long.
 */
public class EventParam {

  private String stringValue;
  private Long longValue;

  public void setStringValue(String stringValue) {
    this.stringValue = stringValue;
  }

  public void setLongValue(long longValue) {
    this.longValue = longValue;
  }

  public boolean isSet() {
    return stringValue != null || longValue != null;
  }
}
