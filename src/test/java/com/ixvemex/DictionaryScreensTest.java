/*
 * Checks three screens outside the word lookup. Scond_Activity loads the URL passed in its extras
 * into a WebView with a client set. The Tamil screen lists other apps, each with an install button
 * that starts a store link. A grammar lesson screen shows a word's Tamil meaning in a dialog. The
 * lesson screen reads its topic from the "gram" preferences, so that value is written before the
 * activity is built.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvemex.english.no_sup_topic_new_swipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The hub's web pages (Scond_Activity), the other apps page (Tamil) and a lesson word's Tamil meaning. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryScreensTest {

    @Test
    public void hubsOnlineTestAndNewsOpenTheirPages() {
        // Each pair is the type extra and the URL the page must load unchanged.
        for (String[] page : new String[][]{{"online", "https://www.dictapp.example/quiz/showquiz.php?tname=Nouns"}, {"news", "https://dictapp.example/news/#!/home/bdic/"}}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Scond_Activity.class).putExtra("type", page[0]).putExtra("url", page[1]);
            Scond_Activity screen = Robolectric.buildActivity(Scond_Activity.class, intent).setup().get();
            WebView web = screen.findViewById(R.id.common_web);
            assertEquals(page[1], shadowOf(web).getLastLoadedUrl());
            // Without a WebViewClient, link taps would leave the WebView for an external browser.
            assertNotNull(shadowOf(web).getWebViewClient());
        }
    }

    @Test
    public void otherAppsPageOffersToInstallEachApp() {
        Tamil apps = Robolectric.buildActivity(Tamil.class).setup().get();
        ViewGroup rows = apps.findViewById(R.id.app_view);
        assertEquals(8, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Tamil Calendar 2017", ((TextView) first.findViewById(R.id.app_title)).getText().toString());
        // No listed app is installed under Robolectric, so the row offers install and hides open.
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_ins).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.btn_open).getVisibility());
        first.findViewById(R.id.btn_ins).performClick();
        // The install tap starts a view intent whose data is the store URL with a referrer
        // parameter.
        assertEquals("http://play.google.com/store/apps/details?id=brinoria.tamilcalender&referrer=utm_source%3DBD_MORE",
                shadowOf(apps).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLessonWordShowsItsTamilMeaningFromEitherDictionary() {
        // commit writes synchronously, so the topic is stored before the lesson screen reads it on
        // create.
        RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE).edit().putString("maintopic", "Articles").commit();
        no_sup_topic_new_swipe lesson = Robolectric.buildActivity(no_sup_topic_new_swipe.class).setup().get();
        // The first two words have meanings in the lookup; the third has none and gets a fixed
        // message, whose trailing space the assertion must match.
        String[][] words = {{"Water", "தண்ணீர்"}, {"river", "ஆறு, நதி"}, {"Qwerty", "இந்த வார்த்தைக்கு அர்த்தம் இல்லை "}};
        for (String[] word : words) {
            lesson.lookupWord(word[0]);
            // Each lookup opens a new dialog, so the latest dialog belongs to the word just looked
            // up.
            Dialog meaning = ShadowDialog.getLatestDialog();
            assertEquals(word[0], ((TextView) meaning.findViewById(R.id.main_word)).getText().toString());
            assertEquals(word[1], ((TextView) meaning.findViewById(R.id.mening)).getText().toString());
        }
    }
}
