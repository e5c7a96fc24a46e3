/*
 * Holds three int ids, each set once at class initialization from a call to NPFog.d.
 */
package app.resources;

import np.NPFog;

public abstract class ThemeIds {
    public static final int colorAccentId = NPFog.d(2067059405);
    public static final int colorPrimaryId = NPFog.d(2067058895);
    public static final int textColorId = NPFog.d(2067059197);
}
