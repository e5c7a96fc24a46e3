package app.media.list;

public final class AdapterSupplier implements T4.a_2 {
    public final MediaQueueController target;

    public AdapterSupplier(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    /**
     * Each call runs createAdapter again; nothing is cached in this class.
     */
    @Override
    public final Object c() {
        return MediaQueueController.createAdapter(this.target);
    }
}
