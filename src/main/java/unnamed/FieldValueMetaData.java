/*
 * Holds the wire type code of a field's value, fixed when built.
 */
package unnamed;

public class FieldValueMetaData {

  public final byte type;

  public FieldValueMetaData(byte type) {
    this.type = type;
  }
}
