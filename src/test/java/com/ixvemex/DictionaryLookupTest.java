/*
 * Exercises the dictionary screens on the bundled database: Defination for English words,
 * Defination_tami_english for Tamil typed on the custom keyboard, and Fav_Recent_Words for the
 * stored lists. Each test opens screens with Robolectric, types into the search box, reads
 * suggestion rows through the list adapter and taps rows or buttons. It then checks both the views
 * and the Recent_new and Favour_new tables, read back through a second connection to the database
 * named "Dictionary". Opening or picking a word adds it to Recent_new, so later assertions depend
 * on which words earlier steps showed.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Looking words up in the shipped dic_new.db: English to Tamil (Defination, as the text scanner
 * opens it), Tamil to English typed on the Tamil keyboard, and the recent and favourite words.
 * No test copies the database: the first screen's helper does.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryLookupTest {

    /**
     * Opens Defination the way the text scanner does, with the word and its row id as string
     * extras.
     */
    private static Defination definition(String word, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Defination.class).putExtra("word", word).putExtra("id", id);
        return Robolectric.buildActivity(Defination.class, intent).setup().get();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The suggestion rows as "word - meaning", as the list shows them. */
    private static List<String> suggestions(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // text1 and text2 are joined with nothing between them, so any separator in the
            // expected rows must come from the row views' own text.
            rows.add(((TextView) row.findViewById(R.id.text1)).getText() + "" + ((TextView) row.findViewById(R.id.text2)).getText());
        }
        return rows;
    }

    private static List<String> column(String table, String column) {
        // Opens the database the app keeps as "Dictionary" in its private databases folder, so the
        // test sees the rows the screens wrote.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Dictionary", Context.MODE_PRIVATE, null);
        List<String> values = new ArrayList<>();
        // Ordered by id so values come back oldest first. Table and column names are spliced into
        // the SQL, so only fixed names are passed.
        try (Cursor c = db.rawQuery("select " + column + " from " + table + " order by id", null)) {
            while (c.moveToNext())
                values.add(c.getString(0));
        }
        return values;
    }

    @Test
    public void englishWordShowsItsTamilMeaningsAndIsRecentAndFavourite() {
        Defination screen = definition("able", "1");
        // The meaning is shown on create from the extras, before any search.
        assertEquals("திறமையான, இயன்ற", text(screen, R.id.mening));

        EditText search = screen.findViewById(R.id.edit_text_search);
        // Setting the text runs the search; "bo" matches only book in the bundled data.
        search.setText("bo");
        ListView list = screen.findViewById(R.id.list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(List.of("book - புத்தகம்"), suggestions(list));
        shadowOf(list).performItemClick(0);

        // Picking a row hides the list with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals("book", text(screen, R.id.main_word));
        assertEquals("புத்தகம், நூல், ஏடு", text(screen, R.id.mening));
        assertEquals("Noun", text(screen, R.id.eng_gram));
        assertEquals("அச்சிட்டுக் கட்டப்பட்ட தாள்களின் தொகுப்பு", text(screen, R.id.eng_defi));
        // able was opened and book was then picked, so both are in the recent table in that order.
        assertEquals(List.of("able", "book"), column("Recent_new", "RecentWord"));

        screen.findViewById(R.id.book_image).performClick();
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        // The favourite is stored by word id, which is 2 for book.
        assertEquals(List.of("2"), column("Favour_new", "FavourWord_id"));

        // Next moves to the following word, bread.
        screen.findViewById(R.id.next).performClick();
        assertEquals("bread", text(screen, R.id.main_word));
        assertEquals(View.GONE, screen.findViewById(R.id.rere).getVisibility());

        screen.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text uses labelled lines, with the word first and then its Tamil meaning.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Word: bread\nTamil Meaning: ரொட்டி"));
    }

    @Test
    public void searchFallsBackToTamilThenToNoMatchAndAWordWithoutTamilTakesTheOtherDictionary() {
        Defination screen = definition("thesaurus", "7");
        assertEquals("ஒரு பொருள் தரும் சொற்களின் தொகுப்பு; சொற்களஞ்சியம்", text(screen, R.id.mening));
        // For this word the details card is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.card_details).getVisibility());

        EditText search = screen.findViewById(R.id.edit_text_search);
        ListView list = screen.findViewById(R.id.list);
        // Tamil input matches on the Tamil side, so the row lists the Tamil word first and the
        // English after it.
        search.setText("நீர");
        assertEquals(List.of("நீர் - water"), suggestions(list));
        // The input includes a single quote. The search still returns, and with no match the list
        // holds one "No Match Found" row.
        search.setText("zz'");
        assertEquals(List.of("No Match Found"), suggestions(list));
        // Tapping the placeholder row leaves the shown word unchanged.
        shadowOf(list).performItemClick(0);
        assertEquals("thesaurus", text(screen, R.id.main_word));
    }

    @Test
    public void tamilWordTypedOnTheKeyboardShowsItsEnglishMeaning() throws Exception {
        Defination_tami_english screen = Robolectric.buildActivity(Defination_tami_english.class).setup().get();
        EditText search = screen.findViewById(R.id.edit_text_search);
        search.requestFocus();
        KeyboardView keyboard = screen.findViewById(R.id.keyboardview);
        // getOnKeyboardActionListener is protected in KeyboardView, so reflection fetches the
        // listener the screen installed and keys are fed straight to it.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        keys.onKey(-10043, null); // ச
        keys.onKey(-10056, null); // ள
        assertEquals("சள", search.getText().toString());
        // -5 is Keyboard.KEYCODE_DELETE; it removes ள, so the next key gives "சம".
        keys.onKey(-5, null);
        keys.onKey(-10050, null); // ம
        assertEquals("சம", search.getText().toString());
        search.setText("");
        keys.onKey(-10047, null); // த
        keys.onKey(-10046, null); // ண
        ListView list = screen.findViewById(R.id.list);
        // The search runs as letters arrive, and தண alone matches one row.
        assertEquals(List.of("தண்ணீர் - water"), suggestions(list));

        shadowOf(list).performItemClick(0);
        // The Tamil screen shows the full Tamil headword, with all its forms, as the main word and
        // the English as the meaning.
        assertEquals("தண்ணீர், நீர்", text(screen, R.id.main_word));
        assertEquals("water", text(screen, R.id.mening));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relays).getVisibility());
        // The recent table stores the Tamil headword exactly as shown.
        assertEquals(List.of("தண்ணீர், நீர்"), column("Recent_new", "RecentWord"));
    }

    @Test
    public void previousOnTheTamilScreenPassesOverAWordWithoutTamil() {
        Defination_tami_english screen = Robolectric.buildActivity(Defination_tami_english.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_text_search)).setText("தண");
        shadowOf((ListView) screen.findViewById(R.id.list)).performItemClick(0);
        assertEquals("தண்ணீர், நீர்", text(screen, R.id.main_word));

        // thesaurus, just before water, has no Tamil word; previous goes on to run.
        screen.findViewById(R.id.previos).performClick();
        // Previous stops at the next earlier word that has a Tamil headword and records it in the
        // recent table like a pick.
        assertEquals("ஓடு", text(screen, R.id.main_word));
        assertEquals(List.of("தண்ணீர், நீர்", "ஓடு"), column("Recent_new", "RecentWord"));
    }

    @Test
    public void recentWordsPageFromTheNewest() {
        // Each opened definition is added to the recent table, so love is the newest entry and
        // house the one before it.
        definition("house", "4");
        definition("love", "5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Fav_Recent_Words.class).putExtra("word", "Recent_new");
        Fav_Recent_Words screen = Robolectric.buildActivity(Fav_Recent_Words.class, intent).setup().get();
        assertEquals("Recent Words", text(screen, R.id.tit));
        assertEquals("love", text(screen, R.id.main_word));
        assertEquals("அன்பு, காதல்", text(screen, R.id.mening));

        // Next walks toward older entries.
        screen.findViewById(R.id.next).performClick();
        assertEquals("house", text(screen, R.id.main_word));
        assertEquals("மக்கள் வாழும் கட்டடம்", text(screen, R.id.eng_defi));
        screen.findViewById(R.id.next).performClick();
        // house is the oldest entry, so a second next only shows a toast and keeps house on
        // screen.
        assertEquals("No Next word(s) found", ShadowToast.getTextOfLatestToast());

        // A favourite added from this screen is stored with its word text, read back through
        // FavourWord.
        screen.findViewById(R.id.book_image).performClick();
        assertEquals(List.of("house"), column("Favour_new", "FavourWord"));
    }
}
