/*
 * inject performs members injection at most once per instance, casting this to SearchFragment
 * without a check.
 */
package app.media.results;

import app.ui.InjectableFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SearchFragment: the fragment component, context wrapper and view-model factory of
 * InjectableFragment; injects SearchFragment once on attach.
 */
public abstract class BaseFragment extends InjectableFragment {
    /**
     * Set once and never reset, so a later attach skips injection.
     */
    private boolean injected = false;

    BaseFragment() {
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not attempted
            // again.
            injected = true;
            ((SearchFragment_GeneratedInjector) generatedComponent())
                    .injectSearchFragment((SearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
