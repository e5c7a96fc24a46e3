package app.media.list;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Deferred title lookup; the holder's lazy field runs it once, on first access.
 */
public final class TitleViewSupplier implements Function0 {
    public final View view;

    public TitleViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return MediaViewHolder.findTitleView(this.view);
    }
}
