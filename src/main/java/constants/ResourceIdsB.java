/*
 * Holds two integer constants from consecutive NPFog.d arguments, computed at class
 * initialization.
 */
package constants;

import np.NPFog;

public abstract class ResourceIdsB {
    public static final int firstId = NPFog.d(2067190478);
    public static final int secondId = NPFog.d(2067190479);
}
