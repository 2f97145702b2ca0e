/*
 * Sets, clears and tests one bit of a byte, position 0 being the lowest; setBit(5, 1, true) gives
 * 7.
 */
package unnamed;

public class BitUtils {

  public static byte setBit(byte bits, int position, boolean value) {
    return (byte) (value ? bits | (1 << position) : bits & ~(1 << position));
  }

  public static boolean testBit(byte bits, int position) {
    return (bits & (1 << position)) != 0;
  }
}
