/*
 * Declares the read and write primitives a scheme calls to move a struct's fields, each able to
 * throw ProtocolIOException. A reader loops on readFieldBegin until it returns a field of type 0,
 * and a writer ends a struct's fields with writeFieldStop.
 */
package unnamed;

/**
 * Reads and writes the values of structs. Structs use the standard scheme unless the protocol
 * names another.
 */
public abstract class TProtocol {

  /**
   * Subclasses override this to name another scheme class, as TBinaryProtocol does in its tuple
   * mode.
   */
  public Class<? extends IScheme> getSchemeType() {
    return StandardScheme.class;
  }

  public abstract void writeStructBegin(TStruct struct) throws ProtocolIOException;

  public abstract void writeStructEnd() throws ProtocolIOException;

  public abstract void writeFieldBegin(TField field) throws ProtocolIOException;

  public abstract void writeFieldEnd() throws ProtocolIOException;

  public abstract void writeFieldStop() throws ProtocolIOException;

  public abstract void writeI64(long value) throws ProtocolIOException;

  public abstract void readStructBegin() throws ProtocolIOException;

  public abstract void readStructEnd() throws ProtocolIOException;

  public abstract TField readFieldBegin() throws ProtocolIOException;

  public abstract void readFieldEnd() throws ProtocolIOException;

  public abstract byte readByte() throws ProtocolIOException;

  public abstract short readI16() throws ProtocolIOException;

  public abstract int readI32() throws ProtocolIOException;

  public abstract long readI64() throws ProtocolIOException;

  public abstract byte[] readBinary() throws ProtocolIOException;
}
