// Stand-in for Play Billing's Purchase (not served here), by the shrunk names the code calls.
package com.android.billingclient.api;

public class Purchase {
    final String productId;
    final String orderId;
    final String token;
    boolean acknowledged;

    public Purchase(String productId, String orderId, String token) {
        this.productId = productId;
        this.orderId = orderId;
        this.token = token;
    }

    /** isAcknowledged */
    public boolean h() {
        return acknowledged;
    }

    /** getPurchaseToken */
    public String f() {
        return token;
    }

    /** the product bought */
    public String e() {
        return productId;
    }

    /** getOrderId */
    public String a() {
        return orderId;
    }
}
