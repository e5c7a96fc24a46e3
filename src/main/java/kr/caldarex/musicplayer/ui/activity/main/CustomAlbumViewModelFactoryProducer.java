/*
 * Function0 of arity 0 whose invoke asks the stored activity for its default
 * ViewModelProvider.Factory on every call. The factory is looked up each time rather than held by
 * this object.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

/**
 * Supplies the activity's default factory to ViewModelLazy, which calls it only when
 * CustomAlbumViewModel is first created.
 */
public final class CustomAlbumViewModelFactoryProducer extends Lambda implements Function0 {
    final ComponentActivity activity;

    public CustomAlbumViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
