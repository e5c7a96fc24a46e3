package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;

/**
 * Forwards purchase updates, the result and the list, to BillingManager.dispatchPurchases for the
 * held instance.
 */
public final class PurchasesUpdateListener implements E0.g_2 {
    public final BillingManager viewModel;

    public PurchasesUpdateListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(BillingResult billingResult, List list) {
        BillingManager.dispatchPurchases(this.viewModel, billingResult, list);
    }
}
