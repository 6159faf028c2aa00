/*
 * Drives the word search game screen end to end under Robolectric. Each test builds
 * Activity_General, reaches its GameFragment and grid view, and acts on it through real touch, key
 * and click events. The @Before step copies the bundled database and stores the font, grid size 5
 * and level 1, so every test plays the same level. drag and centre turn a PlacedWord into touch
 * coordinates, so the tests can check found words, struck labels, the result line and the Best
 * score row. Other tests cover saving and restoring a half-played board, the back-key exit dialog
 * and its preference, word hints, and drawing a restored board.
 */
package com.ixvemex.WordSearch.General;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.PrefsHelper;
import com.ixvemex.R;
import wordsearch.PlacedWord;
import wordsearch.PrefsStore;
import wordsearch.ScoreDbHelper;

@RunWith(RobolectricTestRunner.class)
public class WordSearchGameTest {
    final Context context = RuntimeEnvironment.getApplication();
    final PrefsHelper prefs = new PrefsHelper();

    /**
     * Runs before each test. The database is copied first so the level's word list exists when the
     * activity is built. Grid 5 and level 1 select the level every test here expects, whose list
     * starts with CAT and holds four words.
     */
    @Before
    public void chooseLevel() {
        WordSearchScreensTest.copyDatabase(context);
        prefs.putString2(context, "Fonts", "enbold.ttf");
        prefs.putInt2(context, "GRID", 5);
        prefs.putInt2(context, "LEVEL", 1);
    }

    /** Drags a finger from the first letter of the word to its last (or the other way). */
    static void drag(WordsearchGridView grid, PlacedWord word, boolean backwards) {
        // cells(...) gives row-major indices for the word's letters, using the grid's column
        // count. The backwards flag only swaps which end the finger starts from, so a reversed
        // drag still covers exactly the same cells.
        int[] cells = word.cells(grid.getNumColumns());
        float[] from = centre(grid, cells[backwards ? cells.length - 1 : 0]);
        float[] to = centre(grid, cells[backwards ? 0 : cells.length - 1]);
        // All four events share one timestamp. A MOVE at the start point comes before the jump to
        // the far end, and UP ends the selection there, so the fragment can check it against the
        // placed words.
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, from[0], from[1], 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    /**
     * Returns a cell's centre in the grid's coordinates. The x uses the cell's own left. The y
     * adds the parent row's top, because a view's getTop is relative to its parent and each cell
     * sits inside a row view.
     */
    static float[] centre(WordsearchGridView grid, int index) {
        View cell = grid.getCellView(index);
        View row = (View) cell.getParent();
        return new float[]{cell.getLeft() + cell.getWidth() / 2f, row.getTop() + cell.getHeight() / 2f};
    }

    /**
     * True when the word-list label carries the strike-through paint flag, which the tests below
     * expect on a found word's label.
     */
    static boolean struck(TextView label) {
        return (label.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void gameShowsTheLevelsWordsInTheGridAndDraggingAcrossEachFindsItAndStoresTheScore() {
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // fragment, grid and word list are laid out and can receive touches.
        Activity_General game = Robolectric.buildActivity(Activity_General.class).setup().get();
        GameFragment fragment = game.gameFragment;
        WordsearchGridView grid = fragment.gridView;
        assertEquals(5, grid.getNumColumns());
        assertEquals(4, fragment.wordList.getChildCount());
        assertEquals("CAT", ((TextView) fragment.wordList.getChildAt(0)).getText().toString());
        // Each placed word's letters must sit on its cells in order. cells(5) maps letter i to a
        // row-major index, and that cell's lbl_char text must equal word.word.charAt(i).
        for (PlacedWord word : fragment.placedWords) {
            int[] cells = word.cells(5);
            for (int i = 0; i < cells.length; i++) {
                TextView letter = grid.getCellView(cells[i]).findViewById(R.id.lbl_char);
                assertEquals("" + word.word.charAt(i), letter.getText().toString());
            }
        }

        // Odd-indexed words are dragged from the last letter to the first, so matching in both
        // directions is covered. Each drag must mark the word found and strike the label at the
        // same list position.
        for (int i = 0; i < fragment.placedWords.size(); i++) {
            drag(grid, fragment.placedWords.get(i), i % 2 == 1);
            assertTrue(fragment.placedWords.get(i).found);
            assertTrue(struck((TextView) fragment.wordList.getChildAt(i)));
        }

        // Finding the last word shows the result line. Since no clock time was advanced, the time
        // reads 00:00, and this first finish also becomes the best time.
        assertEquals(View.VISIBLE, fragment.result.getVisibility());
        assertEquals("Score 120 Time 00:00 Best 00:00", fragment.result.getText().toString());
        // Finishing leaves Exit51 empty; the restore test below shows the same key set to exit
        // when grid 5, level 1 is left part way.
        assertEquals("", prefs.getString2(context, "Exit51"));
        // The finished game must have written a Best row for Cat 5 and Level 1 with score 120,
        // time 00:00 and isFinish 1.
        ScoreDbHelper scores = new ScoreDbHelper(context).open();
        Cursor best = scores.database.rawQuery("select Scores, Time, isFinish from Best where Cat=5 and Level=1", null);
        assertTrue(best.moveToFirst());
        assertEquals(120, best.getInt(0));
        assertEquals("00:00", best.getString(1));
        assertEquals(1, best.getInt(2));
        best.close();
    }

    @Test
    public void aDragAcrossOtherLettersFindsNothing() {
        Activity_General game = Robolectric.buildActivity(Activity_General.class).setup().get();
        GameFragment fragment = game.gameFragment;
        PlacedWord cat = fragment.placedWords.get(0);
        // A two-letter word on the first placed word's start cell and direction covers only the
        // first two of its cells. This strict prefix must not count as finding any word, and the
        // result line stays hidden.
        PlacedWord shifted = new PlacedWord("CA", cat.row, cat.col, cat.direction);

        drag(fragment.gridView, shifted, false);

        for (PlacedWord word : fragment.placedWords) {
            assertFalse(word.found);
        }
        assertEquals(View.GONE, fragment.result.getVisibility());
    }

    @Test
    public void aGameLeftPartWayComesBackWithItsBoardFoundWordsAndTime() {
        ActivityController<Activity_General> first = Robolectric.buildActivity(Activity_General.class).setup();
        GameFragment fragment = first.get().gameFragment;
        char[][] board = fragment.board;
        // Only the third word is found before leaving, so the restore can be checked for found and
        // unfound words at once.
        drag(fragment.gridView, fragment.placedWords.get(2), false);
        // Advances the main looper's clock by five seconds, so the game timer has run when the
        // activity is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Tearing the activity down part way must leave exit under Exit51 and level 1 under
        // mLevel51, and a newly built activity then comes back to this game.
        first.pause().stop().destroy();
        assertEquals("exit", prefs.getString2(context, "Exit51"));
        assertEquals(1, new PrefsStore(context).getInt("mLevel51"));

        Activity_General again = Robolectric.buildActivity(Activity_General.class).setup().get();
        GameFragment resumed = again.gameFragment;

        // The restored board must match the earlier one cell for cell, since assertArrayEquals
        // compares the nested arrays deeply. Word 2 must still be found and struck, and word 0
        // not.
        assertArrayEquals(board, resumed.board);
        assertTrue(resumed.placedWords.get(2).found);
        assertFalse(resumed.placedWords.get(0).found);
        assertTrue(struck((TextView) resumed.wordList.getChildAt(2)));
        // timer is static on GameFragment. Its base must be restored so the earlier five seconds
        // count: base = now - 5000 ms gives an elapsed time in [5000, 6000).
        long elapsed = SystemClock.elapsedRealtime() - GameFragment.timer.getBase();
        assertTrue(elapsed >= 5000 && elapsed < 6000);
    }

    @Test
    public void backAsksFirstAndCancelGoesOnWhileExitWithTheBoxTickedStopsAsking() {
        Activity_General game = Robolectric.buildActivity(Activity_General.class).setup().get();

        // The first back press must show the exit dialog and keep the activity open, and it
        // records exit_native in the preferences.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(game.isFinishing());
        assertEquals("exit_native", prefs.getString2(context, "exit_native"));

        // Cancel closes the dialog and the game keeps running.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        // A second back press reopens the dialog. Ticking the checkbox before exit stores
        // DShow_exit as 1 and finishes the activity.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.findViewById(R.id.checkbox).performClick();
        dialog.findViewById(R.id.exit).performClick();
        assertTrue(game.isFinishing());
        assertEquals(1, prefs.getInt2(context, "DShow_exit"));
    }

    @Test
    public void backLeavesAtOnceWhenTheExitQuestionIsOffAndHidesTheAdAfterAPointsPurchase() {
        // With DShow_exit already 1, the back key finishes the activity at once, with no dialog.
        prefs.putInt2(context, "DShow_exit", 1);
        Activity_General game = Robolectric.buildActivity(Activity_General.class).setup().get();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());

        // DShow_exit is reset so the dialog path runs again. A PointsPurchase value must then make
        // the back key hide frameLayout.
        prefs.putInt2(context, "DShow_exit", 0);
        prefs.putString2(context, "PointsPurchase", "2.5K");
        Activity_General other = Robolectric.buildActivity(Activity_General.class).setup().get();
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, other.frameLayout.getVisibility());
    }

    @Test
    public void tappingAWordNotYetFoundBlinksItsFirstLetter() {
        Activity_General game = Robolectric.buildActivity(Activity_General.class).setup().get();
        GameFragment fragment = game.gameFragment;
        PlacedWord dog = fragment.placedWords.get(1);

        // Tapping the second word's label while it is not yet found must start an animation on the
        // cell holding its first letter and recolour that letter's text to the value checked
        // below.
        fragment.wordList.getChildAt(1).performClick();

        // Cells are row-major with 5 columns, so a word starting at row 2, column 3 has its first
        // letter at index 2 * 5 + 3 = 13.
        TextView first = fragment.gridView.getCellView(dog.row * 5 + dog.col).findViewById(R.id.lbl_char);
        assertNotNull(first.getAnimation());
        assertEquals(0xffd50000, first.getCurrentTextColor());
    }

    @Test
    public void pressingAndReleasingBackAsksAndKeepsTheGameOpen() {
        Activity_General game = Robolectric.buildActivity(Activity_General.class).setup().get();

        // A full down-then-up back press sent through dispatchKeyEvent must show the dialog and
        // still leave the game open.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(game.isFinishing());
    }

    /**
     * NATIVE graphics mode makes Canvas drawing really run, so drawing a board recreated with a
     * found word exercises its highlight before any touch. The test passes if draw returns without
     * throwing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBoardRestoredWithAFoundWordDrawsBeforeAnyTouch() {
        ActivityController<Activity_General> controller = Robolectric.buildActivity(Activity_General.class).setup();
        GameFragment fragment = controller.get().gameFragment;
        drag(fragment.gridView, fragment.placedWords.get(0), false);
        assertTrue(fragment.placedWords.get(0).found);

        // recreate() destroys and rebuilds the activity, so the new fragment's grid comes back
        // from the saved game with word 0 already found.
        controller.recreate();
        WordsearchGridView grid = controller.get().gameFragment.gridView;
        Bitmap board = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(board));
    }
}
