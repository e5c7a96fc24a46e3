/*
 * Zero-argument function that gives ViewModelLazy the ViewModelStore that holds the activity's
 * ViewModels.
 */
package kr.caldarex.musicplayer.ui.activity.select;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  final ComponentActivity activity;

  public ViewModelStoreProvider(final ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final ViewModelStore invoke() {
    // The store is looked up on each call rather than captured when the function is built.
    return activity.getViewModelStore();
  }
}
