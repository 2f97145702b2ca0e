package unnamed;

/**
 * A field header: type 0 is the stop that ends a struct.
 */
public class TField {

  public final String name;
  public final byte type;
  public final short id;

  public TField(String name, byte type, short id) {
    this.name = name;
    this.type = type;
    this.id = id;
  }
}
