package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

/**
 * Adapts a Kotlin Function1 to a LiveData Observer. Wrappers around the same function are equal
 * and share its hash code, so LiveData treats them as one observer.
 */
final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    private final Function1 function;

    @Override
    public final Function getFunctionDelegate() { return function; }

    @Override
    public final void onChanged(Object value) { function.invoke(value); }

    @Override
    public final boolean equals(Object other) { return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false; }

    @Override
    public final int hashCode() { return this.getFunctionDelegate().hashCode(); }

    LiveDataObserverWrapper(Function1 function) {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }
}
