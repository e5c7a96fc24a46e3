/*
 * Two dialog id constants, each computed at class load by NPFog.d.
 */
package app.ids;

import np.NPFog;

public abstract class DialogIds {
	public static final int dialogIdPrimary = NPFog.d(2067321513);
	public static final int dialogIdSecondary = NPFog.d(2067321514);
}
