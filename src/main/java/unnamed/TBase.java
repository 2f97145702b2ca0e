package unnamed;

/**
 * A struct that writes itself to, and reads itself from, a protocol.
 */
public interface TBase<T extends TBase<T, F>, F extends TFieldIdEnum> {

  void read(TProtocol iprot) throws TBaseException;

  void write(TProtocol oprot) throws TBaseException;
}
