/*
 * Runs the posts feed in MainActivity and a post's page in notiview_Activity against a local
 * ContentServer that each test fills with twelve posts through its addpost endpoint. Loading is
 * asynchronous, so the tests poll with await from DailyContentTest. showAll lays the ListView out
 * tall, so every row exists and the end of the list is reached, which makes the feed ask for its
 * next page.
 */
package com.ixvemex;

import static com.ixvemex.DailyContentTest.await;
import static com.ixvemex.DailyContentTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URLEncoder;

import com.android.volley.toolbox.NetworkImageView;

import contentsite.ContentServer;
import dictsite.FileServer;
import model.FeedItem;

/** The posts feed (pages of posts from the server) and a post's page with its bookmark. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsFeedTest {

    /**
     * A new server for each test, started on a free port and stopped afterwards.
     */
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("content.server", server.baseUrl());
        for (int i = 1; i <= 12; i++)
            post(server, "/oldpost/addpost.php", "title=" + URLEncoder.encode("Post " + i + " பதிவு", "UTF-8")
                    + "&imgurl=http://img.example/" + i + ".png&des=" + URLEncoder.encode("<p>Body " + i + "</p>", "UTF-8"));
    }

    @After
    public void stopServer() {
        // The property is cleared before stopping, so a later test does not read the old address.
        System.clearProperty("content.server");
        server.stop();
    }

    /** Lays the list out tall enough for every row, as when it is scrolled to its end. */
    private static void showAll(ListView list) {
        // EXACTLY specs force a size of 1080 by 20000 pixels, tall enough for every row of these
        // feeds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    @Test
    public void theFeedPagesThroughThePostsAndOpensOne() throws Exception {
        MainActivity feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = feed.findViewById(R.id.list);
        // the first page (ten posts, newest first, then an ad placeholder); scrolled to its end, the next page follows
        await(() -> list.getAdapter().getCount() == 11);
        // Of the 12 posts, ten are on the first page, with Post 12 first and the ad placeholder at
        // index 10; the second page adds the last two, giving 11 + 2 = 13 items with Post 1 at
        // index 12.
        assertEquals("Post 12 பதிவு", ((FeedItem) list.getAdapter().getItem(0)).getTitle());
        assertEquals("ads", ((FeedItem) list.getAdapter().getItem(10)).getTitle());
        showAll(list);
        await(() -> list.getAdapter().getCount() == 13);
        assertEquals("Post 1 பதிவு", ((FeedItem) list.getAdapter().getItem(12)).getTitle());

        // Laid out again so the row views match the thirteen items before position 1, Post 11, is
        // clicked.
        showAll(list);
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(notiview_Activity.class.getName(), opened.getComponent().getClassName());
        // The extras carry the post's id as a string ("11" for the eleventh post added), its title
        // and its image address.
        assertEquals("11", opened.getStringExtra("idd"));
        assertEquals("Post 11 பதிவு", opened.getStringExtra("title"));
        assertEquals("http://img.example/11.png", opened.getStringExtra("image_url"));
    }

    @Test
    public void tappingTheSpinnerOfTheNextPageOpensNothing() throws Exception {
        MainActivity feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = feed.findViewById(R.id.list);
        await(() -> list.getAdapter().getCount() == 11);
        showAll(list);
        // the next page is on its way: its spinner is the last row
        list.requestLayout();
        showAll(list);
        // Index 11, after ten posts and the ad, is the spinner row, and clicking it starts no
        // activity.
        assertTrue(list.getChildAt(11) instanceof ProgressBar);
        shadowOf(list).performItemClick(11);
        assertNull(shadowOf(feed).getNextStartedActivity());
    }

    @Test
    public void aPostShowsThePictureTheServerGives() throws Exception {
        // A second local server serves an app drawable, so the picture shown can be compared with
        // the file itself.
        FileServer pictures = FileServer.start(0).put("post.png", new File("src/main/res/drawable/noti_white.png"));
        try {
            // Added last, this post is the newest, so it is row 0 of the feed.
            post(server, "/oldpost/addpost.php", "title=Picture&imgurl=" + URLEncoder.encode(pictures.baseUrl() + "/post.png", "UTF-8") + "&des=x");
            MainActivity feed = Robolectric.buildActivity(MainActivity.class).setup().get();
            ListView list = feed.findViewById(R.id.list);
            await(() -> list.getAdapter().getCount() == 11);
            showAll(list);
            NetworkImageView picture = list.getChildAt(0).findViewById(R.id.thumbnail);
            await(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);
            // The widths match only if the image view received the bitmap of the served file.
            assertEquals(BitmapFactory.decodeFile("src/main/res/drawable/noti_white.png").getWidth(),
                    ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        } finally {
            pictures.stop();
        }
    }

    @Test
    public void aPostShowsItsTextAndIsBookmarkedAndRemoved() throws Exception {
        // Opened by id 4: the body is fetched from the server, while the title shown comes from
        // the extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), notiview_Activity.class)
                .putExtra("idd", "4").putExtra("title", "Post 4");
        notiview_Activity page = Robolectric.buildActivity(notiview_Activity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>Body 4</p>"));
        assertEquals("Post 4", ((TextView) page.findViewById(R.id.sticky)).getText().toString());

        // The same database the page writes its bookmark to.
        SQLiteDatabase db = page.openOrCreateDatabase("Dictionary", 0, null);
        // The button toggles: the first click saves the title and the post's HTML, and the second
        // removes the row.
        page.findViewById(R.id.btn_book).performClick();
        Cursor saved = db.rawQuery("select title, message from save_noti", null);
        assertTrue(saved.moveToFirst());
        assertEquals("Post 4", saved.getString(0));
        assertTrue(saved.getString(1).contains("<p>Body 4</p>"));
        page.findViewById(R.id.btn_book).performClick();
        assertEquals(0, db.rawQuery("select * from save_noti", null).getCount());
    }
}
