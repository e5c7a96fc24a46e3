package app.hilt.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.checks.Checks;
import dagger.hilt.internal.GeneratedComponentManager;
import app.component.ComponentHelper;
import app.navigation.FragmentBuilder;

public class FragmentComponentManager implements GeneratedComponentManager<Object> {


    public interface FragmentEntryPoint {
        FragmentBuilder getComponentBuilder();
    }

    public static ContextWrapper createContextWrapper(Context contextWrapper, Fragment fragment) {
        return new FragmentContextWrapper(contextWrapper, fragment);
    }

    public static ContextWrapper createContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        return new FragmentContextWrapper(layoutInflater, fragment);
    }

    /**
     * Follows base contexts until it reaches an Activity or a context that is not a wrapper. A
     * context that is neither comes back unchanged.
     */
    public static final Context findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private final Fragment fragment;

    private final Object lock = new Object();
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    private Object createComponent() {
        // The fragment must be attached, so that the host is non-null. The host must also be a
        // GeneratedComponent, because the fragment builder is taken from it.
        Checks.checkNotNullMessage(fragment.getHost(), "Hilt Fragments must be attached before creating the component.");
        Checks.checkState(
                fragment.getHost() instanceof GeneratedComponentManager,
                ("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s"),
                fragment.getHost().getClass());

        // Hook for subclasses, run after both checks and before the builder is fetched. It does
        // nothing here.
        onCreateComponent(fragment);

        return ComponentHelper
                .castComponent(fragment.getHost(), FragmentEntryPoint.class)
                .getComponentBuilder()
                .withFragment(fragment)
                .build();
    }

    protected void onCreateComponent(Fragment fragment) {

    }

    @Override
    public Object generatedComponent() {
        // Double-checked creation. A failed check throws and leaves the field null, so a later
        // call checks again.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }
}
