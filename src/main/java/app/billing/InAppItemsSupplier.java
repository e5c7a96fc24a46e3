/*
 * Kotlin Function0 returning BillingManager.createItemFactory() on each invoke.
 */
package app.billing;

import kotlin.jvm.functions.Function0;

public final class InAppItemsSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return BillingManager.createItemFactory();
    }
}
