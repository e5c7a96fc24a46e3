/*
 * Function0 whose invoke calls MediaQueueController.createControllerCallback with the stored
 * controller; each invoke makes that call again.
 */
package app.media.list;

public final class ControllerCallbackSupplier implements kotlin.jvm.functions.Function0 {
    public final MediaQueueController target;

    public ControllerCallbackSupplier(MediaQueueController mediaQueueController) {
        this.target = mediaQueueController;
    }

    @Override
    public final Object invoke() {
        return MediaQueueController.createControllerCallback(this.target);
    }
}
