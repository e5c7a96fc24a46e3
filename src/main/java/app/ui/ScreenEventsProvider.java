package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * Looks up the activity's ad callback when invoked. Serves as BaseScreenFragment's lazy
 * initializer.
 */
public final class ScreenEventsProvider implements Function0 {
    public final BaseScreenFragment fragment;

    public ScreenEventsProvider(BaseScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return BaseScreenFragment.providerOf(this.fragment);
    }
}
