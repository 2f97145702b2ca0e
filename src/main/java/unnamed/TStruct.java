/*
 * Names a struct for writeStructBegin; the binary protocol writes no part of it.
 */
package unnamed;

public class TStruct {

  public final String name;

  public TStruct(String name) {
    this.name = name;
  }
}
