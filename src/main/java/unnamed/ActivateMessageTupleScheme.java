/*
 * Writes and reads ts as a bare long with no struct header, field header or stop marker, so both
 * sides must agree on the field list. Reading sets the flag unconditionally.
 */
package unnamed;

class ActivateMessageTupleScheme extends TupleScheme {

  @Override
  public void writeStruct(TProtocol prot, TBase struct) throws ProtocolIOException {
    this.writeTs(prot, (ActivateMessage) struct);
  }

  public void writeTs(TProtocol prot, ActivateMessage struct) throws ProtocolIOException {
    // Casts to TBinaryProtocol, so any other protocol type throws ClassCastException.
    TBinaryProtocol oprot = (TBinaryProtocol) prot;
    oprot.writeI64(struct.ts);
  }

  @Override
  public void readStruct(TProtocol prot, TBase struct) throws ProtocolIOException {
    this.readTs(prot, (ActivateMessage) struct);
  }

  public void readTs(TProtocol prot, ActivateMessage struct) throws ProtocolIOException {
    TBinaryProtocol iprot = (TBinaryProtocol) prot;
    struct.ts = iprot.readI64();
    struct.setTsSet(true);
  }

}
