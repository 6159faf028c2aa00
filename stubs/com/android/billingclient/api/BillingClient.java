// Stand-in for Play Billing's BillingClient (com.android.billingclient, not served here), by the shrunk names the code calls: the store answers, sells nothing and reports nothing bought (unpaid); only a test's own code may add a purchase to boughtInTests.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** What the store reports as bought: empty, so every user is unpaid. Only tests add to it. */
    public static final List<Purchase> boughtInTests = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_NOT_OWNED = 8;
    }

    /** AcknowledgePurchaseResponseListener */
    public interface AcknowledgeListener {
        void a(BillingResult result);
    }

    /** ProductDetailsResponseListener */
    public interface ProductDetailsListener {
        void a(BillingResult result, List<ProductDetails> details);
    }

    public static final class Builder {
        private t2.g_2 listener;

        /** enablePendingPurchases */
        public Builder b() {
            return this;
        }

        /** setListener */
        public Builder c(t2.g_2 listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public BillingClient a() {
            return new BillingClient(listener);
        }
    }

    private final t2.g_2 purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(t2.g_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** newBuilder */
    public static Builder d(Context context) {
        return new Builder();
    }

    /** startConnection: the connection is made. */
    public void g(t2.d_2 listener) {
        main.post(() -> listener.a(new BillingResult(BillingResponseCode.OK)));
    }

    /** queryProductDetailsAsync: each product asked for, known by its id only. */
    public void e(QueryProductDetailsParams params, ProductDetailsListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products)
            details.add(new ProductDetails(p.id, p.type));
        main.post(() -> listener.a(new BillingResult(BillingResponseCode.OK), details));
    }

    /** launchBillingFlow: no payment can be made here, so only a purchase a test added is reported. */
    public BillingResult c(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.products)
            for (Purchase purchase : boughtInTests)
                if (purchase.productId.equals(p.details.d()))
                    bought.add(purchase);
        BillingResult result = new BillingResult(bought.isEmpty() ? BillingResponseCode.BILLING_UNAVAILABLE : BillingResponseCode.OK);
        main.post(() -> purchasesListener.u(result, bought.isEmpty() ? null : Collections.unmodifiableList(bought)));
        return result;
    }

    /** acknowledgePurchase */
    public void a(t2.a_2 params, AcknowledgeListener listener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : boughtInTests) {
            if (purchase.token.equals(params.token)) {
                purchase.acknowledged = true;
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = new BillingResult(code);
        main.post(() -> listener.a(result));
    }
}
