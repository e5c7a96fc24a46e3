package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApplicationProvider implements Factory<Application> {

    /**
     * Whatever c_2.d returns is cast to Application, so any other type throws ClassCastException.
     */
    public static Application provideApplication(final AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideApplication());
    }
}
