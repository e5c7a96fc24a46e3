/*
 * One-argument Kotlin function bound to a CustomAlbumController; it forwards a player-state flag
 * and returns onPlayerStateChanged's result. A non-Boolean argument throws ClassCastException.
 */
package app.ui.albumdetail;

public final class PlayerStateHandler implements kotlin.jvm.functions.Function1 {
    public final CustomAlbumController presenter;

    public PlayerStateHandler(CustomAlbumController customAlbumController) {
        this.presenter = customAlbumController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Boolean before being passed to onPlayerStateChanged.
        return CustomAlbumController.onPlayerStateChanged(this.presenter, (Boolean) obj);
    }
}
