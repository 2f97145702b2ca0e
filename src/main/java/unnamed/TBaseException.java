/*
 * Checked base of the protocol exceptions, built from a message or a cause.
 */
package unnamed;

public class TBaseException extends Exception {

  public TBaseException(String message) {
    super(message);
  }

  public TBaseException(Throwable cause) {
    super(cause);
  }
}
