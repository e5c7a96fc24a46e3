/*
 * Casts its argument to Boolean and calls MediaListFragment.updateVisibility with the stored
 * MainViewHolder and that value, then returns the result.
 */
package app.medialist;

import kotlin.jvm.functions.Function1;

public final class ViewHolderBooleanCallback implements Function1 {
    public final MainViewHolder holder;

    public ViewHolderBooleanCallback(MainViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        return MediaListFragment.updateVisibility(this.holder, (Boolean) obj);
    }
}
