/*
 * Hashes a float exactly as a boxed Float would.
 */
package primitives;

public abstract class Floats {
  public static int hash(float value) {
    return Float.valueOf(value).hashCode();
  }
}
