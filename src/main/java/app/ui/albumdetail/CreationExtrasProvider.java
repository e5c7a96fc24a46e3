package app.ui.albumdetail;

public final class CreationExtrasProvider extends U4.n_2 implements T4.a_2 {
    final T4.a_2 extrasProducer;
    final androidx.fragment.app.q_2 fragment;

    public CreationExtrasProvider(T4.a_2 producer, androidx.fragment.app.q_2 fragment) {
        super(0);
        extrasProducer = producer;
        this.fragment = fragment;
    }

    // Uses the producer's extras when present, otherwise the activity's defaults.
    @Override
    public final b0.a_2 c() {
        b0.a_2 creationExtras;
        T4.a_2 producer = extrasProducer;
        // AlbumDetailFragment passes a null producer, so in that use the activity's default extras
        // are always returned.
        return (producer == null || (creationExtras = (b0.a_2) producer.c()) == null) ? fragment.requireActivity().getDefaultViewModelCreationExtras() : creationExtras;
    }
}
