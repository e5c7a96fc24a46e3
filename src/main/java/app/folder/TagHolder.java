/*
 * Holds a public, non-final static tag string that any code can reassign.
 */
package app.folder;

public abstract class TagHolder {
	public static String tag = "y5.m";
}
