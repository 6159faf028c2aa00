// Stand-in for Play Billing's BillingClientStateListener (not served here), by the shrunk names the code calls.
package t2;

import com.android.billingclient.api.BillingResult;

public interface d_2 {
    /** onBillingSetupFinished */
    void a(BillingResult result);

    /** onBillingServiceDisconnected */
    void b();
}
