package kr.caldarex.musicplayer.ui.activity.launch;

import I4.n_2;

import U4.m_2;

import android.content.Context;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;

import java.util.List;

import app.upgrade.LaunchDataSource;
import app.upgrade.TaskUpgradeViewModel;

public final class LaunchViewModelFactory implements l0_2.c_2 {
    private final List dataSources;

    public LaunchViewModelFactory(Context context) {
        m_2.e(context, "applicationContext");
        // A single data source, built on the given context, lives as long as this factory.
        this.dataSources = n_2.b(new LaunchDataSource(context));
    }

    @Override // androidx.lifecycle.l0_2.c_2
    public i0_2 a(Class cls) {
        m_2.e(cls, "modelClass");
        // Supports only TaskUpgradeViewModel or a supertype of it. Any other class throws.
        if (cls.isAssignableFrom(TaskUpgradeViewModel.class)) {
            // Only dataSources is passed. The mask 14 (binary 1110) marks the second, third and
            // fourth parameters as defaulted, which is why they are null here.
            return new TaskUpgradeViewModel(this.dataSources, null, null, null, 14, null);
        }
        throw new IllegalArgumentException("Not supported.");
    }

    @Override // androidx.lifecycle.l0_2.c_2
    public i0_2 b(Z4.b_2 modelClass, b0.a_2 extras) {
        return m0_2.a(this, modelClass, extras);
    }

    @Override // androidx.lifecycle.l0_2.c_2
    public i0_2 c(Class modelClass, b0.a_2 extras) {
        return m0_2.c(this, modelClass, extras);
    }
}
