package app.navigation;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

/**
 * withFragment returns the builder itself, so calls chain before build.
 */
public interface FragmentBuilder {
    FragmentComponent build();

    FragmentBuilder withFragment(Fragment fragment);
}
