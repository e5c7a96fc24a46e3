/*
 * Entry point with one factory method for PlayerStateObserver. TYPE's createComponent ignores the
 * context and returns the constructor reference PlayerStateObserver::new, which serves as the
 * interface's single method. Each playerStateObserver call therefore builds a new observer from
 * the activity passed.
 */
package di;

import android.app.Activity;
import android.content.Context;

import component.provider.ComponentFactory;

import player.PlayerStateObserver;

/**
 * Player entry point of the screens: makes the observer that connects an activity to the player
 * service. TYPE is the key under which app.locator keeps the one instance of this component.
 */
public interface PlayerEntryPoint {
    ComponentFactory<PlayerEntryPoint> TYPE = new ComponentFactory<PlayerEntryPoint>() {
        @Override
        protected PlayerEntryPoint createComponent(Context context) {
            return PlayerStateObserver::new;
        }
    };

    /**
     * A new observer for each call; the caller adds it to the activity's lifecycle.
     */
    PlayerStateObserver playerStateObserver(Activity activity);
}
