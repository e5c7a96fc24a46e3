/*
 * Int helpers for narrowing a long with a range check, comparing two ints and copying a collection
 * of numbers into an int array.
 */
package primitives;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

import dagger.hilt.internal.Preconditions;

public abstract class Ints {
  public static int checkedCast(long value) {
    // The cast keeps only the low 32 bits, so comparing back with the long catches overflow:
    // 2147483648 casts to -2147483648 and fails.
    int result = (int) value;
    Preconditions.checkArgument(result == value, "Out of range: %s", value);
    return result;
  }

  public static int compare(int a, int b) {
    return a < b ? -1 : (a > b ? 1 : 0);
  }

  public static int[] toArray(Collection<? extends Number> collection) {
    if (collection instanceof IntArrayAsList) {
      throw null;
    }
    Object[] boxedArray = collection.toArray();
    int len = boxedArray.length;
    int[] array = new int[len];
    for (int i = 0; i < len; i++) {
      array[i] = ((Number) Preconditions.checkNotNull(boxedArray[i])).intValue();
    }
    return array;
  }

  private static abstract class IntArrayAsList extends AbstractList<Integer> implements RandomAccess, Serializable {
  }
}
