/*
 * Lazy supplier whose invoke returns BaseScreenFragment.analyticsOf for the wrapped fragment,
 * which is null unless its activity is AppDependencies.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class AnalyticsProvider implements Function0 {
    public final BaseScreenFragment fragment;

    public AnalyticsProvider(BaseScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return BaseScreenFragment.analyticsOf(this.fragment);
    }
}
