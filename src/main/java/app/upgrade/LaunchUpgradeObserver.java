/*
 * One-argument Kotlin lambda that passes the upgrade flag to LaunchActivity.onUpgradeChecked for
 * the held activity and returns its Unit.
 */
package app.upgrade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kr.caldarex.musicplayer.ui.activity.launch.LaunchActivity;

/** Hands the upgrade result (whether any task ran) to LaunchActivity. */
public final class LaunchUpgradeObserver extends Lambda implements Function1 {
    final LaunchActivity activity;

    public LaunchUpgradeObserver(LaunchActivity activity) {
        // Arity 1 matches Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object isInvokeUpgrade) {
        // A non-Boolean argument throws ClassCastException.
        return LaunchActivity.onUpgradeChecked(this.activity, (Boolean) isInvokeUpgrade);
    }
}
