/*
 * Subclasses supply onInitialize; initialize is the module-internal entry that only forwards the
 * context to it.
 */
package app.locator

import android.content.Context

/** Creates the implementation of a component; named by class in ComponentFactory.delegateCreation. */
abstract class ComponentInitializer<T : Any> {
    protected abstract fun onInitialize(context: Context): T

    internal fun initialize(context: Context): T = onInitialize(context)
}
