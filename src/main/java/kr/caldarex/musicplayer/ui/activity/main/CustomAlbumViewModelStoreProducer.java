/*
 * Function0 of arity 0 that returns the stored activity's ViewModelStore on each call. The store,
 * not this object, keeps the view model, so a new producer for the same activity still finds the
 * existing instance.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

/**
 * Returns the activity's store, so CustomAlbumViewModel lasts across configuration changes.
 */
public final class CustomAlbumViewModelStoreProducer extends Lambda implements Function0 {
    final ComponentActivity activity;

    public CustomAlbumViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
