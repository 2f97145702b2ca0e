/*
 * Skips over one value of any Thrift type by reading and dropping it, recursing into structs,
 * maps, sets and lists; an unknown type code throws ProtocolException.
 */
package unnamed;

public class ProtocolUtils {

  /**
   * Reads past one value of the given type.
   */
  public static void skip(TProtocol prot, byte type) throws TBaseException {
    switch (type) {
      case 2: // bool
      case 3: // byte
        prot.readByte();
        break;
      // A double is 8 bytes on the wire, so it is skipped as an i64.
      case 4: // double
      case 10: // i64
        prot.readI64();
        break;
      case 6: // i16
        prot.readI16();
        break;
      case 8: // i32
        prot.readI32();
        break;
      case 11: // string
        prot.readBinary();
        break;
      case 12: // struct
        while (true) {
          TField field = prot.readFieldBegin();
          if (field.type == 0) {
            break;
          }
          skip(prot, field.type);
        }
        break;
      // A map starts with its key type byte, value type byte and i32 entry count; a count of 0 or
      // less skips no entries.
      case 13: { // map
        byte keyType = prot.readByte();
        byte valueType = prot.readByte();
        for (int i = prot.readI32(); i > 0; i--) {
          skip(prot, keyType);
          skip(prot, valueType);
        }
        break;
      }
      case 14: // set
      case 15: { // list
        byte elemType = prot.readByte();
        for (int i = prot.readI32(); i > 0; i--) {
          skip(prot, elemType);
        }
        break;
      }
      default:
        throw new ProtocolException("Unknown field type " + type);
    }
  }
}
