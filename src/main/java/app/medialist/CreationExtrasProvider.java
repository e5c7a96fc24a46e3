/*
 * Supplies CreationExtras for view-model creation. It prefers the given producer's result and
 * falls back to the hosting activity's default extras.
 */
package app.medialist;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
        CreationExtras creationExtras;
        // A null producer and a null result both take the fallback; requireActivity throws if the
        // fragment is not attached.
        return (extrasProducer == null || (creationExtras = (CreationExtras) extrasProducer.invoke()) == null) ? this.fragment.requireActivity().getDefaultViewModelCreationExtras() : creationExtras;
    }
}
