/*
 * Two list kinds, audio only or video only; getEntries returns both, cached, in declaration order.
 */
package me.caldarex.medialoader_api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaListType {
    ONLY_AUDIO,
    ONLY_VIDEO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }
}
