/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, 5.x/6.x API), which no registry of
 * this build serves. Only the members the app calls; see BillingClient for how it answers.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
