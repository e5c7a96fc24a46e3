/*
 * Zero-argument Kotlin function holding one BaseScreenFragment. invoke returns
 * BaseScreenFragment.adCallbackOf for it, computed afresh on each call, so one-time evaluation
 * rests with the holder.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the activity's ad callback when invoked. Serves as BaseScreenFragment's lazy
 * initializer.
 */
public final class AdCallbackProvider implements Function0 {
    public final BaseScreenFragment fragment;

    public AdCallbackProvider(BaseScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return BaseScreenFragment.adCallbackOf(this.fragment);
    }
}
