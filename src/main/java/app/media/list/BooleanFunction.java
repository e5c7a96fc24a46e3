package app.media.list;

public final class BooleanFunction implements T4.l_2 {
    public final MediaQueueController target;

    public BooleanFunction(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    /**
     * The value is cast to Boolean; any other non-null type throws ClassCastException.
     */
    @Override
    public final Object b(Object value) {
        return MediaQueueController.onRegisterCallback(this.target, (Boolean) value);
    }
}
