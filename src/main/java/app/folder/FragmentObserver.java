/*
 * Adapts a Kotlin Function1 to the LiveData Observer interface: onChanged passes every value to
 * the wrapped function. equals and hashCode delegate to the wrapped function. As a result, two
 * adapters around the same function compare equal and hash alike.
 */
package app.folder;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FragmentObserver implements Observer, FunctionAdapter {
    private final Function1 callback;

    FragmentObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.callback = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        // Only objects that are both an Observer and a FunctionAdapter can be equal; any other
        // observer compares unequal.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
