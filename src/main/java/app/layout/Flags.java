/*
 * Immutable pair of boolean flags, returned by Layout.getFlags.
 */
package app.layout;

public class Flags {
    public final boolean primary;
    public final boolean secondary;

    public Flags(boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
