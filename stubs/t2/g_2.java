// Stand-in for Play Billing's PurchasesUpdatedListener (not served here), by the shrunk names the code calls.
package t2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface g_2 {
    /** onPurchasesUpdated */
    void u(BillingResult result, List<Purchase> purchases);
}
