/*
 * Checks the two payment screens against a Store that is created in setUp and stopped in tearDown.
 * Payment_Webview is opened with the gateway url and post body. The page's script is not run:
 * gatewaySays() posts the same body to the store and extracts the code the page would pass to
 * Android.showToast. The test then calls the WebView's registered "Android" bridge with that code
 * by reflection. PayementStatus is built once for each gateway message to check what it shows and
 * which preferences it writes.
 */
package com.brinoria.pdf_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.quadevik.HttpPoster;
import app.quadevik.PrefsStore;

/** The payment gateway's page (Payment_Webview) and the payment status screen (PayementStatus). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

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

    /** The gateway page's script: what it tells the app (Android.showToast). */
    private static String gatewaySays(String url, String post) throws Exception {
        // The request is sent with the same body the WebView would post; setDoOutput(true) must
        // come before getOutputStream.
        HttpURLConnection c = (HttpURLConnection) new URL(HttpPoster.local(url)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(post.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // Captures upper-case letters and underscores between the quotes of the first
            // showToast call; the test fails if the page has no such call.
            Matcher m = Pattern.compile("Android\\.showToast\\('([A-Z_]+)'\\)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }

    @Test
    public void theGatewaysPageReportsNotPaid_andNothingIsRecordedAsBought() throws Exception {
        String url = "https://bookstore.example/pdf_store/paytm/pgRedirect_app.php";
        // The body names the phone, the action, the product and the campaign; the server records
        // the order under that phone.
        String post = "phonenumber=" + Store.MOBILE + "&action=payment&productid=" + store.paidBook + "&campaign=Bharath_Dictionary";
        Intent open = new Intent(app, Payment_Webview.class).putExtra("url", url).putExtra("post", post).putExtra("product_id", store.paidBook);
        Payment_Webview page = Robolectric.buildActivity(Payment_Webview.class, open).setup().get();

        WebView web = page.findViewById(R.id.webView);
        // Robolectric's shadow keeps every interface added with addJavascriptInterface, so the
        // bridge can be looked up by the name "Android".
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method showToast = bridge.getClass().getMethod("showToast", String.class);
        // getMethod finds only public methods, and setAccessible lets the call go through even
        // when the bridge's class itself is not public.
        showToast.setAccessible(true);
        showToast.invoke(bridge, gatewaySays(url, post));

        // An unpaid result records no purchased book, leaves the tab position at 0, sets
        // but_click_load to "onload" and closes the page.
        assertEquals("", prefs.getPrefString(app, "purchased_book"));
        assertEquals(0, prefs.getPrefInt(app, "tabs_pos_but_click"));
        assertEquals("onload", prefs.getPrefString(app, "but_click_load"));
        assertTrue(page.isFinishing());
        // The gateway request still leaves exactly one order for the phone on the server.
        assertEquals(1, store.server.orders(Store.MOBILE).size());
    }

    private PayementStatus status(String message) {
        Intent open = new Intent(app, PayementStatus.class).putExtra("message", message).putExtra("product_id", store.paidBook);
        return Robolectric.buildActivity(PayementStatus.class, open).setup().get();
    }

    @Test
    public void theStatusScreenRecordsOnlyACompletedPayment() {
        // A failed transaction shows a retry message and records no purchase.
        PayementStatus failed = status("TXN_FAILURE");
        assertEquals("Your transaction was FAILURE. Please try again", ((TextView) failed.findViewById(R.id.messageView)).getText().toString());
        assertEquals("Retry", ((TextView) failed.findViewById(R.id.actionButton)).getText().toString());
        assertEquals("", prefs.getPrefString(app, "purchased_book"));
        failed.findViewById(R.id.actionButton).performClick();
        assertTrue(failed.isFinishing());
        // Retry closes the screen without setting but_click_load, unlike the success path below.
        assertEquals("", prefs.getPrefString(app, "but_click_load"));

        PayementStatus pending = status("PENDING");
        // For PENDING, only the presence of the status word in the message is checked.
        assertTrue(((TextView) pending.findViewById(R.id.messageView)).getText().toString().contains("PENDING"));

        PayementStatus done = status("TXN_SUCCESS");
        assertEquals("Thank you!", ((TextView) done.findViewById(R.id.titleView)).getText().toString());
        // Only TXN_SUCCESS stores the product id as purchased.
        assertEquals(store.paidBook, prefs.getPrefString(app, "purchased_book"));
        done.findViewById(R.id.actionButton).performClick();
        assertEquals("onload", prefs.getPrefString(app, "but_click_load"));
        // After success, the action sets the tab position to 1 and but_click_load to "onload".
        assertEquals(1, prefs.getPrefInt(app, "tabs_pos_but_click"));
    }
}
