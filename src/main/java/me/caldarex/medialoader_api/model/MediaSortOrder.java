/*
 * Audio sort choices, by title or by album; getEntries returns both, cached, in declaration order.
 */
package me.caldarex.medialoader_api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaSortOrder {
    SORT_AUDIO_BY_TITLE,
    SORT_AUDIO_BY_ALBUM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }
}
