/*
 * Static provider that returns the AppModule's Context and throws if the module returns null.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextProvider implements Factory<Context> {

    public static Context provideContext(final AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }
}
