// Stand-in for Play Billing's BillingFlowParams (not served here), by the shrunk names the code calls.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class BillingFlowParams {
    final List<ProductDetailsParams> products;

    private BillingFlowParams(List<ProductDetailsParams> products) {
        this.products = products;
    }

    /** newBuilder */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<ProductDetailsParams> products = new ArrayList<>();

        /** setProductDetailsParamsList */
        public Builder b(List<ProductDetailsParams> products) {
            this.products = products;
            return this;
        }

        /** build */
        public BillingFlowParams a() {
            // Builds from an empty list too, where Play Billing throws IllegalArgumentException.
            return new BillingFlowParams(products);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails details;

        private ProductDetailsParams(ProductDetails details) {
            this.details = details;
        }

        /** newBuilder */
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails details;

            /** setProductDetails */
            public Builder b(ProductDetails details) {
                this.details = details;
                return this;
            }

            /** build */
            public ProductDetailsParams a() {
                // Builds with no ProductDetails set, where Play Billing throws.
                return new ProductDetailsParams(details);
            }
        }
    }
}
