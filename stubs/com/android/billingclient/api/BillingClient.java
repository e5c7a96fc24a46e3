/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, 5.x/6.x API), which no registry of
 * this build serves. Only the members the app calls.
 *
 * How it answers (always on the main thread, after the call returns, like the real client):
 * - startConnection: setup finished with OK.
 * - queryProductDetailsAsync: OK, with details (name, description, formatted price) for every queried
 *   product; the name numbers and the price rises with the product's position in the query.
 * - queryPurchaseHistoryAsync: OK, with no records: the user has paid for nothing, unless a test has set a
 *   purchase through setTestPurchase.
 * - launchBillingFlow: returns OK and then reports USER_CANCELED to the PurchasesUpdatedListener (the
 *   purchase screen was closed), unless a test has set a purchase of that product through setTestPurchase:
 *   then it reports OK with that purchase.
 * - consumeAsync: OK for the token of a purchase it reported, ITEM_NOT_OWNED otherwise.
 * setTestPurchase is a hook for tests only; nothing in the app calls it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    /** Response codes of BillingResult.getResponseCode. */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    private static final String[] STAND_IN_PRICES = {"$0.99", "$1.99", "$2.99", "$4.99", "$9.99"};

    /** Product id a test has "bought", or null: the user has paid for nothing. */
    private static volatile String testPurchaseProductId;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Test hook: makes the given product bought (it shows in the purchase history, and its purchase flow
     * completes with a purchase). Null restores the unpaid state. Not called by the app.
     */
    public static void setTestPurchase(String productId) {
        testPurchaseProductId = productId;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Always reports OK and never calls onBillingServiceDisconnected; the Play Billing client
     * binds to the Play Store service and can report an error or a lost connection.
     */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            connected = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        mainHandler.post(() -> {
            if (!connected) {
                listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
                return;
            }
            List<ProductDetails> details = new ArrayList<>();
            List<QueryProductDetailsParams.Product> products = params.getProductList();
            for (int i = 0; i < products.size(); i++) {
                QueryProductDetailsParams.Product product = products.get(i);
                String price = STAND_IN_PRICES[Math.min(i, STAND_IN_PRICES.length - 1)];
                details.add(new ProductDetails(product.getProductId(), product.getProductType(),
                        "Remove all ads " + (i + 1), "One-time purchase that removes all ads", price));
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
        });
    }

    /**
     * The product type in params is ignored, so a set purchase is reported whatever type is asked;
     * the Play Billing client answers only for the type asked.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        mainHandler.post(() -> {
            if (!connected) {
                listener.onPurchaseHistoryResponse(disconnected(), null);
                return;
            }
            List<PurchaseHistoryRecord> records = new ArrayList<>();
            String bought = testPurchaseProductId;
            if (bought != null) {
                records.add(new PurchaseHistoryRecord(bought, tokenOf(bought)));
            }
            listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), records);
        });
    }

    /**
     * The activity is ignored and no purchase screen is shown; the Play Billing client opens its
     * purchase screen over that activity.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return disconnected();
        }
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        String bought = testPurchaseProductId;
        mainHandler.post(() -> {
            if (productId.equals(bought)) {
                List<Purchase> purchases = Collections.singletonList(new Purchase(productId, tokenOf(productId)));
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow."), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> {
            String token = params.getPurchaseToken();
            String bought = testPurchaseProductId;
            if (!connected) {
                listener.onConsumeResponse(disconnected(), token);
            } else if (bought != null && tokenOf(bought).equals(token)) {
                listener.onConsumeResponse(result(BillingResponseCode.OK, ""), token);
            } else {
                listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned."), token);
            }
        });
    }

    private static String tokenOf(String productId) {
        return "stand-in-token-" + productId;
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        /**
         * The context is ignored here; the Play Billing client uses it to reach the Play Store
         * service.
         */
        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }
}
