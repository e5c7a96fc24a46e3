/*
 * Injection entry point that BaseHiltFragment expects its generated component to implement.
 */
package app.settings;

public interface FragmentInjector {
    void injectFragment(ThemeSettingsFragment fragment);
}
