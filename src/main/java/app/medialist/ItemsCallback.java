/*
 * Casts its argument to List and passes it, together with the stored MediaListController, to
 * onListLoaded, then returns that result.
 */
package app.medialist;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemsCallback implements Function1 {
    public final MediaListController owner;

    public ItemsCallback(MediaListController owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        return MediaListController.onListLoaded(this.owner, (List) obj);
    }
}
