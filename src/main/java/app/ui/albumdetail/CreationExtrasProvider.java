/*
 * Function0 given to createViewModelLazy in AlbumDetailFragment to supply the creation extras for
 * its view model.
 */
package app.ui.albumdetail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasProvider(Function0 producer, Fragment fragment) {
        super(0);
        extrasProducer = producer;
        this.fragment = fragment;
    }

    // Uses the producer's extras when present, otherwise the activity's defaults.
    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 producer = extrasProducer;
        // AlbumDetailFragment passes a null producer, so there the activity's defaults are always
        // used. requireActivity throws if the fragment is not attached when the view model is
        // first created.
        return (producer == null || (creationExtras = (CreationExtras) producer.invoke()) == null) ? fragment.requireActivity().getDefaultViewModelCreationExtras() : creationExtras;
    }
}
