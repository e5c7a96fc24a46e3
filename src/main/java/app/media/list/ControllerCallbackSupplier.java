package app.media.list;

public final class ControllerCallbackSupplier implements T4.a_2 {
    public final MediaQueueController target;

    public ControllerCallbackSupplier(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    /**
     * Each call runs createControllerCallback again; nothing is cached in this class.
     */
    @Override
    public final Object c() {
        return MediaQueueController.createControllerCallback(this.target);
    }
}
