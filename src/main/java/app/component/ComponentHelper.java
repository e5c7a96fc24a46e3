package app.component;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentHelper {

    /**
     * Given an object that is a component or that is a {@link GeneratedComponent} or a {@link
     * GeneratedComponentManager}, casts it to the given component interface.
     */
    public static <T> T castComponent(final Object componentOrHolder, final Class<T> cls) {
        if (componentOrHolder instanceof GeneratedComponent) {
            // If the component does not implement cls, cls.cast throws ClassCastException.
            return cls.cast(componentOrHolder);
        } else if (componentOrHolder instanceof GeneratedComponentManager) {
            // Managers are unwrapped through generatedComponent() and checked again, so a manager
            // holding another manager still resolves.
            return castComponent(((GeneratedComponentManager<?>) componentOrHolder).generatedComponent(), cls);
        } else {
            // A null holder fails before this, at getClass(), with NullPointerException instead of
            // this message.
            throw new IllegalStateException(String.format(
                    "Given component holder %s does not implement %s or %s",
                    componentOrHolder.getClass(), GeneratedComponent.class,
                    GeneratedComponentManager.class));
        }
    }
}
