/*
 * Lazily finds the checkbox inside a row view by calling MediaViewHolder.findCheckBoxView each
 * time it is invoked.
 */
package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CheckBoxViewSupplier implements Function0 {
    public final View view;

    public CheckBoxViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findCheckBoxView(this.view);
    }
}
