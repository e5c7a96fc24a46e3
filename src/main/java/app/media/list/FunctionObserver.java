package app.media.list;

import androidx.lifecycle.M_2;

/**
 * Two observers compare by the function they wrap, and hashCode follows that function, so equals
 * and hashCode stay consistent.
 */
final class FunctionObserver implements M_2, U4.i_2 {
    private final T4.l_2 function;

    FunctionObserver(T4.l_2 function) {
        U4.m_2.e(function, "function");
        this.function = function;
    }

    @Override
    public final void a(Object value) {
        this.function.b(value);
    }

    @Override
    public final H4.c_2 b() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof M_2) || !(other instanceof U4.i_2)) {
            return false;
        }

        return U4.m_2.a(this.b(), ((U4.i_2) other).b());
    }

    @Override
    public final int hashCode() {
        return this.b().hashCode();
    }
}
