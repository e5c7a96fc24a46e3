package components;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * The activity-retained component of this app (Hilt's generated ActivityRetainedC): what
 * ServiceBuilder builds and ActivityRetainedComponentManager keeps in the activity's ViewModelStore.
 * app.di3's implementation also serves ActivityEntryPoint and RetainedLifecycleEntryPoint.
 */
public interface RetainedComponent extends ActivityRetainedComponent {
}
