package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ContextProvider implements Factory<Context> {

    /**
     * Whatever c_2.d returns is cast to Context, so any other type throws ClassCastException.
     */
    public static Context provideContext(final AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }
}
