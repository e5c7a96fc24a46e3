package app.di;

import android.app.Application;
import android.content.Context;

/**
 * Holds the context given at construction and hands it to each provider.
 */
public final class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Application provideApplication() {
        return z4.a_2.a(context);
    }

    Context provideContext() {
        return context;
    }
}
