/*
 * Lazily finds the duration text view inside a row view by calling
 * MediaViewHolder.findDurationView each time it is invoked.
 */
package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DurationViewSupplier implements Function0 {
    public final View view;

    public DurationViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findDurationView(this.view);
    }
}
