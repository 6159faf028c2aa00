/*
 * Shares an entry page and a word row through the app's share dialog. @Before registers one app
 * that answers ACTION_SEND with text/plain, so the dialog lists exactly that app. shareWithTheApp
 * picks it and returns the EXTRA_TEXT of the intent started for it. openEntry hosts a
 * WordDetailFragment built from a title argument, and shareEntry adds the share tap on top of
 * that. The last test shares a row from the Sec_ word list instead.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.WordDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An entry's detail page and a word row, each shared with an app picked in the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class WordSharingTest {

    @Before
    public void installAMessagingApp() {
        // The ResolveInfo carries the package and class names plus an ApplicationInfo. The class
        // name is what shareWithTheApp checks on the started intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.messages";
        info.activityInfo.name = "com.example.messages.Send";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.messages";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    /** Picks the app in the share dialog now showing; returns the text sent to it. */
    private static String shareWithTheApp(Activity from) {
        // The dialog must list one app. Clicking it must start that app's activity, and the shared
        // text is read from that intent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView apps = dialog.findViewById(R.id.share_list);
        assertEquals(1, apps.getAdapter().getCount());
        shadowOf(apps).performItemClick(0);
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals("com.example.messages.Send", sent.getComponent().getClassName());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Shows an entry page for the given title argument, as the word lists open it. */
    private static FragmentActivity openEntry(String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        // A generated id gives the fragment transaction a container. commitNow adds the page
        // synchronously, so its views exist as soon as this method returns.
        box.setId(View.generateViewId());
        host.setContentView(box);
        WordDetailFragment page = new WordDetailFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(box.getId(), page).commitNow();
        return host;
    }

    @Test
    public void entryPageShowsItsTitleAndSharesItsTextWithTheTaggedPartKept() {
        // The argument packs an image address, a title in single quotes and an HTML body. The
        // sticky header must show only the quoted title, and the shared text must keep the tt part
        // unchanged after the text that precedes it.
        FragmentActivity host = openEntry("https://img.example/tiger.png'The Tiger'<p>Gyp <tt>Panthera tigris</tt></p>");

        assertEquals("The Tiger", ((TextView) host.findViewById(R.id.sticky)).getText().toString());
        host.findViewById(R.id.fab_share).performClick();
        String text = shareWithTheApp(host);
        assertTrue(text, text.contains("புலி Panthera tigris"));
    }

    /** Opens an entry page for the given title argument, taps share and picks the app; returns the text sent. */
    private static String shareEntry(String title) {
        FragmentActivity host = openEntry(title);
        host.findViewById(R.id.fab_share).performClick();
        return shareWithTheApp(host);
    }

    @Test
    public void entryTextWithTheAuKeysIsSharedWithTheLetterAu() {
        // The shared text for this body must contain the expected word, which the test name ties
        // to the letter au.
        String text = shareEntry("https://img.example/avvai.png'Avvaiyar'<p>xsitahh;</p>");
        assertTrue(text, text.contains("ஔவையார்"));
    }

    @Test
    public void anAmpersandInTheTaggedPartIsSharedAsItIs() {
        // The HTML entity &amp; inside the tt part must arrive as a plain ampersand.
        String text = shareEntry("https://img.example/cats.png'Big Cats'<p>Gyp <tt>Lion &amp; Tiger</tt></p>");
        assertTrue(text, text.contains("Lion & Tiger"));
    }

    @Test
    public void importantWordRowSharesTheWordWithItsSynonyms() {
        // Sec_ is opened with the word extra set to Important Words. The row at position 1 is
        // built with getView, and its speak_difi control starts the share.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sec_.class).putExtra("word", "Important Words");
        Sec_ words = Robolectric.buildActivity(Sec_.class, intent).setup().get();
        ListView list = words.findViewById(R.id.list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.speak_difi).performClick();
        String text = shareWithTheApp(words);
        // The shared text must give the word, then a Synonyms line and an Antonyms line, each
        // separated by a blank line.
        assertTrue(text, text.contains("Brave\n\nSynonyms : Bold, Fearless\n\nAntonyms : Cowardly, Timid"));
    }
}
