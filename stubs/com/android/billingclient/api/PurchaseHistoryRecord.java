/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, 5.x/6.x API), which no registry of
 * this build serves. Only the members the app calls; see BillingClient for how it answers.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** The latest purchase of one product, as the purchase history reports it. */
public final class PurchaseHistoryRecord {
    private final String productId;
    private final String purchaseToken;

    PurchaseHistoryRecord(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord{productId='" + productId + "'}";
    }
}
