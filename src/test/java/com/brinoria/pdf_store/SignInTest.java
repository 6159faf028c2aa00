/*
 * These tests cover OTP sign-in on MainActivity through three helpers used in order. sendOtp types
 * a number and taps send, confirmNumber accepts the confirmation dialog and waits for the OTP
 * field to replace the number field, and verify types and submits a code. Codes are read from the
 * local server with store.server.otp, so each test uses the code that was actually issued. The
 * first test writes the pending-purchase preferences first, so a good sign-in leads into the
 * payment dialog. The second test covers a bad number, a wrong code, the resend countdown and a
 * sign-in with no pending purchase.
 */
package com.brinoria.pdf_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.quadevik.PrefsStore;

/** Sign-in by OTP (com.brinoria.pdf_store.MainActivity), and buying a book, which the payment stand-ins never report as paid. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Rebuilt before each test, so issued codes and orders don't carry over.
     */
    private Store store;
    private final PrefsStore prefs = new PrefsStore();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        store = new Store();
        Store.online(true);
    }

    @After
    public void tearDown() {
        store.stop();
    }

    private MainActivity sendOtp(String number) {
        // Each call builds a new screen; the number is typed before the tap so the send reads it.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.mobileInput)).setText(number);
        screen.findViewById(R.id.sendOtpCard).performClick();
        return screen;
    }

    private void confirmNumber(MainActivity screen) throws InterruptedException {
        // The dialog is found by its confirm button; its message must contain the number being
        // confirmed.
        Dialog confirm = Store.shown(R.id.confirmButton);
        assertTrue(((TextView) confirm.findViewById(R.id.messageText)).getText().toString().contains(Store.MOBILE));
        confirm.findViewById(R.id.confirmButton).performClick();
        // The OTP request goes to the server on another thread, so the field swap is polled.
        Store.waitFor("the OTP field", () -> screen.findViewById(R.id.otpLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.phoneLayout).getVisibility());
    }

    private void verify(MainActivity screen, String otp) {
        ((EditText) screen.findViewById(R.id.otpInput)).setText(otp);
        screen.findViewById(R.id.verifyCard).performClick();
    }

    @Test
    public void aBuyerSignsInByOtpAndThePaymentIsNotMade() throws Exception {
        // what a priced book's Buy button leaves before it opens the sign-in
        prefs.putPrefString(app, "PDR_STORE_BUY", "yes");
        prefs.putPrefString(app, "PDR_STORE_BUY_product_id", store.paidBook);
        // 99 is the discount amount Store gives this book, and the pay button label below is built
        // from it.
        prefs.putPrefString(app, "PDR_STORE_BUY_dis_amount", "99");
        prefs.putPrefString(app, "PDR_STORE_BUY_title", "Great Expectations");

        MainActivity screen = sendOtp(Store.MOBILE);
        confirmNumber(screen);
        // The code is read after the request, so it is the one the server issued for this number.
        verify(screen, store.server.otp(Store.MOBILE));
        assertEquals("Success", prefs.getPrefString(app, "status"));
        assertEquals(Store.MOBILE, prefs.getPrefString(app, "mobile_no"));

        Dialog pay = Store.shown(R.id.payButton);
        assertEquals("PAY \u20B9 99", ((TextView) pay.findViewById(R.id.payButton)).getText().toString());
        assertEquals(View.GONE, pay.findViewById(R.id.gpayOption).getVisibility());
        pay.findViewById(R.id.otherUpiOption).performClick();
        pay.findViewById(R.id.payButton).performClick();
        // The toast appears once the order is placed; the server keeps one order for the number
        // even though no app takes it.
        Store.waitFor("the UPI order", () -> "No UPI app found, please install one to continue".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.server.orders(Store.MOBILE).size());
        // No payment is ever reported, so the bought-book key stays empty.
        assertEquals("", prefs.getPrefString(app, "purchased_book"));

        // The other option opens Payment_Webview with the gateway path, a form body holding the
        // phone number, and the product id; the sign-in screen then finishes.
        pay.findViewById(R.id.otherOption).performClick();
        pay.findViewById(R.id.payButton).performClick();
        Intent gateway = shadowOf(screen).getNextStartedActivity();
        assertEquals(Payment_Webview.class.getName(), gateway.getComponent().getClassName());
        assertTrue(gateway.getStringExtra("url").endsWith("/pdf_store/paytm/pgRedirect_app.php"));
        assertTrue(gateway.getStringExtra("post").contains("phonenumber=" + Store.MOBILE));
        assertEquals(store.paidBook, gateway.getStringExtra("product_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNumberAndTheOtpAreChecked_andTheOtpCanBeSentAgain() throws Exception {
        // A five-digit number is rejected on the screen, with an error shown and no dialog.
        MainActivity screen = sendOtp("98765");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorText).getVisibility());

        ((EditText) screen.findViewById(R.id.mobileInput)).setText(Store.MOBILE);
        screen.findViewById(R.id.sendOtpCard).performClick();
        confirmNumber(screen);
        String first = store.server.otp(Store.MOBILE);
        // This picks a code that surely differs from the issued one: "2222" if it was "1111", else
        // "1111".
        verify(screen, first.equals("1111") ? "2222" : "1111");
        assertEquals("Enter the correct OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves "status" empty, so the user stays signed out.
        assertEquals("", prefs.getPrefString(app, "status"));

        TextView resend = screen.findViewById(R.id.resendText);
        assertNotEquals("RESEND OTP", resend.getText().toString());
        // 91 seconds of looper time run the countdown to its end without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals("RESEND OTP", resend.getText().toString());
        resend.performClick();
        Store.waitFor("the OTP sent again", () -> "OTP has been resent".equals(ShadowToast.getTextOfLatestToast()));

        // The code is read again after the resend, so the server's latest code is used.
        verify(screen, store.server.otp(Store.MOBILE));
        assertEquals("Success", prefs.getPrefString(app, "status"));
        // With no pending purchase, a good code writes "onload" and finishes the screen instead of
        // showing payment.
        assertEquals("onload", prefs.getPrefString(app, "but_click_load"));
        assertTrue(screen.isFinishing());
    }
}
