/*
 * Supplies view model creation extras: it uses the optional producer's result first and falls back
 * to the hosting activity's default extras.
 */
package app.media.results;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        if (producer == null || (extras = (CreationExtras) producer.invoke()) == null) {
            // This is reached when the producer is null or yields null; requireActivity throws if
            // the fragment is not attached.
            extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
