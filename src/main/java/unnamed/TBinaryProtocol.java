/*
 * Reads and writes Thrift binary values over Data streams, rethrowing each I/O failure, an early
 * end of stream included, as ProtocolIOException. Struct begin and end and field end write and
 * read nothing, so a struct on the wire is only its field headers, values and the stop byte.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Thrift's binary layout: a field header is its type byte and i16 id, numbers are big-endian, a
 * string is its i32 length and bytes, and a stop byte ends a struct. With tuple set, structs are
 * written by the tuple scheme.
 */
public class TBinaryProtocol extends TProtocol {

  private final DataInputStream in;
  private final DataOutputStream out;
  private final boolean tuple;

  public TBinaryProtocol(InputStream in, OutputStream out, boolean tuple) {
    // Either stream may be null, for a protocol used only to read or only to write; the missing
    // side then cannot be used.
    this.in = in == null ? null : new DataInputStream(in);
    this.out = out == null ? null : new DataOutputStream(out);
    this.tuple = tuple;
  }

  @Override
  public Class<? extends IScheme> getSchemeType() {
    // Lets callers pick the tuple or standard scheme class from the flag given at construction.
    return tuple ? TupleScheme.class : StandardScheme.class;
  }

  @Override
  public void writeStructBegin(TStruct struct) {
  }

  @Override
  public void writeStructEnd() {
  }

  @Override
  public void writeFieldBegin(TField field) throws ProtocolIOException {
    try {
      out.writeByte(field.type);
      out.writeShort(field.id);
    } catch (IOException e) {
      throw new ProtocolIOException(e);
    }
  }

  @Override
  public void writeFieldEnd() {
  }

  @Override
  public void writeFieldStop() throws ProtocolIOException {
    try {
      out.writeByte(0);
    } catch (IOException e) {
      throw new ProtocolIOException(e);
    }
  }

  @Override
  public void writeI64(long value) throws ProtocolIOException {
    try {
      out.writeLong(value);
    } catch (IOException e) {
      throw new ProtocolIOException(e);
    }
  }

  @Override
  public void readStructBegin() {
  }

  @Override
  public void readStructEnd() {
  }

  @Override
  public TField readFieldBegin() throws ProtocolIOException {
    byte type = readByte();
    // A stop has no id after its type, so the id is read only for other types; the name is always
    // empty because the binary layout carries no names.
    return new TField("", type, type == 0 ? 0 : readI16());
  }

  @Override
  public void readFieldEnd() {
  }

  @Override
  public byte readByte() throws ProtocolIOException {
    try {
      return in.readByte();
    } catch (IOException e) {
      throw new ProtocolIOException(e);
    }
  }

  @Override
  public short readI16() throws ProtocolIOException {
    try {
      return in.readShort();
    } catch (IOException e) {
      throw new ProtocolIOException(e);
    }
  }

  @Override
  public int readI32() throws ProtocolIOException {
    try {
      return in.readInt();
    } catch (IOException e) {
      throw new ProtocolIOException(e);
    }
  }

  @Override
  public long readI64() throws ProtocolIOException {
    try {
      return in.readLong();
    } catch (IOException e) {
      throw new ProtocolIOException(e);
    }
  }

  @Override
  public byte[] readBinary() throws ProtocolIOException {
    // Reads the i32 length, then blocks in readFully until that many bytes arrive; a stream ending
    // sooner gives an EOFException, wrapped.
    byte[] bytes = new byte[readI32()];
    try {
      in.readFully(bytes);
    } catch (IOException e) {
      throw new ProtocolIOException(e);
    }
    return bytes;
  }
}
