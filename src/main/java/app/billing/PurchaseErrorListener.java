/*
 * Play Billing consume callback that forwards each result and purchase token, together with the
 * stored BillingManager, to BillingManager.dispatchConsume.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class PurchaseErrorListener implements ConsumeResponseListener {
    public final BillingManager viewModel;

    public PurchaseErrorListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        BillingManager.dispatchConsume(this.viewModel, billingResult, str);
    }
}
