/*
 * Kotlin Function0 that holds an item view; each invoke returns the ImageView that
 * InAppItemViewHolder.findIconViewById looks up in it.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class IconViewSupplier implements Function0 {
    public final View view;

    public IconViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return InAppViewHolder.InAppItemViewHolder.findIconViewById(this.view);
    }
}
