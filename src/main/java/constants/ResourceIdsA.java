/*
 * Holds one integer constant, computed once at class initialization by NPFog.d.
 */
package constants;

import np.NPFog;

public abstract class ResourceIdsA {
    public static final int resourceId = np.NPFog.d(2067059305);
}
