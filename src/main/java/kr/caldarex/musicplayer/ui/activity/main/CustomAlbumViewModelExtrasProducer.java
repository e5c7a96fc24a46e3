/*
 * Implements Function0 over Kotlin's Lambda base, passing arity 0 to super, so Kotlin code can
 * call it as a () -> CreationExtras lambda. Each invoke looks the extras up again rather than
 * caching them. So a producer that later starts returning null makes the next call fall back to
 * the activity.
 */
package kr.caldarex.musicplayer.ui.activity.main;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Falls back to the activity's default creation extras when no producer is given or when it
 * returns null. NewMainActivity always passes null here.
 */
public final class CustomAlbumViewModelExtrasProducer extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CustomAlbumViewModelExtrasProducer(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras defaultCreationExtras;
        // A null result from the producer is treated the same as having no producer.
        if (producer != null) {
            // The cast assumes the producer yields CreationExtras; any other non-null result
            // throws ClassCastException instead of falling back.
            defaultCreationExtras = (CreationExtras) producer.invoke();
            if (defaultCreationExtras != null) {
                return defaultCreationExtras;
            }
        }
        defaultCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        return defaultCreationExtras;
    }
}
