/*
 * Static helpers for media lists: an order-sensitive comparison by id and an in-place swap of two
 * positions.
 */
package app.util;

import java.util.Collections;
import java.util.List;

import me.caldarex.medialoader_api.model.Media;

/**
 * List helpers shared by the media lists and the drag-to-reorder callback.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True when both lists hold media with the same ids in the same order; states and other fields
     * are not compared.
     */
    public static boolean hasSameMediaIds(List<Media> first, List<Media> second) {
        // Lists of different sizes count as unequal at once, before any id is read.
        if (first.size() != second.size()) {
            return false;
        }
        // Compares position by position with equals. For example, ids [a, b] against [b, a] fail
        // at index 0.
        for (int i = 0; i < first.size(); i++) {
            if (!first.get(i).getId().equals(second.get(i).getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps the elements at the two positions in place.
     */
    public static void swap(List list, int from, int to) {
        // Out-of-range positions throw IndexOutOfBoundsException. Moving an item several rows
        // takes one swap per step to shift the items in between.
        Collections.swap(list, from, to);
    }
}
