package app.medialist;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Kotlin function as a LiveData Observer. Equality and hash follow the wrapped function,
 * so two wrappers around the same function compare equal.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.e(function, "function");
        this.function = function;
    }

    @Override 
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override 
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override 
    public final boolean equals(Object obj) {
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.a(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override 
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
