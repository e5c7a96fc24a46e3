package app.media.results;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment itself, making it the owner for fragment-scoped view models.
 */
public final class ActivityProvider extends U4.n_2 implements T4.a_2 {
    final Fragment fragment;

    public ActivityProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment c() {
        return fragment;
    }
}
