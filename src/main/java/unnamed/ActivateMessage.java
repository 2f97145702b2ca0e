/*
 * Holds an activation message with one required long field, ts, and serializes it through
 * whichever scheme the protocol names. read and write look up the protocol's scheme type in a
 * static map and pass the work to a freshly made standard or tuple scheme. Those schemes read or
 * write ts and set its flag. A bit in bitfield records whether ts was assigned, so a zero
 * timestamp can be told apart from one that never arrived.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * 激活消息.
 */
public class ActivateMessage implements TBase<ActivateMessage, ActivateMessageField>,
    Serializable, Cloneable {

  static final TStruct STRUCT_DESC = new TStruct("ActivateMsg");
  static final TField TS_FIELD_DESC = new TField("ts", (byte) 10, (short) 1);

  /**
   * Keyed by scheme class. A protocol whose getSchemeType() matches neither key gets null here,
   * and read or write then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
      new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ActivateMessageStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ActivateMessageTupleSchemeFactory());
  }

  public long ts; // required

  // isset id assignments
  private static final int TS_ISSET_ID = 0;
  private byte bitfield = 0;
  /**
   * Unmodifiable once built, and the static block also registers it with FieldMetaData under this
   * class.
   */
  public static final Map<ActivateMessageField, FieldMetaData> metaDataMap;
  static {
    Map<ActivateMessageField, FieldMetaData> tmpMap =
        new EnumMap<ActivateMessageField, FieldMetaData>(ActivateMessageField.class);
    tmpMap.put(ActivateMessageField.TS, new FieldMetaData("ts", (byte) 1,
        new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.register(ActivateMessage.class, metaDataMap);
  }

  public ActivateMessage() {}

  public ActivateMessage(long ts) {
    this();
    this.ts = ts;
    this.setTsSet(true);
  }

  @Override
  public void read(TProtocol iprot) throws TBaseException {
    schemes.get(iprot.getSchemeType()).getScheme().readStruct(iprot, this);
  }

  public void setTsSet(boolean value) {
    this.bitfield = BitUtils.setBit(bitfield, TS_ISSET_ID, value);
  }

  public boolean isTsSet() {
    return BitUtils.testBit(bitfield, TS_ISSET_ID);
  }

  public void validate() {}

  @Override
  public void write(TProtocol oprot) throws TBaseException {
    schemes.get(oprot.getSchemeType()).getScheme().writeStruct(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ActivateMsg(");
    sb.append("ts:").append(this.ts);
    sb.append(")");
    return sb.toString();
  }
}
