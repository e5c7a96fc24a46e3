/*
 * Kotlin Function0 that holds an item view; each invoke returns the TextView that
 * InAppItemViewHolder.findPriceViewById looks up in it.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PriceViewSupplier implements Function0 {
    public final View view;

    public PriceViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return InAppViewHolder.InAppItemViewHolder.findPriceViewById(this.view);
    }
}
