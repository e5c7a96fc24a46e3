/*
 * Kotlin Function0 over one fixed controller. Each invoke returns getPermissionBanner's result at
 * call time; this object never holds the banner itself.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getPermissionBanner each time it is called.
 */
public final class PermissionBannerSupplier implements Function0 {
    public final AlbumEditController controller;

    public PermissionBannerSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getPermissionBanner(controller);
    }
}
