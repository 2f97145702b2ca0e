/*
 * Lists the fields of ActivateMessage, pairing each with its numeric field id and wire name. The
 * static block indexes every constant by name in byName.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ActivateMessageField implements TFieldIdEnum {

  TS((short) 1, "ts");

  /**
   * Filled once at class load. Names must be unique, or a later constant replaces an earlier one.
   */
  private static final Map<String, ActivateMessageField> byName =
      new HashMap<String, ActivateMessageField>();

  static {
    for (ActivateMessageField field : EnumSet.allOf(ActivateMessageField.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  private final short thriftId;
  private final String fieldName;

  ActivateMessageField(short _id, String _name) {
    this.thriftId = _id;
    this.fieldName = _name;
  }

  @Override
  public short getThriftFieldId() {
    return this.thriftId;
  }

  public String getFieldName() {
    return this.fieldName;
  }
}
