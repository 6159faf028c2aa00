/*
 * Checks the old-posts list and the single-post screen against a ContentServer started for each
 * test, whose base URL is put in the content.server system property. Four posts are added before
 * each test. The tests wait with Letters.until, because the posts load on a background thread and
 * their results are posted to the main looper. They check the newest-first order, the ad row, the
 * end-of-list footer, the post opened in a WebView, and that copy and share do nothing when a post
 * fails to load.
 */
package com.ixvemex.letter_templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.letter_templates.oldpost.notiview_Activity;
import com.ixvemex.letter_templates.oldpost.old_noti;

import app.util.JsonHttpClient;
import contentsite.ContentServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Old posts come from the posts server (a local stand-in): the list, and one post opened. */
@RunWith(RobolectricTestRunner.class)
public class OldPostsTest {
    private ContentServer server;

    @Before
    public void posts() throws Exception {
        // A new server is started for each test, so the posts added below are all it holds.
        server = ContentServer.start(0);
        System.setProperty("content.server", server.baseUrl());
        // Posts are added in this order; the list shows the newest first, so "Resignation letters"
        // is row 0 and gets id "4" when it is opened.
        for (String title : new String[]{"Leave letter tips", "Writing a complaint", "Thank-you notes", "Resignation letters"}) {
            new JsonHttpClient().post("https://api.example/oldpost/addpost.php",
                    new JSONObject().put("title", title).put("imgurl", "").put("des", "<p>About " + title + "</p>"));
        }
    }

    @After
    public void stop() throws Exception {
        // The property is cleared before the server stops, so nothing started later reads the
        // address of a stopped server.
        System.clearProperty("content.server");
        server.stop();
        Letters.endProcess();
    }

    /** The posts' own rows (the list may also hold its paging footers). */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Once paging footers are added the list wraps its adapter in a HeaderViewListAdapter, so
        // unwrapping leaves only post rows and the ad row.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void newestPostsAreListedWithAnAdRowAndOpenAsAPage() throws Exception {
        old_noti posts = Robolectric.buildActivity(old_noti.class).setup().get();
        ListView list = posts.findViewById(R.id.list);
        // Polls for up to 250 rounds of 20 ms; 5 rows are the four posts plus one ad row.
        Letters.until(() -> rows(list).getCount() == 5);
        View first = rows(list).getView(0, null, list);
        assertEquals("Resignation letters", ((TextView) first.findViewById(R.id.listtext)).getText().toString());
        // Position 3 is the ad row, and the test expects its card to be hidden.
        assertEquals(View.GONE, rows(list).getView(3, null, list).findViewById(R.id.card).getVisibility());

        // Tapping position 0 must start the post screen with the post's id and title as extras.
        list.performItemClick(first, 0, 0);
        Intent open = shadowOf(posts).getNextStartedActivity();
        assertEquals("4", open.getStringExtra("idd"));
        assertEquals("Resignation letters", open.getStringExtra("title"));

        // The post screen is built from the exact intent the list started.
        notiview_Activity post = Robolectric.buildActivity(notiview_Activity.class, open).setup().get();
        WebView page = post.findViewById(R.id.web);
        // The page HTML arrives through loadDataWithBaseURL once the background load finishes, so
        // the test waits for that call.
        Letters.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>About Resignation letters</p>"));
        assertEquals("Resignation letters", ((TextView) post.findViewById(R.id.sticky)).getText().toString());
    }

    @Test
    public void tappingTheEndOfListFooterOpensNothing() throws Exception {
        old_noti posts = Robolectric.buildActivity(old_noti.class).setup().get();
        ListView list = posts.findViewById(R.id.list);
        // All four posts fit the screen, so the next page is asked for at once and comes back empty.
        Letters.until(() -> list.getAdapter().getCount() == 6 && list.getAdapter().getView(5, null, list) instanceof TextView);
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 0);
        // A footer tap starts no activity.
        assertEquals(null, shadowOf(posts).getNextStartedActivity());
    }

    @Test
    public void copyAndShareDoNothingWhenThePostDidNotLoad() throws Exception {
        // Id "99" is not on the server, so the post load fails.
        notiview_Activity post = Robolectric.buildActivity(notiview_Activity.class,
                new Intent().putExtra("idd", "99").putExtra("title", "Gone")).setup().get();
        // The latest dialog after setup is the loading dialog; once it hides, the failed load has
        // finished.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Letters.until(() -> !loading.isShowing());
        post.findViewById(R.id.fab).performClick();
        post.findViewById(R.id.fab_share).performClick();
        assertFalse(((android.text.ClipboardManager) post.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).hasText());
        // No new dialog has replaced the loading one, so share showed nothing.
        assertEquals(loading, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
