// Stand-in for Play Billing's QueryProductDetailsParams (not served here), by the shrunk names the code calls.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    /** newBuilder */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> products = new ArrayList<>();

        /** setProductList */
        public Builder b(List<Product> products) {
            this.products = products;
            return this;
        }

        /** build */
        public QueryProductDetailsParams a() {
            // Accepts an empty or mixed-type product list, both of which Play Billing rejects by
            // throwing.
            return new QueryProductDetailsParams(products);
        }
    }

    public static class Product {
        final String id;
        final String type;

        private Product(String id, String type) {
            this.id = id;
            this.type = type;
        }

        /** newBuilder */
        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String id;
            private String type;

            /** setProductId */
            public Builder b(String id) {
                this.id = id;
                return this;
            }

            /** setProductType */
            public Builder c(String type) {
                this.type = type;
                return this;
            }

            /** build */
            public Product a() {
                // Builds with a null id or type, where Play Billing throws.
                return new Product(id, type);
            }
        }
    }
}
