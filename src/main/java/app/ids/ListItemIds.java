/*
 * Fourteen list item id constants, each computed by passing an integer literal to NPFog.d rather
 * than written as a plain value.
 */
package app.ids;

import np.NPFog;

public abstract class ListItemIds {
	/**
	 * The values are fixed when the class initializes, so reading any one field runs all fourteen
	 * NPFog.d calls once.
	 */
	public static final int itemIdOne = NPFog.d(2065880053);
	public static final int itemIdTwo = NPFog.d(2065880054);
	public static final int itemIdThree = NPFog.d(2065880055);
	public static final int itemIdFour = NPFog.d(2065880048);
	public static final int itemIdFive = NPFog.d(2065880049);
	public static final int itemIdSix = NPFog.d(2065880050);
	public static final int itemIdSeven = NPFog.d(2065880051);
	public static final int itemIdEight = NPFog.d(2065880034);
	public static final int itemIdNine = NPFog.d(2065880035);
	public static final int itemIdTen = NPFog.d(2065880028);
	public static final int itemIdEleven = NPFog.d(2065880029);
	public static final int itemIdTwelve = NPFog.d(2065880030);
	public static final int itemIdThirteen = NPFog.d(2065880031);
	public static final int itemIdFourteen = NPFog.d(2065880024);
}
