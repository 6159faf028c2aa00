/*
 * Robolectric tests of the word-search data layer. They cover the database that is recreated from
 * its bundled copy, the Best and completetab score tables, and a preferences store that keeps
 * lists as one joined string and parses JSON items. They also cover theme colours taken from a
 * stored preference, and Word parceling and grid cell indexes. Each test builds its own helpers
 * from the shared application context.
 */
package wordsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.ixvemex.WordSearch.General.Models.Direction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class WordSearchDataTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void creatingTheDatabaseAgainReplacesItWithTheBundledCopy() {
        DataAdapter adapter = new DataAdapter(context, "");
        // The first create and open sets the database up. It is closed so that a separate
        // DataBaseHelper can empty the wordsearch table.
        adapter.create().openDatabase();
        adapter.close();
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.getWritableDatabase().execSQL("delete from wordsearch");
        Cursor emptied = helper.query("select * from wordsearch");
        assertEquals(0, emptied.getCount());
        emptied.close();
        helper.close();

        // Calling create again on a fresh adapter brings back all eight bundled rows, although the
        // table had been emptied.
        new DataAdapter(context, "").create().openDatabase().close();

        Cursor rows = new DataBaseHelper(context).query("select * from wordsearch");
        assertEquals(8, rows.getCount());
        rows.close();
    }

    @Test
    public void bestRowsAreUpdatedByCategoryAndLevel() {
        ScoreDbHelper scores = new ScoreDbHelper(context).open();
        scores.insertBest(6, 1, 100, "01:00", 0, 0);
        scores.insertBest(6, 2, 80, "02:00", 0, 0);

        scores.updateBest(6, 1, 190, "00:40", 1, 0);
        // These two updates set only the flags of level 2 and leave its score of 80 as it was.
        scores.updateFinish(6, 2, 1);
        scores.updateComplete(6, 2, 1);
        // Category 7 has no row, so this update changes nothing and inserts nothing; the count
        // below stays at 2.
        scores.updateBest(7, 1, 999, "00:01", 1, 1);

        Cursor rows = scores.database.rawQuery("select Level, Scores, Time, isFinish, Complete from Best order by Level", null);
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals(190, rows.getInt(1));
        assertEquals("00:40", rows.getString(2));
        assertEquals(1, rows.getInt(3));
        rows.moveToNext();
        assertEquals(80, rows.getInt(1));
        assertEquals(1, rows.getInt(3));
        assertEquals(1, rows.getInt(4));
        rows.close();
    }

    @Test
    public void completionIsUpdatedByCategoryEvenWithAQuoteInIt() {
        ScoreDbHelper scores = new ScoreDbHelper(context).open();
        scores.insertCompleteTab("0", "kid's");
        scores.insertCompleteTab("0", "6");
        scores.updateCompleteTab("1", "kid's");
        Cursor rows = scores.database.rawQuery("select isComplete from completetab order by Id", null);
        rows.moveToFirst();
        assertEquals("1", rows.getString(0));
        rows.moveToNext();
        assertEquals("0", rows.getString(0));
        rows.close();
    }

    @Test
    public void storedListsComeBackItemByItem() {
        PrefsStore store = new PrefsStore(context);
        // A missing key gives an empty list and an empty string, not null.
        assertTrue(store.getStringList("nothing").isEmpty());
        assertEquals("", store.getString("nothing"));
        // A list is stored as one string joined by the separator shown, and getStringList splits
        // it back into its items.
        store.putString("rows", "ABC‚‗‚DEF");
        assertEquals(Arrays.asList("ABC", "DEF"), store.getStringList("rows"));
        store.putString("names", "\"CAT\"‚‗‚\"DOG\"");
        // getList parses each piece as JSON of the given class, so "\"CAT\"" comes back as CAT.
        assertEquals(Arrays.asList("CAT", "DOG"), store.getList("names", String.class));

        // Without a separator the whole value is a single JSON item. The direction is read by its
        // enum name.
        store.putString("words", "{\"word\":\"HEN\",\"row\":1,\"col\":2,\"direction\":\"DOWN_LEFT\",\"found\":true}");
        List<PlacedWord> words = store.getObjectList("words", PlacedWord.class);
        assertEquals(new Word("HEN", 1, 2, Direction.DOWN_LEFT), words.get(0).toWord());
        assertTrue(words.get(0).found);
        store.putLong("wtimer51", -4000);
        assertEquals(-4000, store.getLong("wtimer51", 0));
    }

    @Test(expected = NullPointerException.class)
    public void aNullValueIsRefused() {
        new PrefsStore(context).putString("key", null);
    }

    @Test
    public void themeColoursFollowTheStoredTheme() {
        View outer = new View(context), inner = new View(context);
        ThemeColors.applyThemeToViews(context, outer, inner);
        assertEquals(0xff5061ba, ((ColorDrawable) outer.getBackground()).getColor());
        assertEquals(0xfff6f6f6, ((ColorDrawable) inner.getBackground()).getColor());
        new PrefsHelper().putInt2(context, "THEME", 2);
        ThemeColors.applyThemeToView(context, outer);
        assertEquals(0xff010718, ((ColorDrawable) outer.getBackground()).getColor());
    }

    @Test
    public void aWordSurvivesAParcelAndCoversItsCells() {
        Word word = new Word("DOG", 4, 0, Direction.UP_RIGHT);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(word, 0);
        parcel.setDataPosition(0);
        assertEquals(word, parcel.readParcelable(Word.class.getClassLoader()));
        // Each cell index is row*width+col. On a 5-wide grid, starting at row 4, column 0 gives
        // 20; UP_RIGHT then goes to (3,1)=16 and (2,2)=12.
        int[] cells = new PlacedWord("DOG", 4, 0, Direction.UP_RIGHT).cells(5);
        assertTrue(Arrays.equals(new int[]{20, 16, 12}, cells));
    }
}
