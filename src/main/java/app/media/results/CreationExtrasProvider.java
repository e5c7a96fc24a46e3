package app.media.results;

import androidx.fragment.app.Fragment;

/**
 * Returns the producer's extras when the producer exists and gives non-null. Otherwise returns the
 * activity's default extras.
 */
public final class CreationExtrasProvider extends U4.n_2 implements T4.a_2 {
    final T4.a_2 extrasProducer;
    final Fragment fragment;

    public CreationExtrasProvider(T4.a_2 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final b0.a_2 c() {
        T4.a_2 producer = extrasProducer;
        b0.a_2 extras;
        // SearchFragment passes a null producer, so the activity's extras are always used there.
        if (producer == null || (extras = (b0.a_2) producer.c()) == null) {
            extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
