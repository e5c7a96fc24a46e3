/*
 * Callback interface delivering a named event with its parameter Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface EventListener {
    void onEvent(final String name, final Bundle params);
}
