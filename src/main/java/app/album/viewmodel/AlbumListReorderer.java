/*
 * Adapts a three-argument callback to AlbumEditController.onSelectedMediaChanged, casting the
 * arguments to a list and two Integers, and returns the controller's result.
 */
package app.album.viewmodel;

import kotlin.jvm.functions.Function3;

import java.util.List;

public final class AlbumListReorderer implements Function3 {
    public final AlbumEditController controller;

    public AlbumListReorderer(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        return AlbumEditController.onSelectedMediaChanged(controller, (List) o1, (Integer) o2, (Integer) o3);
    }
}
