/*
 * Compares two Media items by title through AudioLoader.compareTitles, for use as a sort function.
 */
package app.media.library;

import kotlin.jvm.functions.Function2;

import me.caldarex.medialoader_api.model.Media;

public final class TitleSortFunction implements Function2 {
    @Override
    public final Object invoke(Object a, Object b) {
        return AudioLoader.compareTitles((Media) a, (Media) b);
    }
}
