/*
 * Holds one key with an int value through plain accessors; until set, the key is null and the
 * value 0.
 */
package unnamed;

/**
 * A key with its int value.
 */
public class BaseJsonPair {

  private String key;
  private int value;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }
}
