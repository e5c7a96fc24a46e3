/*
 * Zero-argument function that gives ViewModelLazy the activity's default
 * ViewModelProvider.Factory.
 */
package kr.caldarex.musicplayer.ui.activity.select;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
  final ComponentActivity activity;

  public ViewModelFactoryProvider(final ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final ViewModelProvider.Factory invoke() {
    // Looked up on each call; for NewSelectActivity this is the Hilt-wrapped factory from
    // SelectActivityBase.
    return activity.getDefaultViewModelProviderFactory();
  }
}
