/*
 * Holds the per-factory slot in which a provider caches one component. A subclass supplies
 * createComponent, possibly through delegateCreation, which loads a class by name, builds it with
 * its no-argument constructor and lets it initialize the component. Locator lets a provider read
 * the cached value, claim the slot by compare-and-set, create a component, or store one.
 */
package component.provider

import android.content.Context
import app.locator.ComponentInitializer
import java.util.concurrent.atomic.AtomicReference

/**
 * Key and factory of one component that the locator creates once per process. A factory is usually
 * the companion or INSTANCE of the component's interface, and hands the creation on to an
 * implementation class named by string (delegateCreation), so that the interface module does not
 * depend on the implementation.
 */
abstract class ComponentFactory<T : Any> {
    /**
     * Atomic, so concurrent claims resolve to a single winner.
     */
    private val slot = AtomicReference<Any?>()

    protected abstract fun createComponent(context: Context): T

    /**
     * Reflection failures, such as a missing class or constructor, surface as exceptions. A class
     * that is not a ComponentInitializer fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun delegateCreation(context: Context, className: String): T =
        (Class.forName(className).getDeclaredConstructor().newInstance() as ComponentInitializer<T>).initialize(context)

    /** What a ComponentProvider uses to keep one component per factory. */
    object Locator {
        fun getCached(factory: ComponentFactory<*>): Any? = factory.slot.get()

        // Succeeds only if the slot still holds expected, so of two racing providers only one
        // stores its component.
        fun tryClaim(factory: ComponentFactory<*>, expected: Any?, new: Any): Boolean =
            factory.slot.compareAndSet(expected, new)

        fun create(factory: ComponentFactory<*>, context: Context): Any = factory.createComponent(context)

        fun store(factory: ComponentFactory<*>, component: Any?) = factory.slot.set(component)
    }
}

/** Gives a ComponentProvider access to the locator; the default provider keeps no reference to it. */
interface ComponentAccessor

/** Strategy that creates and caches the components of the locator. */
interface ComponentProvider {
    val priority: Int

    fun attach(accessor: ComponentAccessor)

    fun createComponent(context: Context, factory: ComponentFactory<*>): Any
}
