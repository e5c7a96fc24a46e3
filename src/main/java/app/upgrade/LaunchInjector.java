/*
 * Declares the single call that fills the injected members of a given LaunchActivity.
 */
package app.upgrade;

import kr.caldarex.musicplayer.ui.activity.launch.LaunchActivity;

/** Members injector of LaunchActivity; the activity component implements it (BaseLaunchActivity). */
public interface LaunchInjector {
    void inject(LaunchActivity launchActivity);
}
