package kr.caldarex.musicplayer.ui.activity.launch;

import H4.c_2;

import T4.l_2;

import U4.i_2;
import U4.m_2;

import androidx.lifecycle.M_2;

final class FunctionObserver implements M_2, i_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        m_2.e(function, "function");
        this.function = function;
    }

    @Override // androidx.lifecycle.M_2
    public final void a(Object obj) {
        this.function.b(obj);
    }

    /**
     * Equality and hash code follow the wrapped function, so two wrappers around the same function
     * compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof M_2) && (obj instanceof i_2)) {
            return m_2.a(b(), ((i_2) obj).b());
        }
        return false;
    }

    @Override
    public final c_2 b() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return b().hashCode();
    }
}
