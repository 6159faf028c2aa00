/*
 * Robolectric tests for the remove-ads purchase. The static BillingClient.boughtInTests list
 * decides which purchases the billing client reports, so each test fills it before building the
 * screen. It is cleared after every test because it outlives the test instance. productRow moves
 * the main looper past the delay before the product list appears. The "pur_ads" preference is then
 * read to see whether the app counts as paid.
 */
package com.ixvemex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.PreferenceHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixvemex.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The remove-ads purchase: the store stand-in answers unpaid; only this test's own purchase makes it paid. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    @After
    public void forgetPurchases() {
        // Without this, a purchase added by one test would make later tests see the app as paid.
        BillingClient.boughtInTests.clear();
    }

    /** The purchase dialog, once the store has listed the product (it is shown after 2 s). */
    private static View productRow(Billing_Activity billing) {
        // Three seconds covers the 2 s delay before the list is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wait indicator is gone and exactly one product row is listed.
        assertEquals(View.GONE, dialog.findViewById(R.id.screen_wait).getVisibility());
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.list)).getChildAt(0);
        assertEquals(1, rows.getChildCount());
        return rows.getChildAt(0);
    }

    private static String purAds() {
        // Reads "" while no purchase has been recorded.
        return new PreferenceHelper().getString(RuntimeEnvironment.getApplication(), "pur_ads");
    }

    @Test
    public void theRemoveAdsProductIsOfferedButBuyingItLeavesTheAppUnpaid() {
        Billing_Activity billing = Robolectric.buildActivity(Billing_Activity.class).setup().get();
        View row = productRow(billing);
        assertEquals("removeads", ((TextView) row.findViewById(R.id.headd)).getText().toString());
        // With no reported purchase, the buy tap leaves "pur_ads" empty and the purchase dialog
        // stays on screen.
        row.findViewById(R.id.state_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", purAds());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.list) != null);
    }

    @Test
    public void aPurchaseTheStoreReportsIsAcknowledgedAndRemovesTheAds() {
        // This is the purchase the client will report, made of the product id, the order id and
        // the token.
        BillingClient.boughtInTests.add(new Purchase("removeads", "GPA.1", "token-1"));
        Billing_Activity billing = Robolectric.buildActivity(Billing_Activity.class).setup().get();
        productRow(billing).findViewById(R.id.state_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reported purchase sets "pur_ads" to "yes" and shows a thank-you dialog.
        assertEquals("yes", purAds());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations! ", ((TextView) thanks.findViewById(R.id.txtfd)).getText().toString());
        // Confirming that dialog finishes the billing activity.
        thanks.findViewById(R.id.permission_ok).performClick();
        assertTrue(billing.isFinishing());
    }
}
