/*
 * Follows the question-and-answer search from the feed's title through Jothidam_Activity's in-app
 * keyboard and WebView results into Web_Activity, and checks Deeplink_Webview on its own. Pages
 * are not really loaded under Robolectric, so the tests read the last URL each WebView's shadow
 * recorded. They also call the WebViewClient's shouldOverrideUrlLoading by hand to see which
 * activity or toast a link produces.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The question-and-answer search (opened from the feed's title), the web page it opens links in, the deep link page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void theSearchLoadsItsResultsAndOpensALinkInTheWebPage() {
        MainActivity feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the feed's title starts the search screen, and that recorded intent is replayed
        // into a built activity.
        feed.findViewById(R.id.tit).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        Jothidam_Activity search = Robolectric.buildActivity(Jothidam_Activity.class, open).setup().get();

        View keyboard = search.findViewById(R.id.keyboardview);
        // Tapping the search field shows the in-app keyboard view. Back then only hides the
        // keyboard and does not close the screen.
        search.findViewById(R.id.txt_search).performClick();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, keyboard.getVisibility());
        assertFalse(search.isFinishing());

        ((EditText) search.findViewById(R.id.txt_search)).setText("12");
        search.findViewById(R.id.search_button).performClick();
        WebView results = search.findViewById(R.id.rv_items);
        // The typed text is appended as the str query parameter of the search endpoint.
        assertEquals("https://search.example/apps/calqa/search_bd.php?str=12", shadowOf(results).getLastLoadedUrl());

        // A true result means the results view does not load the link itself; the link goes to
        // Web_Activity instead.
        assertTrue(shadowOf(results).getWebViewClient().shouldOverrideUrlLoading(results, "https://search.example/answer/7"));
        Intent link = shadowOf(search).getNextStartedActivity();
        assertEquals(Web_Activity.class.getName(), link.getComponent().getClassName());

        Web_Activity page = Robolectric.buildActivity(Web_Activity.class, link).setup().get();
        WebView web = page.findViewById(R.id.common_web);
        assertEquals("https://search.example/answer/7", shadowOf(web).getLastLoadedUrl());
        // A link followed from the page leaves the app as an ACTION_VIEW intent carrying the same
        // address.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/more");
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://www.example.org/more", out.getDataString());
        // A custom send scheme is expected to end in the App Not Installed toast.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "whatsapp://send?text=hello");
        assertEquals("App Not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSearchSendsAllItsWords() {
        Jothidam_Activity search = Robolectric.buildActivity(Jothidam_Activity.class).setup().get();
        ((EditText) search.findViewById(R.id.txt_search)).setText("rain & sun");
        search.findViewById(R.id.search_button).performClick();
        // Spaces become %20 and the ampersand becomes %26, so the whole phrase stays in one str
        // value instead of splitting the query.
        assertEquals("https://search.example/apps/calqa/search_bd.php?str=rain%20%26%20sun",
                shadowOf((WebView) search.findViewById(R.id.rv_items)).getLastLoadedUrl());
    }

    @Test
    public void aLinkNoAppOpensOnlySaysSo() {
        // With activity checks on, starting an intent that no activity resolves throws. That is
        // the case the toast must cover while the page stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Web_Activity takes the address to load from the title extra.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), Web_Activity.class).putExtra("title", "https://search.example/answer/7");
        Web_Activity page = Robolectric.buildActivity(Web_Activity.class, link).setup().get();
        WebView web = page.findViewById(R.id.common_web);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=org.example");
        assertEquals("App Not Installed", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theDeepLinkPageLoadsItsAddressAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Deeplink_Webview.class)
                .putExtra("quadevik_uri", "https://deeplink.example/dictionary/page");
        Deeplink_Webview page = Robolectric.buildActivity(Deeplink_Webview.class, intent).setup().get();
        assertEquals("https://deeplink.example/dictionary/page", shadowOf((WebView) page.findViewById(R.id.web_deeplink)).getLastLoadedUrl());
        // The action bar's home item finishes the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }
}
