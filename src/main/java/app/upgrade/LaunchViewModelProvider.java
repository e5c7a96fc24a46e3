/*
 * Zero-argument Kotlin lambda that returns a TaskUpgradeViewModel from LaunchActivity.newViewModel
 * for the held activity. Every invoke calls it again, so keeping a single instance depends on the
 * holder.
 */
package app.upgrade;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kr.caldarex.musicplayer.ui.activity.launch.LaunchActivity;

/** Initializer of LaunchActivity's lazy TaskUpgradeViewModel. */
public final class LaunchViewModelProvider extends Lambda implements Function0 {
    final LaunchActivity activity;

    public LaunchViewModelProvider(LaunchActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final TaskUpgradeViewModel invoke() {
        return LaunchActivity.newViewModel(this.activity);
    }
}
