/*
 * Gives an activity a RetainedComponent that lives in the activity's ViewModel store rather than
 * in the activity object. generatedComponent caches the component behind double-checked locking.
 * On a miss, createComponent asks a ViewModelProvider for ComponentViewModel, whose factory builds
 * the component through the entry point's ServiceBuilder and a CreationContextHolder wrapping the
 * CreationExtras. When the store clears that ViewModel, onCleared dispatches the clear event of
 * the component's retained lifecycle.
 */
package app.hilt.component;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.internal.GeneratedComponentManager;
import app.component.ComponentHelper;
import app.navigation.ServiceBuilder;
import components.RetainedComponent;
import entrypoint.EntryPoints;
import dagger.hilt.android.lifecycle.RetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

/**
 * Keeps the retained component in a ViewModel of the owning activity.
 */
public final class ActivityRetainedComponentManager implements GeneratedComponentManager<RetainedComponent> {

    /**
     * Entry point for getting the retained component builder.
     */
    public interface ComponentBuilderEntryPoint {
        /**
         * The factory looks this up through the activity context, and the builder receives the
         * CreationContextHolder through withComponent before build.
         */
        ServiceBuilder getComponentBuilder();
    }

    /**
     * Makes a new RetainedLifecycleImpl on every call. ComponentSupport uses it.
     */
    abstract static class RetainedLifecycleFactory {
        static RetainedLifecycle createRetainedLifecycle() {
            return new RetainedLifecycleImpl();
        }
    }

    /**
     * The activity in its role as ViewModelStoreOwner; both ViewModel lookups go to its store.
     */
    private final ViewModelStoreOwner owner;
    /**
     * The same activity object, used by the factory to find ComponentBuilderEntryPoint through
     * EntryPoints.get.
     */
    private final Context context;


    /**
     * Null until the first successful createComponent. It is volatile so that a thread reading it
     * non-null outside the lock also sees the fully built component.
     */
    private volatile RetainedComponent component;
    /**
     * Private monitor for the slow path, so only one thread at a time runs createComponent.
     */
    private final Object lock = new Object();

    /**
     * The activity serves both as the ViewModel store owner and as the context used to look up the
     * entry point.
     */
    ActivityRetainedComponentManager(ComponentActivity owner) {
        this.owner = owner;
        this.context = owner;
    }

    /**
     * The component lives in the activity's ViewModel store, so the same instance is returned for
     * as long as the store keeps the ComponentViewModel, including across configuration changes.
     */
    private RetainedComponent createComponent() {
        return ((ComponentViewModel) createViewModelProvider(owner, context).get(ComponentViewModel.class)).getComponent();
    }

    /**
     * Creates a {@link ViewModelProvider} whose factory builds the component from the
     * {@link CreationExtras} it is given.
     */
    private ViewModelProvider createViewModelProvider(
            ViewModelStoreOwner owner, Context context) {
        // A new provider is built on every call, but get returns the stored ComponentViewModel
        // when one exists. The factory therefore runs only when the store has none.
        return new ViewModelProvider(
                owner,
                new ViewModelProvider.Factory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                        // One holder per creation, shared by the new component and the
                        // ComponentViewModel, so getRetainedState later returns the holder this
                        // component was built with.
                        CreationContextHolder retainedState = new CreationContextHolder(extras);
                        RetainedComponent component =
                                EntryPoints.get(context, ComponentBuilderEntryPoint.class)
                                        .getComponentBuilder()
                                        .withComponent(retainedState).build();
                        // Unchecked cast; this provider is only ever asked for
                        // ComponentViewModel.class.
                        return (T) new ComponentViewModel(component, retainedState);
                    }
                });
    }

    @Override
    public RetainedComponent generatedComponent() {
        // Caches the component so later calls skip the ViewModel lookup. A failed creation leaves
        // the field null and is retried.
        if (component == null) {
            // The check is repeated under the lock so that a thread which waited while another
            // created the component takes that one instead of calling createComponent again.
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }

        return component;

    }

    /**
     * Returns the {@link CreationContextHolder} held by the component's ViewModel.
     */
    public CreationContextHolder getRetainedState() {
        // Reads through the provider rather than the cached field, so it returns the holder of the
        // ViewModel currently in the store.
        return ((ComponentViewModel) createViewModelProvider(this.owner, this.context)
                .get(ComponentViewModel.class))
                .getRetainedState();

    }

    /**
     * The ViewModel that holds the component and required state.
     */
    static final class ComponentViewModel extends ViewModel {
        /**
         * Fixed for this ViewModel's life, so every manager that finds this ViewModel in the store
         * gets this same component.
         */
        private final RetainedComponent component;
        /**
         * Wraps the CreationExtras of the creation that produced this ViewModel.
         */
        private final CreationContextHolder retainedState;

        ComponentViewModel(
                RetainedComponent component, CreationContextHolder retainedState) {
            this.component = component;
            this.retainedState = retainedState;
        }

        /**
         * Runs when the store clears this ViewModel, not on a configuration change. After
         * super.onCleared, the component is cast to RetainedLifecycleEntryPoint to reach its
         * lifecycle, which must be a RetainedLifecycleImpl for dispatchOnCleared to be reached.
         */
        @Override
        protected void onCleared() {
            super.onCleared();
            ((RetainedLifecycleImpl) ((RetainedLifecycleEntryPoint)
                    ComponentHelper.castComponent(component, RetainedLifecycleEntryPoint.class))
                    .getActivityRetainedLifecycle())
                    .dispatchOnCleared();
        }

        RetainedComponent getComponent() {
            return component;
        }

        CreationContextHolder getRetainedState() {
            return retainedState;
        }
    }

    /**
     * Entry point for getting the retained lifecycle.
     */
    public interface RetainedLifecycleEntryPoint {
        /**
         * onCleared reaches this by casting the component with ComponentHelper.castComponent.
         */
        RetainedLifecycle getActivityRetainedLifecycle();
    }
}
