/*
 * Hands out an IScheme, untyped, for reading and writing structs.
 */
package unnamed;

public interface SchemeFactory {

  IScheme getScheme();
}
