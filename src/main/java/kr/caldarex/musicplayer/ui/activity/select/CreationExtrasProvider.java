/*
 * Kotlin-style zero-argument function that ViewModelLazy calls to get the CreationExtras used when
 * a ViewModel is created.
 */
package kr.caldarex.musicplayer.ui.activity.select;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.activity.ComponentActivity;

public final class CreationExtrasProvider extends Lambda implements Function0 {
  final Function0 extrasProducer;

  final ComponentActivity activity;

  public CreationExtrasProvider(final Function0 extrasProducer,
      final ComponentActivity activity) {
    // Arity 0 matches Function0.
    super(0);
    this.extrasProducer = extrasProducer;
    this.activity = activity;
  }

  // Uses the producer's extras when present, else the activity's defaults.
  @Override
  public final CreationExtras invoke() {
    CreationExtras extras;
    // NewSelectActivity passes a null producer, so its extras always come from the activity's
    // defaults.
    if (extrasProducer != null) {
      extras = (CreationExtras)extrasProducer.invoke();
      if (extras != null) {
        return extras;
      }
    }

    extras = activity.getDefaultViewModelCreationExtras();
    return extras;
  }
}
