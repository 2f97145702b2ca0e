/*
 * Reads and writes ActivateMessage as tagged fields, each with a type code and an id, so fields
 * this reader doesn't know are skipped rather than breaking the parse.
 */
package unnamed;

/**
 * 激活消息的标准序列化方案.
 */
class ActivateMessageStandardScheme extends StandardScheme<ActivateMessage> {

  @Override
  public void readStruct(TProtocol iprot, ActivateMessage struct) throws TBaseException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // A field type of 0 marks the end of the struct's fields.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
        case 1: // TS
          if (schemeField.type == 10) {
            struct.ts = iprot.readI64();
            struct.setTsSet(true);
          } else {
            // A ts entry with any type code other than 10 is skipped, not read, so the flag stays
            // clear and the required check below throws.
            ProtocolUtils.skip(iprot, schemeField.type);
          }
          break;
        default:
          ProtocolUtils.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // ts 为必填字段
    if (!struct.isTsSet()) {
      throw new ProtocolException(
          "Required field 'ts' was not found in serialized data! Struct: " + struct.toString());
    }
    struct.validate();
  }

  @Override
  public void writeStruct(TProtocol oprot, ActivateMessage struct) throws ProtocolIOException {
    // Writes ts even when its flag is clear, then a stop marker after the single field.
    struct.validate();

    oprot.writeStructBegin(ActivateMessage.STRUCT_DESC);
    oprot.writeFieldBegin(ActivateMessage.TS_FIELD_DESC);
    oprot.writeI64(struct.ts);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
