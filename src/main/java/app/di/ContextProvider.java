package app.di;

import android.content.Context;

import F4.c_2;
import F4.d_2;

public abstract class ContextProvider implements d_2 {

    /**
     * Whatever c_2.d returns is cast to Context, so any other type throws ClassCastException.
     */
    public static Context provideContext(final AppModule module) {
        return (Context) c_2.d(module.provideContext());
    }
}
