/*
 * Declares one M2.LongFlag constant, built from a key and 1L, and an array containing it.
 */
package ads;

public abstract class CsiKeys {
    public static final M2.LongFlag additionalVideoCsi =
            new M2.LongFlag("additional_video_csi", 1L);

    public static final M2.LongFlag[] csiKeyList = {
            CsiKeys.additionalVideoCsi
    };
}
