/*
 * Static null checks used by the dependency wrappers. Each returns its argument unchanged when it
 * is non-null. On null, requireSet throws IllegalStateException and the others throw
 * NullPointerException.
 */
package app.di2;

public abstract class Preconditions {
    public static void requireSet(Object instance, Class type) {
        if (instance == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNotNull(Object obj) {
        // Calling getClass on null throws NullPointerException, so this line is the null check
        // itself.
        obj.getClass();
        return obj;
    }

    public static Object requireNonNullWithMessage(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static Object requireNonNullProvision(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return obj;
    }
}
