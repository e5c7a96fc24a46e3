package component.provider

import android.content.Context
import android.os.StrictMode
import java.util.concurrent.CountDownLatch

internal class DefaultComponentProvider : ComponentProvider {
  override val priority: Int
    get() = 0

  override fun attach(accessor: ComponentAccessor) {
    // No references to the accessor are retained, so don't do anything here.
  }

  override fun createComponent(
    context: Context,
    factory: ComponentFactory<*>
  ): Any {
    val component = ComponentFactory.Locator.getCached(factory)
    if (component != null) {
      return when (component) {
        is Creating -> component.await()
        else -> component
      }
    }

    val creating = Creating()
    // Claim the slot by swapping null for our placeholder. If another thread got there first, use
    // its placeholder or finished component; loop again only if the slot reads null again.
    while (!ComponentFactory.Locator.tryClaim(factory, null, creating)) {
      val existing = ComponentFactory.Locator.getCached(factory)
      if (existing != null) {
        return when (existing) {
          is Creating -> existing.await()
          else -> existing
        }
      }
    }

    // The claim succeeded, so the component is ours to create.
    val componentResult = runCatching {
      ComponentFactory.Locator.create(factory, context.applicationContext)
    }

    // Complete and release the lock.
    creating.complete(componentResult)
    ComponentFactory.Locator.store(factory, componentResult.getOrNull())

    return componentResult.getOrThrow()
  }

  private class Creating {
    private val latch = CountDownLatch(1)
    private var component: Result<Any>? = null

    fun await(): Any {
      // Blocks until another thread has finished creating the component; StrictMode is told
      // that this call may be slow.
      StrictMode.noteSlowCall("Waiting for component creation.")
      latch.await()
      // Waiters get the creator's outcome, including its exception.
      return component!!.getOrThrow()
    }

    fun complete(value: Result<Any>) {
      component = value
      latch.countDown()
    }
  }
}
