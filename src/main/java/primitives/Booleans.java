/*
 * Orders booleans with false before true; equal values compare as zero.
 */
package primitives;

public abstract class Booleans {
  public static int compare(boolean aBoolean, boolean bBoolean) {
    return aBoolean == bBoolean ? 0 : (aBoolean ? 1 : -1);
  }
}
