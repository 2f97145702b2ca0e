package unnamed;

/**
 * An error event: when it happened, whose it is, and its message.
 */
public class BaseErrorEvent {

  protected long timestamp;
  protected ErrorKind kind;
  protected String message;

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setKind(ErrorKind kind) {
    this.kind = kind;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
