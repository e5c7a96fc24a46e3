/*
 * Play Billing purchase-history callback that keeps a BillingManager and passes each result and
 * record list, along with that manager, to BillingManager.dispatchPurchaseHistory.
 */
package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

public final class PurchaseHistoryListener implements PurchaseHistoryResponseListener {
    public final BillingManager viewModel;

    public PurchaseHistoryListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List list) {
        BillingManager.dispatchPurchaseHistory(this.viewModel, billingResult, list);
    }
}
