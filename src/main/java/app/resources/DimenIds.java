/*
 * Holds two int ids, each set once at class initialization from a call to NPFog.d.
 */
package app.resources;

import np.NPFog;

public abstract class DimenIds {
    public static final int marginLargeId = NPFog.d(2067255956);
    public static final int marginSmallId = NPFog.d(2067255957);
}
