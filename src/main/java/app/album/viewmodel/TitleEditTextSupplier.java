/*
 * Kotlin Function0 over one fixed controller. Each invoke returns getTitleEditTextOf's result at
 * call time, so the field is looked up anew and never kept here.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function0;

/**
 * Defers to AlbumEditController.getTitleEditTextOf each time it is called.
 */
public final class TitleEditTextSupplier implements Function0 {
    public final AlbumEditController controller;

    public TitleEditTextSupplier(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return AlbumEditController.getTitleEditTextOf(controller);
    }

}
