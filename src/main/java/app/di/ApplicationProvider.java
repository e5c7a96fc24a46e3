/*
 * Static provider that takes the Application from an AppModule and throws if the module returns
 * null.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApplicationProvider implements Factory<Application> {

    public static Application provideApplication(final AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideApplication());
    }
}
