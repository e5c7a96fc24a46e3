/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, 5.x/6.x API), which no registry of
 * this build serves. Only the members the app calls; see BillingClient for how it answers.
 */
package com.android.billingclient.api;

/** Details of one product, as the stand-in BillingClient answers them. */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final String description;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String productType, String name, String description, String formattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.description = description;
        // Made for every product type, subscriptions too; the Play Billing class gives null here
        // for a product that is not a one-time purchase.
        this.oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "', name='" + name
                + "', price='" + oneTimePurchaseOfferDetails.getFormattedPrice() + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
