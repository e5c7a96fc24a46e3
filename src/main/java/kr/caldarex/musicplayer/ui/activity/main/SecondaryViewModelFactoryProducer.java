package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

/**
 * Supplies the activity's default factory to ViewModelLazy, which calls it only when
 * SecondaryViewModel is first created.
 */
public final class SecondaryViewModelFactoryProducer extends Lambda implements Function0 {
    final ComponentActivity activity;

    public SecondaryViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
