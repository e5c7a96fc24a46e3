/*
 * Static precondition helpers: two reject null references with NullPointerException, and one
 * throws IllegalStateException with a formatted message when a condition is false.
 */
package app.checks;

public abstract class Checks {
  public static Object checkNotNull(Object obj) {
    // Calling getClass on null throws NullPointerException, which serves as the null check.
    obj.getClass();
    return obj;
  }

  public static Object checkNotNullMessage(Object obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
    if (!expression) {
      throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
    }
  }
}
