package app.media.results;

import androidx.lifecycle.Observer;

/**
 * Adapts a function to a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers of the same function compare equal.
 */
final class LiveDataObserver implements Observer, U4.i_2 {
    private final T4.l_2 function;

    LiveDataObserver(T4.l_2 function) {
        U4.m_2.e(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.b(p0);
    }

    @Override
    public final H4.c_2 b() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof U4.i_2) {
            return U4.m_2.a(b(), ((U4.i_2) other).b());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return b().hashCode();
    }
}
