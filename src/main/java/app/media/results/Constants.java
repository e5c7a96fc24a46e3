/*
 * Holds one public static, non-final string named as a log tag.
 */
package app.media.results;

public abstract class Constants {

    public static String logTag = "G5.x";
}
