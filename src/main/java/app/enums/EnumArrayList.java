/*
 * Exposes a fixed array of enum constants as a read-only Kotlin EnumEntries list. Lookups never
 * scan: an element is found by its ordinal and accepted only if the array holds that same constant
 * at that index. The overloads that take Object turn away anything that is not an Enum before
 * handing over to the typed Entry methods.
 */
package app.enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

final class EnumArrayList extends AbstractList implements EnumEntries, Serializable {
    /**
     * Kept as passed, not copied; lookups rely on each constant sitting at the index equal to its
     * ordinal.
     */
    private final Enum[] entries;

    public EnumArrayList(Enum[] entries) {
        super();
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        return containsEntry((Enum) obj);
    }

    @Override
    public int getSize() {
        return entries.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return indexOfEntry((Enum) obj);
    }

    // An entry belongs to this list when its ordinal points back at the same constant.
    public boolean containsEntry(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // getOrNull yields null for an ordinal past the end, so with three entries a constant of
        // ordinal 5 gives false instead of throwing.
        return ArraysKt.getOrNull(entries, element.ordinal()) == element;
    }

    @Override
    public Enum get(int index) {
        // Checked by hand so a bad index gets a message carrying both the index and the size.
        if (index < 0 || index >= this.entries.length) throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.entries.length);
        return this.entries[index];
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return lastIndexOfEntry((Enum) obj);
    }

    public int indexOfEntry(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        // A constant of another enum type with ordinal 1 finds a different object at index 1 and
        // so yields -1.
        if (ArraysKt.getOrNull(this.entries, ordinal) != element) {
            return -1;
        }
        return ordinal;
    }

    public int lastIndexOfEntry(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Each constant has one ordinal, so the last index always equals the first.
        return indexOf(element);
    }
}
