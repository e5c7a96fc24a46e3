/*
 * Static provider that takes the PlayerManager from DataModule.INSTANCE, built with the given
 * context.
 */
package app.media;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import player.PlayerManager;

public abstract class PlayerManagerProvider implements Factory<PlayerManager> {

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static PlayerManager providePlayerManager(Context context) {
        // Runs the module's player manager through checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providePlayerManager(context));
    }
}
