package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;

/**
 * Forwards product detail results, the result and the list, to
 * BillingManager.dispatchProductDetails for the held instance.
 */
public final class ProductDetailsListener implements E0.e_2 {
    public final BillingManager viewModel;

    public ProductDetailsListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(BillingResult billingResult, List list) {
        BillingManager.dispatchProductDetails(this.viewModel, billingResult, list);
    }
}
