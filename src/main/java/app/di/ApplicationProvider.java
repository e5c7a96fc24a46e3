package app.di;

import android.app.Application;

import F4.c_2;
import F4.d_2;

public abstract class ApplicationProvider implements d_2 {

    /**
     * Whatever c_2.d returns is cast to Application, so any other type throws ClassCastException.
     */
    public static Application provideApplication(final AppModule module) {
        return (Application) c_2.d(module.provideApplication());
    }
}
