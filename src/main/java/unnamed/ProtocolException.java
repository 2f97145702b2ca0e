package unnamed;

/**
 * The data does not make the struct that it should.
 */
public class ProtocolException extends TBaseException {

  public ProtocolException(String message) {
    super(message);
  }
}
