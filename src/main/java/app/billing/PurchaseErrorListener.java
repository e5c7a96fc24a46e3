package app.billing;

import com.android.billingclient.api.BillingResult;

/**
 * Forwards the result and the string to BillingManager.dispatchConsume for the held instance.
 */
public final class PurchaseErrorListener implements E0.d_2 {
    public final BillingManager viewModel;

    public PurchaseErrorListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(BillingResult billingResult, String str) {
        BillingManager.dispatchConsume(this.viewModel, billingResult, str);
    }
}
