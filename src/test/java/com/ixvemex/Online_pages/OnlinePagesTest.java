/*
 * Checks Online_pakam, a screen of tiles, and Activity_online, which loads the address from its
 * My_url extra into a WebView. page() builds that activity as a tile would start it, so most tests
 * drive its WebViewClient and key handling directly. The last test cuts the network to check a
 * tile's guard.
 */
package com.ixvemex.Online_pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The online pages menu and the page it opens. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePagesTest {

    @Test
    public void aTileOpensItsPageInTheWebView() {
        Online_pakam menu = Robolectric.buildActivity(Online_pakam.class).setup().get();
        menu.findViewById(R.id.ifsc_code).performClick();
        // The tile starts Activity_online with the full page address, query included, in My_url.
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Activity_online.class.getName(), page.getComponent().getClassName());
        assertEquals("https://content.example/namtamil/ifsc/index.php?from=BD", page.getStringExtra("My_url"));

        // Built from the started intent, the page loads exactly that address.
        Activity_online online = Robolectric.buildActivity(Activity_online.class, page).setup().get();
        assertEquals("https://content.example/namtamil/ifsc/index.php?from=BD",
                shadowOf((WebView) online.findViewById(R.id.web)).getLastLoadedUrl());
    }

    private static Activity_online page() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), Activity_online.class)
                .putExtra("My_url", "https://content.example/namtamil/ifsc/index.php?from=BD");
        return Robolectric.buildActivity(Activity_online.class, page).setup().get();
    }

    @Test
    public void aPageStartedTwiceLeavesNoSpinnerBehind() throws Exception {
        Activity_online online = page();
        WebView web = online.findViewById(R.id.web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://content.example/a", null);
        client.onPageStarted(web, "https://content.example/b", null);
        // Real time passes and the main looper is drained before the check, so work queued by then
        // has run; a spinner from either start must not still be showing.
        Thread.sleep(5000);
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    @Test
    public void onlyBackClosesThePage() {
        Activity_online online = page();
        // Keys other than back leave the page open.
        online.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(online.isFinishing());
        online.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(online.isFinishing());
    }

    @Test
    public void aLinkNoAppOpensLeavesThePage() {
        // Makes Robolectric throw when an intent resolves to no activity, as for a market link
        // with no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity_online online = page();
        WebView web = online.findViewById(R.id.web);
        // The client reports the link as handled by returning true, and the page is not finishing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=org.example"));
        assertFalse(online.isFinishing());
    }

    @Test
    public void offlineATileOnlySaysToCheckTheConnection() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info counts as offline: the tile starts nothing and shows a toast
        // instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        Online_pakam menu = Robolectric.buildActivity(Online_pakam.class).setup().get();
        menu.findViewById(R.id.tours).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("இணையதள சேவையை சரிபார்க்கவும் ", ShadowToast.getTextOfLatestToast());
    }
}
