/*
 * Callable reference to FolderListFragment.moveToDetailFolder, bound to one fragment and used as
 * the folder adapter's click callback. The super call records arity one, the bound receiver, and
 * the target's name and signature. invoke casts the argument and checks it is non-null. It then
 * goes through the static openFolder bridge, because the target method is private.
 */
package app.folder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kr.caldarex.musicplayer.data.model.MediaFolder;

final class FolderMoveFunction extends FunctionReferenceImpl implements Function1 {
    FolderMoveFunction(Object fragment) {
        super(1, fragment, FolderListFragment.class, "moveToDetailFolder", "moveToDetailFolder(Lkr/caldarex/musicplayer/data/model/MediaFolder;)V", 0);
    }

    @Override
    public Object invoke(Object folder) {
        this.moveToDetailFolder((MediaFolder) folder);
        return Unit.INSTANCE;
    }

    public final void moveToDetailFolder(MediaFolder folder) {
        Intrinsics.checkNotNullParameter(folder, "p0");
        FolderListFragment.openFolder((FolderListFragment) this.receiver, folder);
    }
}
