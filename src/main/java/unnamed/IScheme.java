package unnamed;

/**
 * One way of laying a struct out on a protocol.
 */
public interface IScheme<T extends TBase> {

  void readStruct(TProtocol iprot, T struct) throws TBaseException;

  void writeStruct(TProtocol oprot, T struct) throws TBaseException;
}
