package unnamed;

import java.io.IOException;

/**
 * The protocol's stream failed or ended.
 */
public class ProtocolIOException extends TBaseException {

  public ProtocolIOException(IOException cause) {
    super(cause);
  }
}
