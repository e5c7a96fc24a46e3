/*
 * Holds one Context and hands it out either as it is or as its Application, which is found through
 * Hilt's Contexts.getApplication.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Application provideApplication() {
        return Contexts.getApplication(context);
    }

    Context provideContext() {
        return context;
    }
}
