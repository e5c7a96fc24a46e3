package app.media.list;

public final class ItemTouchHelperSupplier implements T4.a_2 {
    public final MediaQueueController target;

    public ItemTouchHelperSupplier(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    /**
     * Each call runs getItemTouchHelperOf again; nothing is cached in this class.
     */
    @Override
    public final Object c() {
        return MediaQueueController.getItemTouchHelperOf(this.target);
    }
}
