/*
 * Checks the page screen under Robolectric, started with a "title" and a "message" extra. It loads
 * the message as HTML text, or as a URL when it is a file address. Its share button lists the apps
 * that take plain text and sends the title and message to the one picked. Setting the "share_show"
 * preference to 1 hides the share button, and the screen resets that preference to 0 once it has
 * read it.
 */
package com.ixvemex.smarttools.cash_tally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefsHelper;

/** The page screen: shows the text or page it is given and shares the text to a chosen app. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void showsTheMessageAndSharesItToAChosenApp() {
        // A fake activity is registered as the only handler of ACTION_SEND with text/plain, so the
        // share list gets exactly one row.
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(notes, filter);
        new PrefsHelper().putString2(RuntimeEnvironment.getApplication(), "fess_title", "மச்ச பலன்");

        Intent start = new Intent().putExtra("title", "BMI").putExtra("message", "<b>Body mass index</b>");
        Webview_Activity a = Robolectric.buildActivity(Webview_Activity.class, start).setup().get();
        WebView web = a.findViewById(R.id.web);
        // HTML text goes through loadDataWithBaseURL with its markup intact.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<b>Body mass index</b>"));

        a.findViewById(R.id.fab_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView apps = dialog.findViewById(R.id.share_list);
        // The share list shows one row, matching the single registered handler.
        assertEquals(1, apps.getAdapter().getCount());
        View row = apps.getAdapter().getView(0, null, apps);
        apps.performItemClick(row, 0, 0);
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send targets the chosen app's component directly rather than going through a
        // chooser.
        assertEquals(notes, sent.getComponent());
        // The shared text is the title, a newline, then the message with its HTML tags removed.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("BMI\nBody mass index"));
    }

    @Test
    public void aFileAddressIsLoadedAndTheShareButtonCanBeHidden() {
        new PrefsHelper().putInt2(RuntimeEnvironment.getApplication(), "share_show", 1);
        Intent start = new Intent().putExtra("title", "BMI").putExtra("message", "file:///android_asset/bmi.html");
        Webview_Activity a = Robolectric.buildActivity(Webview_Activity.class, start).setup().get();
        assertEquals("file:///android_asset/bmi.html", shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.fab_share).getVisibility());
        // The flag is one-shot: the screen sets it back to 0 after hiding the button.
        assertEquals(0, new PrefsHelper().getInt2(a, "share_show"));
    }
}
