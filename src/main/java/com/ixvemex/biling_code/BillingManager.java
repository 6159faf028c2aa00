/*
 * Receives purchase callbacks through its inner listener, turns them into stored preference flags,
 * then notifies the Billing_Activity given at construction. getListener hands this manager's one
 * listener to whatever delivers billing callbacks. onBillingCheckDone only forwards to
 * onBillingReady, while onPurchasesUpdated updates preferences before calling onPurchasesLoaded.
 */
package com.ixvemex.biling_code;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.prefs.PreferenceHelper;
import billing.BillingHelper.PurchaseUpdateCallback;

public class BillingManager {

    private Billing_Activity activity;

    private final BillingListener listener = new BillingListener();
    private boolean adsRemoved;

    public BillingManager(Billing_Activity activity) {
        this.activity = activity;
    }

    public BillingListener getListener() {
        return listener;
    }

    public void savePurchaseState(boolean isPurchased) {
        new PreferenceHelper().putBoolean(activity, "purchase", isPurchased);
    }

    class BillingListener implements PurchaseUpdateCallback {

        private BillingListener() {
        }

        @Override
        public void onBillingCheckDone() {
            activity.onBillingReady();
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            // Starts false and becomes true only when some purchase's e() equals "removeads", so
            // an empty list stores false under "purchase"; "pur_ads" is only ever set to "yes"
            // here, never cleared.
            Boolean isPurchased = false;
            for (Purchase p : purchases) {
                switch (p.e()) {
                    case "removeads":
                        adsRemoved = true;
                        isPurchased = true;
                        new PreferenceHelper().putString(activity, "pur_ads", "yes");
                        break;
                }
            }
            savePurchaseState(isPurchased);
            activity.onPurchasesLoaded();
        }
    }
}
