/*
 * Each invoke calls isDarkTheme again, so the value is read at call time rather than captured at
 * construction.
 */
package app.settings;

import kotlin.jvm.functions.Function0;

/**
 * Binds one presenter to SettingsMenu.isDarkTheme as a no-argument function.
 */
public final class DarkThemeProvider implements Function0 {

    public final SettingsMenu presenter;

    public DarkThemeProvider(SettingsMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        return SettingsMenu.isDarkTheme(this.presenter);
    }
}
