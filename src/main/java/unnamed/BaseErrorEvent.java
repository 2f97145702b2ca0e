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

  public ErrorKind getKind() {
    return kind;
  }

  public void setKind(ErrorKind kind) {
    this.kind = kind;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
