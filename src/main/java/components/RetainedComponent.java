package components;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * The activity-retained component of this app (Hilt's generated ActivityRetainedC): what
 * ServiceBuilder builds and ApplicationComponentManager keeps in the activity's ViewModelStore.
 * app.di3's implementation also serves ActivityEntryPoint and BuilderEntryPoint.
 */
public interface RetainedComponent extends ActivityRetainedComponent {
}
