/*
 * Checks the word search rules apart from real touch input: mapping a drag angle to one of eight
 * directions, collecting cell indices along a direction on a 5-wide grid, building boards from
 * word lists, matching a selection to a placed word, parsing times and keeping the best time.
 * Board and matching tests use a bare GameFragment from fragmentFor, which sets the static gridId
 * shared by all fragments. The best-time test instead plays whole levels through Activity_General,
 * using the game test's drag through finishAll.
 */
package com.ixvemex.WordSearch.General;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvemex.WordSearch.General.Models.Direction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.util.PrefsHelper;
import wordsearch.PlacedWord;

@RunWith(RobolectricTestRunner.class)
public class WordSearchRulesTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dragAnglesFallInEightSectors() {
        // Angles are in radians, with 0 pointing right and positive angles turning upward. Each
        // multiple of PI/4 from 0 to PI therefore steps counter-clockwise through the five
        // directions listed.
        double eighth = Math.PI / 4;
        Direction[] expected = {Direction.RIGHT, Direction.UP_RIGHT, Direction.UP, Direction.UP_LEFT, Direction.LEFT};
        for (int i = 0; i < expected.length; i++) {
            assertSame(expected[i], Direction.fromAngle((float) (i * eighth)));
        }
        // -PI maps to LEFT just as PI does, and negative angles cover the downward half.
        assertSame(Direction.LEFT, Direction.fromAngle((float) -Math.PI));
        assertSame(Direction.DOWN_LEFT, Direction.fromAngle((float) (-3 * eighth)));
        assertSame(Direction.DOWN, Direction.fromAngle((float) (-2 * eighth)));
        assertSame(Direction.DOWN_RIGHT, Direction.fromAngle((float) -eighth));
        // Sector edges lie halfway between directions, at PI/8 ≈ 0.3927. So 0.39 is still RIGHT,
        // and 0.40 is already UP_RIGHT.
        assertSame(Direction.RIGHT, Direction.fromAngle(0.39f));
        assertSame(Direction.UP_RIGHT, Direction.fromAngle(0.40f));
        assertTrue(Direction.DOWN_LEFT.isDiagonal() && Direction.DOWN_LEFT.isDown() && Direction.DOWN_LEFT.isLeft());
    }

    @Test
    public void selectedCellsFollowTheDirectionAndStopAtTheEdge() {
        // GRID is stored as 5 before the view is built; the expected indices below all assume 5
        // columns.
        new PrefsHelper().putInt2(context, "GRID", 5);
        WordsearchGridView grid = new WordsearchGridView(
                Robolectric.buildActivity(Activity_General.class).get(), null);
        // The last argument counts steps after the start cell. RIGHT from 6 with 2 steps gives 6,
        // 7, 8. UP_LEFT from 18 steps by -6 to 12, 6 and 0.
        assertEquals(Arrays.asList(6, 7, 8), grid.collectIndices(Direction.RIGHT, 6, 2));
        assertEquals(Arrays.asList(18, 12, 6, 0), grid.collectIndices(Direction.UP_LEFT, 18, 3));
        // UP_RIGHT steps by -4 on this grid: 22 (row 4, column 2), then 18 (row 3, column 3).
        assertEquals(Arrays.asList(22, 18), grid.collectIndices(Direction.UP_RIGHT, 22, 1));
        // Cells past the edge are never returned.
        assertEquals(Arrays.asList(3, 4), grid.collectIndices(Direction.RIGHT, 3, 4));
        // Index 20 is in the bottom row, so DOWN yields only the start cell.
        assertEquals(Arrays.asList(20), grid.collectIndices(Direction.DOWN, 20, 3));
    }

    /**
     * gridId is static, so each call changes the size for every GameFragment until the next call.
     * Each test sets it just before it is used.
     */
    GameFragment fragmentFor(int grid) {
        GameFragment fragment = new GameFragment();
        GameFragment.gridId = grid;
        return fragment;
    }

    @Test
    public void aNewBoardHoldsEveryWordThatFitsAndNoGaps() {
        // Repeats newBoard 20 times on one fragment. Each round must place the four words of at
        // most 6 letters, put every letter on an in-range cell (0 to 35 on a 6x6 board), and leave
        // every board cell an uppercase A to Z letter.
        GameFragment fragment = fragmentFor(6);
        List<String> words = Arrays.asList("LION", "TIGER", "BEAR", "WOLF", "ELEPHANT");
        for (int round = 0; round < 20; round++) {
            fragment.newBoard(words);
            // ELEPHANT is longer than the board is wide, so it is left out.
            assertEquals(4, fragment.placedWords.size());
            for (PlacedWord word : fragment.placedWords) {
                int[] cells = word.cells(6);
                for (int i = 0; i < cells.length; i++) {
                    assertTrue(cells[i] >= 0 && cells[i] < 36);
                    // Turns an index into row and column: cell 14 is board[2][2], since 14 / 6 = 2
                    // and 14 % 6 = 2.
                    assertEquals(word.word.charAt(i), fragment.board[cells[i] / 6][cells[i] % 6]);
                }
            }
            for (char[] row : fragment.board) {
                for (char letter : row) {
                    assertTrue(letter >= 'A' && letter <= 'Z');
                }
            }
        }
    }

    @Test
    public void everyShippedLevelFitsAllItsWordsInItsGrid() {
        WordSearchScreensTest.copyDatabase(context);
        // Each of the 8 shipped levels gives its grid size in gameId and its words as a
        // comma-separated string. Every word of each level must be placed on a board of that size.
        android.database.Cursor levels = new wordsearch.DataBaseHelper(context).query("select gameId, words from wordsearch");
        assertEquals(8, levels.getCount());
        while (levels.moveToNext()) {
            GameFragment fragment = fragmentFor(levels.getInt(0));
            List<String> words = Arrays.asList(levels.getString(1).split(","));
            fragment.newBoard(words);
            assertEquals(words.size(), fragment.placedWords.size());
        }
        levels.close();
    }

    @Test
    public void aSelectionMatchesAWordOnlyOnExactlyItsCellsEitherWay() {
        GameFragment fragment = fragmentFor(5);
        PlacedWord hen = new PlacedWord("HEN", 1, 1, Direction.DOWN_RIGHT);
        fragment.placedWords.add(hen);

        // HEN starts at row 1, column 1 on 5 columns and goes down-right by 6 each step, covering
        // cells 6, 12 and 18. Either order of those cells matches.
        assertSame(hen, fragment.wordAt(Arrays.asList(6, 12, 18)));
        assertSame(hen, fragment.wordAt(Arrays.asList(18, 12, 6)));
        // A prefix, an extension past the last letter, or cells along another line all return
        // null.
        assertNull(fragment.wordAt(Arrays.asList(6, 12)));
        assertNull(fragment.wordAt(Arrays.asList(6, 12, 18, 24)));
        assertNull(fragment.wordAt(Arrays.asList(6, 7, 8)));
        // Once a word is marked found, its cells no longer match it.
        hen.found = true;
        assertNull(fragment.wordAt(Arrays.asList(6, 12, 18)));
    }

    @Test
    public void timesCompareInSeconds() {
        // Parts are read from the right as seconds, minutes and hours: 1:01:15 is 3600 + 60 + 15 =
        // 3675.
        assertEquals(75, GameFragment.seconds("01:15"));
        assertEquals(3675, GameFragment.seconds("1:01:15"));
        // seconds lets times be compared as numbers: 59 < 60.
        assertTrue(GameFragment.seconds("00:59") < GameFragment.seconds("01:00"));
    }

    @Test
    public void aFasterFinishReplacesTheBestTimeAndASlowerOneDoesNot() {
        WordSearchScreensTest.copyDatabase(context);
        PrefsHelper prefs = new PrefsHelper();
        prefs.putString2(context, "Fonts", "enbold.ttf");
        prefs.putInt2(context, "GRID", 5);
        prefs.putInt2(context, "LEVEL", 2);
        wordsearch.ScoreDbHelper scores = new wordsearch.ScoreDbHelper(context).open();
        // Seeds a best row for grid 5, level 2, with score 150 and time 00:30.
        scores.insertBest(5, 2, 150, "00:30", 1, 1);

        GameFragment slow = Robolectric.buildActivity(Activity_General.class).setup().get().gameFragment;
        // Moving the static timer's base 45 seconds back makes this finish take 00:45. That is
        // slower than 00:30, so the stored best must stay.
        GameFragment.timer.setBase(android.os.SystemClock.elapsedRealtime() - 45000);
        finishAll(slow);
        assertTrue(slow.result.getText().toString().endsWith("Best 00:30"));

        // A finish with no time passed (00:00) beats 00:30 and must replace it. The Best table
        // must still hold a single row for this grid and level.
        GameFragment fast = Robolectric.buildActivity(Activity_General.class).setup().get().gameFragment;
        finishAll(fast);
        assertTrue(fast.result.getText().toString().endsWith("Best 00:00"));
        android.database.Cursor rows = scores.database.rawQuery("select Time from Best where Cat=5 and Level=2", null);
        assertEquals(1, rows.getCount());
        rows.close();
    }

    /**
     * Drags each placed word forward in list order, which finds every word and so finishes the
     * level.
     */
    static void finishAll(GameFragment fragment) {
        for (int i = 0; i < fragment.placedWords.size(); i++) {
            WordSearchGameTest.drag(fragment.gridView, fragment.placedWords.get(i), false);
        }
    }
}
