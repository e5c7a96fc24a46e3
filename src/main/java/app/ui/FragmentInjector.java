package app.ui;

/**
 * Entry point for injecting [BaseScreenFragment]s.
 */
public interface FragmentInjector {
    /**
     * InjectableFragment.inject calls this once per fragment, passing the fragment's entry point.
     */
    void injectFragment(BaseScreenFragment fragment);
}
