/*
 * Long helpers for comparing, hashing to an int and finding the largest of one or more values.
 */
package primitives;

import dagger.hilt.internal.Preconditions;

public abstract class Longs {
  public static int compare(long a, long b) {
    return a < b ? -1 : (a > b ? 1 : 0);
  }

  public static int hash(long value) {
    // Folds the high 32 bits into the low ones by XOR, the same result as Long.hashCode.
    return (int) (value ^ (value >>> 32));
  }

  public static long max(long... array) {
    Preconditions.checkArgument(array.length > 0, "Empty array");
    long max = array[0];
    for (int i = 1; i < array.length; i++) {
      long value = array[i];
      if (value > max) {
        max = value;
      }
    }
    return max;
  }
}
