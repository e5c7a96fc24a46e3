/*
 * Play Billing purchases-updated callback that keeps a BillingManager and hands each update's
 * result and purchase list, with that manager, to BillingManager.dispatchPurchases.
 */
package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchasesUpdateListener implements PurchasesUpdatedListener {
    public final BillingManager viewModel;

    public PurchasesUpdateListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingManager.dispatchPurchases(this.viewModel, billingResult, list);
    }
}
