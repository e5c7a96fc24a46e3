package app.settings;

import kotlin.jvm.functions.Function0;

/**
 * Binds one presenter to SettingsMenu.isDarkTheme as a no-argument function.
 */
public final class PresenterProvider implements Function0 {

    public final SettingsMenu presenter;

    public PresenterProvider(SettingsMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        return SettingsMenu.isDarkTheme(this.presenter);
    }
}
