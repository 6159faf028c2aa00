/*
 * Drives the story screens end to end under Robolectric against a local article server that is
 * started for each test, with its base address handed to the app through the content.server system
 * property. Each test first posts articles over HTTP and then builds Main_story. It waits for the
 * background fetch by polling while idling the main looper, then follows clicks into Main_story1
 * and Main_Story_view by replaying the intents each screen starts. The property must be set before
 * any screen is built, and it is cleared before the server stops so it never names a stopped
 * server between tests.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.util.AppUtils;
import app.util.PrefsHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import learnsite.LearnServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The stories and articles (கதைகள் / கட்டுரைகள்), fetched from the article server's stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    /**
     * A new server is started before each test, and the empty-notice tests rely on it holding no
     * articles at first.
     */
    private LearnServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so the address is always read back through
        // baseUrl() rather than built from a fixed number.
        server = LearnServer.start(0);
        System.setProperty("content.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Clearing the property before stopping keeps the next test from starting with an address
        // nothing answers on.
        System.clearProperty("content.server");
        server.stop();
    }

    /**
     * Posts one article as a JSON body to the add endpoint, with the image field sent empty.
     * Articles are added in call order, and the first test depends on that order: the first
     * category posted is expected to get id 1.
     */
    private void addArticle(String cat, String title, String content) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/apps/calarticles/addarticle.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("cat", cat).put("title", title).put("content", content).put("image", "")
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status code is what completes the request, so the article is stored before
        // any screen is built.
        assertEquals(200, c.getResponseCode());
    }

    /** The category rows, once the list fetched on its background thread is shown. */
    private static ViewGroup categoryRows(Main_story screen) throws InterruptedException {
        // The list view is assumed to wrap a single container whose children are the category
        // rows.
        View list = screen.findViewById(R.id.list);
        // Polls up to 200 rounds 20 ms apart, about 4 s. Each round idles the main looper so the
        // results posted from the fetch thread are applied.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A visible empty notice ends the wait at once with null, which lets the empty-case
            // tests tell "nothing found" apart from "not loaded yet".
            if (screen.findViewById(R.id.empty_lay).getVisibility() == View.VISIBLE)
                return null;
            ViewGroup rows = (ViewGroup) ((ViewGroup) list).getChildAt(0);
            if (rows != null && rows.getChildCount() > 0)
                return rows;
            Thread.sleep(20);
        }
        throw new AssertionError("no stories shown");
    }

    /** The article list, once its first page, fetched on a background thread, is shown. */
    private static ListView articleList(Main_story1 screen) throws InterruptedException {
        ListView list = screen.findViewById(R.id.list);
        // Stops at the first item or after about 4 s and returns the list either way, so a list
        // that stays empty is not failed here; callers assert the count themselves.
        for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    /**
     * Reads each row's R.id.text label in row order, so every row must carry that view.
     */
    private static List<String> texts(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.text)).getText().toString());
        return texts;
    }

    @Test
    public void aCategoryListsItsArticlesAndAnArticleOpensAmongItsPages() throws Exception {
        // Two articles go under one category and one under another, interleaved, so the labels
        // must count articles per category rather than per post.
        addArticle("Moral Stories", "The Lion and the Mouse", "<p>A lion spared a little mouse.</p>");
        addArticle("Science", "Why the Sky Is Blue", "<p>Air scatters blue light most.</p>");
        addArticle("Moral Stories", "The Thirsty Crow", "<p>A crow dropped pebbles into a pot.</p>");

        Main_story categories = Robolectric.buildActivity(Main_story.class).setup().get();
        ViewGroup rows = categoryRows(categories);
        // Each label is the category name followed by its article count in parentheses.
        assertEquals(Arrays.asList("Moral Stories (2)", "Science (1)"), texts(rows));
        rows.getChildAt(0).findViewById(R.id.item_card).performClick();
        // The one click both starts the article screen and stores the chosen category id in
        // preferences.
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals("1", new PrefsHelper().getString2(categories, "story_catid"));

        // Robolectric records the started intent instead of launching it, so the intent is
        // replayed into a freshly built activity.
        Main_story1 articles = Robolectric.buildActivity(Main_story1.class, open).setup().get();
        assertEquals("Moral Stories", ((TextView) articles.findViewById(R.id.tit)).getText().toString());
        ListView list = articleList(articles);
        assertEquals(2, list.getAdapter().getCount());
        // getView is called with no recycled view, which builds the row for position 1 without
        // laying out the list.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("The Thirsty Crow", ((TextView) second.findViewById(R.id.text)).getText().toString());
        second.findViewById(R.id.item_card).performClick();

        // Opening the second article must give a pager with one page per article in the category,
        // positioned at index 1.
        Main_Story_view pages = Robolectric.buildActivity(Main_Story_view.class, shadowOf(articles).getNextStartedActivity()).setup().get();
        ViewPager2 pager = pages.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // The page text comes from Main_story1's static storyArray, which still holds the list
        // loaded above. Each page is expected to end with the quoted title followed by the
        // article's HTML.
        String page = Main_story1.storyArray[pager.getCurrentItem()];
        assertTrue(page, page.endsWith("'The Thirsty Crow'<p>A crow dropped pebbles into a pot.</p>"));
    }

    @Test
    public void theDescendingOrderListsTheLastCategoryFirst() throws Exception {
        addArticle("Moral Stories", "The Lion and the Mouse", "<p>A lion spared a little mouse.</p>");
        addArticle("Science", "Why the Sky Is Blue", "<p>Air scatters blue light most.</p>");
        Main_story categories = Robolectric.buildActivity(Main_story.class).setup().get();
        categoryRows(categories);
        // Robolectric does not display the popup, so the test fetches the latest one and fires its
        // second item through the shadow's listener.
        categories.findViewById(R.id.pop_up_menu).performClick();
        PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem descending = sort.getMenu().getItem(1);
        assertEquals("இறங்குவரிசை", descending.getTitle().toString());
        shadowOf(sort).getOnMenuItemClickListener().onMenuItemClick(descending);
        // Choosing descending stores 1 under main_story_sort_bd.
        assertEquals(1, new PrefsHelper().getInt2(categories, "main_story_sort_bd"));
        List<String> shown = null;
        // The reload runs in the background, so the labels are re-read until they match or 200
        // rounds pass; categoryRows idles the looper on every round.
        for (int i = 0; i < 200 && !Arrays.asList("Science (1)", "Moral Stories (1)").equals(shown); i++) {
            Thread.sleep(20);
            shown = texts(categoryRows(categories));
        }
        assertEquals(Arrays.asList("Science (1)", "Moral Stories (1)"), shown);
    }

    @Test
    public void withNoArticlesTheEmptyNoticeShows() throws Exception {
        Main_story categories = Robolectric.buildActivity(Main_story.class).setup().get();
        // With nothing posted, the empty notice appears and categoryRows returns null.
        assertEquals(null, categoryRows(categories));
    }

    @Test
    public void aSingleCategoryAndItsSingleArticleAreListed() throws Exception {
        addArticle("Science", "Why the Sky Is Blue", "<p>Air scatters blue light most.</p>");
        Main_story categories = Robolectric.buildActivity(Main_story.class).setup().get();
        ViewGroup rows = categoryRows(categories);
        assertTrue("the one category is listed", rows != null);
        assertEquals(Arrays.asList("Science (1)"), texts(rows));
        rows.getChildAt(0).findViewById(R.id.item_card).performClick();

        Main_story1 articles = Robolectric.buildActivity(Main_story1.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        ListView list = articleList(articles);
        assertEquals(1, list.getAdapter().getCount());
        View only = list.getAdapter().getView(0, null, list);
        assertEquals("Why the Sky Is Blue", ((TextView) only.findViewById(R.id.text)).getText().toString());
        // The shared progress dialog from AppUtils must be closed once the article list is filled.
        assertTrue(!AppUtils.getProgress().isShowing());
    }

    @Test
    public void aReloadThatFindsArticlesHidesTheEmptyNotice() throws Exception {
        Main_story categories = Robolectric.buildActivity(Main_story.class).setup().get();
        // The first load finds nothing and shows the empty notice. Articles are posted only
        // afterwards, and the sort menu's first item triggers a reload.
        assertEquals(null, categoryRows(categories));
        addArticle("Science", "Why the Sky Is Blue", "<p>Air scatters blue light most.</p>");
        addArticle("Moral Stories", "The Thirsty Crow", "<p>A crow dropped pebbles into a pot.</p>");
        categories.findViewById(R.id.pop_up_menu).performClick();
        PopupMenu sort = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(sort).getOnMenuItemClickListener().onMenuItemClick(sort.getMenu().getItem(0));
        // Rows are polled directly here rather than through categoryRows. The empty notice from
        // the first load is still visible, so categoryRows would return null at once.
        ViewGroup rows = (ViewGroup) ((ViewGroup) categories.findViewById(R.id.list)).getChildAt(0);
        for (int i = 0; i < 200 && (rows == null || rows.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            rows = (ViewGroup) ((ViewGroup) categories.findViewById(R.id.list)).getChildAt(0);
        }
        assertEquals(Arrays.asList("Science (1)", "Moral Stories (1)"), texts(rows));
        // The notice left over from the empty load must be hidden again once rows arrive.
        assertEquals(View.GONE, categories.findViewById(R.id.empty_lay).getVisibility());
    }

    @Test
    public void withTheServerDownTheLoadingSpinnersClose() throws Exception {
        // A second server is started and stopped at once to obtain an address nothing answers on,
        // and that address replaces the one set in startServer. The server from startServer keeps
        // running until stopServer.
        LearnServer down = LearnServer.start(0);
        down.stop();
        System.setProperty("content.server", down.baseUrl());
        Main_story categories = Robolectric.buildActivity(Main_story.class).setup().get();
        assertEquals(null, categoryRows(categories));
        assertTrue("the categories' spinner closes", !AppUtils.getProgress().isShowing());

        // Main_story1 is built with no extras. Its failed fetch must still close the spinner and
        // leave the list empty.
        Main_story1 articles = Robolectric.buildActivity(Main_story1.class).setup().get();
        for (int i = 0; i < 200 && AppUtils.getProgress().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the articles' spinner closes", !AppUtils.getProgress().isShowing());
        assertEquals(0, ((ListView) articles.findViewById(R.id.list)).getAdapter().getCount());
    }
}
