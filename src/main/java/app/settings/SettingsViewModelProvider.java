/*
 * Zero-argument Kotlin function that, on each invoke, returns SettingsMenu.createViewModel for the
 * presenter given at construction. It caches nothing itself.
 */
package app.settings;

import kotlin.jvm.functions.Function0;

/**
 * Binds one presenter to SettingsMenu.createViewModel as a no-argument function.
 */
public final class SettingsViewModelProvider implements Function0 {
    public final SettingsMenu presenter;

    public SettingsViewModelProvider(SettingsMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        return SettingsMenu.createViewModel(this.presenter);
    }
}
