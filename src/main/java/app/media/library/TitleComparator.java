/*
 * Adapts a two-argument function returning a Number into a Comparator, taking its int value as the
 * comparison result.
 */
package app.media.library;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class TitleComparator implements Comparator {
    public final Function2 sortFunction;

    public TitleComparator(Function2 sortFunction) {
        this.sortFunction = sortFunction;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((Number) this.sortFunction.invoke(a, b)).intValue();
    }
}
