/*
 * Holds a position and a MediaListController; invoking it with a Boolean calls onLoadedScroll with
 * the position, the controller and that value, and returns the result.
 */
package app.medialist;

import kotlin.jvm.functions.Function1;

public final class IndexedBooleanCallback implements Function1 {
    public final MediaListController owner;
    public final int position;

    public IndexedBooleanCallback(int position, MediaListController owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        return MediaListController.onLoadedScroll(this.position, this.owner, (Boolean) obj);
    }
}
