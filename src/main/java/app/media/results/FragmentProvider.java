/*
 * A Kotlin Lambda of arity zero that returns the fragment given at construction, the same instance
 * on every call.
 */
package app.media.results;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Returns the fragment itself, making it the owner for fragment-scoped view models.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        // The arity passed to Lambda is zero to match Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
