package app.album.viewmodel;

import T4.q_2;

import java.util.List;

public final class AlbumListReorderer implements q_2 {
    public final AlbumEditController controller;

    public AlbumListReorderer(AlbumEditController controller) {
        this.controller = controller;
    }

    @Override
    public final Object h(Object o1, Object o2, Object o3) {
        // Arguments must be a List and two Integers, in that order; anything else throws
        // ClassCastException.
        return AlbumEditController.onSelectedMediaChanged(controller, (List) o1, (Integer) o2, (Integer) o3);
    }
}
