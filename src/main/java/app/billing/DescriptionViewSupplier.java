/*
 * Kotlin Function0 that holds an item view; each invoke returns the TextView that
 * InAppItemViewHolder.findDescriptionViewById looks up in it.
 */
package app.billing;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DescriptionViewSupplier implements Function0 {
    public final View view;

    public DescriptionViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return InAppViewHolder.InAppItemViewHolder.findDescriptionViewById(this.view);
    }
}
