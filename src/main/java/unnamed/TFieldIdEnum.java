package unnamed;

/**
 * A struct's field: its id on the wire and its name.
 */
public interface TFieldIdEnum {

  short getThriftFieldId();

  String getFieldName();
}
