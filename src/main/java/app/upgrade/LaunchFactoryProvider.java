/*
 * Zero-argument Kotlin lambda whose invoke builds a LaunchViewModelFactory through
 * LaunchActivity.newFactory with the held activity. Each call builds a new one.
 */
package app.upgrade;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kr.caldarex.musicplayer.ui.activity.launch.LaunchActivity;
import kr.caldarex.musicplayer.ui.activity.launch.LaunchViewModelFactory;

/** Initializer of LaunchActivity's lazy factory. */
public final class LaunchFactoryProvider extends Lambda implements Function0 {
    final LaunchActivity activity;

    public LaunchFactoryProvider(LaunchActivity activity) {
        // Kotlin's Lambda records its arity, 0 here to match Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public final LaunchViewModelFactory invoke() {
        return LaunchActivity.newFactory(this.activity);
    }
}
