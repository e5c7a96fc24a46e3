/*
 * Wraps an array of enum constants as EnumEntries backed by EnumArrayList.
 */
package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public abstract class EnumEntryFactory {
    public static final EnumEntries enumEntriesOf(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new EnumArrayList(entries);
    }
}
