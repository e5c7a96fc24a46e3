/*
 * Holds one mutable static string that names a fragment class.
 */
package app.album.viewmodel;

public abstract class AlbumIntentNames {
	public static String FRAGMENT_CLASS_NAME = "E5.F";
}
