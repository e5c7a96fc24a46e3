/*
 * Adapts a Kotlin Function1 to a LiveData Observer, so each emitted value is passed straight to
 * the function. Equality and hash code come from the wrapped function, not from the wrapper.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

// Kotlin 함수를 LiveData Observer 로 감싸는 래퍼
final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserverWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isEqual;
        // Any Observer that is also a FunctionAdapter counts as equal when its delegate equals
        // ours, so two wrappers around one lambda compare equal.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            isEqual = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            isEqual = false;
        }

        return isEqual;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
