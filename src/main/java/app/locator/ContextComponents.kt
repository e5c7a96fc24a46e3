/*
 * Routes all component creation in this file through one shared DefaultComponentProvider.
 */
package app.locator

import android.content.Context
import component.provider.ComponentAccessor
import component.provider.ComponentFactory
import component.provider.ComponentProvider
import component.provider.DefaultComponentProvider

/**
 * Created and attached to an empty ComponentAccessor once, when the file's class is initialised,
 * and every createComponent call shares it.
 */
private val provider: ComponentProvider = DefaultComponentProvider().also { it.attach(object : ComponentAccessor {}) }

/** The one component of this factory, created on first use from the application context. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> createComponent(context: Context, factory: ComponentFactory<T>): T =
    provider.createComponent(context, factory) as T
