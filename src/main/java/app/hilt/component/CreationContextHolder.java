package app.hilt.component;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * A helper class for retaining context during creation.
 */
public final class CreationContextHolder {
    /**
     * Records whether the extras were null at construction. This does not change when the extras
     * are later cleared or replaced.
     */
    private final boolean hasNoExtras;
    private CreationExtras creationExtras;
    private SavedStateHandle state;

    CreationContextHolder(CreationExtras creationExtras) {
        this.hasNoExtras = creationExtras == null;
        this.creationExtras = creationExtras;
    }

    /**
     * Used to clear the {@link CreationExtras} during object creation.
     */
    public void clear() {
        creationExtras = null;
    }

    /**
     * Returns {@code true} if neither the state nor the extras are set.
     */
    public boolean isInvalid() {
        // Extras removed with clearCreationExtras count as cleared only while the state is also
        // null.
        return state == null && creationExtras == null;
    }

    /**
     * Sets the creation extras unless the state is already present.
     */
    public void setExtras(CreationExtras creationExtras) {
        // Once the state is set, new extras are ignored.
        if (state != null) {
            return;
        }
        this.creationExtras = creationExtras;
    }


}
