package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A field's name, whether it is required (1) and its value's type, registered per struct class.
 */
public class FieldMetaData {

  private static final Map<Class<?>, Map<? extends TFieldIdEnum, FieldMetaData>> structMap =
      new HashMap<Class<?>, Map<? extends TFieldIdEnum, FieldMetaData>>();

  public final String fieldName;
  public final byte requirementType;
  public final FieldValueMetaData valueMetaData;

  public FieldMetaData(String name, byte req, FieldValueMetaData vMetaData) {
    this.fieldName = name;
    this.requirementType = req;
    this.valueMetaData = vMetaData;
  }

  public static synchronized void register(Class<?> sClass,
      Map<? extends TFieldIdEnum, FieldMetaData> map) {
    structMap.put(sClass, map);
  }

}
