// Stand-in for Play Billing's ProductDetails (not served here), by the shrunk names the code calls: a product known by its id and type; the store tells no title, description or price here.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final String type;

    public static class OneTimePurchaseOfferDetails {
        /** getFormattedPrice */
        public String a() {
            return "";
        }
    }

    ProductDetails(String productId, String type) {
        this.productId = productId;
        this.type = type;
    }

    /** getProductId */
    public String d() {
        return productId;
    }

    /** getTitle */
    public String e() {
        return productId;
    }

    /** getDescription */
    public String a() {
        return "";
    }

    /** getOneTimePurchaseOfferDetails */
    public OneTimePurchaseOfferDetails b() {
        return new OneTimePurchaseOfferDetails();
    }
}
