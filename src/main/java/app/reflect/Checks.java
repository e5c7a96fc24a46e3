package app.reflect;

/** Argument checks used by the reflection helpers (TypeToken). */
public final class Checks {
    private Checks() {
    }

    /** Returns the value, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
