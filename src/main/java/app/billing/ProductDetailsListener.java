/*
 * Play Billing product-details callback that stores a BillingManager and forwards each response's
 * result and detail list unchanged to BillingManager.dispatchProductDetails, together with that
 * manager.
 */
package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingManager viewModel;

    public ProductDetailsListener(BillingManager viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        BillingManager.dispatchProductDetails(this.viewModel, billingResult, list);
    }
}
