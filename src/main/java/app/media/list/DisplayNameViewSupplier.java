/*
 * Holds one controller for its whole life. The result is typed Object because the raw Function0 is
 * implemented, and it is whatever displayNameViewOf returns at each call.
 */
package app.media.list;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls CollapseMediaController.displayNameViewOf for the held controller each time
 * it is invoked.
 */
public final class DisplayNameViewSupplier implements Function0 {
    public final CollapseMediaController controller;

    public DisplayNameViewSupplier(CollapseMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return CollapseMediaController.displayNameViewOf(this.controller);
    }
}
