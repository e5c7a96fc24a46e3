package app.hilt.component;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import app.component.ComponentHelper;
import app.navigation.ActivityBuilder;

/**
 * Builds the activity component on first request and caches it. The builder comes from the
 * activity-retained component manager created for the same activity.
 */
public class ActivityComponentManager implements GeneratedComponentManager<Object> {


    /**
     * Entry point for getting the activity component builder
     */
    public interface ActivityEntryPoint {
        ActivityBuilder activityComponentBuilder();
    }

    protected final Activity activity;
    private final GeneratedComponentManager<?> activityRetainedComponentManager;

    private final Object componentLock = new Object();
    private volatile Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
        // The cast requires the activity to be a ComponentActivity; any other Activity fails here
        // with a ClassCastException.
        this.activityRetainedComponentManager = new ActivityRetainedComponentManager((ComponentActivity) activity);
    }

    /**
     * Creates the activity component. This will not be called more than once.
     */
    protected Object createComponent() {
        // Only an application that is a GeneratedComponent can lead to a builder. Otherwise the
        // message tells a plain Application, meaning no custom class was declared, apart from some
        // other class.
        if (activity.getApplication() instanceof GeneratedComponentManager) {
            return ComponentHelper.castComponent(activityRetainedComponentManager, ActivityEntryPoint.class)
                    .activityComponentBuilder()
                    .withActivity(activity)
                    .build();
        }
        throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                + (Application.class.equals(activity.getApplication().getClass())
                ? "Did you forget to specify your Application's class name in your manifest's <application />'s "
                + "android:name attribute?"
                : "Found: " + activity.getApplication().getClass()));
    }

    /**
     * Returns the {@link CreationContextHolder} of the retained component.
     */
    public final CreationContextHolder getSavedStateHandleHolder() {
        return ((ActivityRetainedComponentManager) activityRetainedComponentManager)
                .getRetainedState();
    }


    @Override
    public Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the field is set. If
        // createComponent throws, the field stays null and the next call tries again.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }


}
