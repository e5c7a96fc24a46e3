/*
 * Two media states, each carrying a lowercase string, "active" or "none", read through getValue;
 * getEntries returns both in declaration order.
 */
package me.caldarex.medialoader_api.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MediaState {
    ACTIVE("active"),
    NONE("none");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    MediaState(String value) {
        this.value = value;
    }

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
