package app.navigation;

import androidx.fragment.app.q_2;

/**
 * withFragmentManager returns the builder itself, so calls chain before build.
 */
public interface FragmentBuilder {
    x4.c_2 build();

    FragmentBuilder withFragmentManager(q_2 fragmentManager);
}
