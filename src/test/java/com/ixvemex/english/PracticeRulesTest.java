/*
 * Tests the practice screen on topic 21 ("Articles"): marking answers, the score dialog, and
 * starting a replay from that dialog's wrong button or its pie chart. Each test builds a practice
 * screen and answers through answer(). answer() finds the shown question's uid and answer in
 * questiontable, taps a choice, and moves the main looper on. The tests then check questiontable,
 * the "gram" preferences "review" and "click", the score dialog, and the activity the screen
 * starts.
 */
package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.DatabaseHelper;

/** The rules practice rests on: right and wrong answers, the score and the replay of a category. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRulesTest {

    /**
     * The "gram" file holds the practice setup that onArticles writes, and the "review" and
     * "click" values the tests read back after a replay starts.
     */
    private SharedPreferences gram() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE);
    }

    /**
     * Opens a readable database through a new DatabaseHelper and binds args to the query. It
     * returns column 0 of the first row, or null when no row matches. The cursor is closed before
     * returning.
     */
    private static String one(String sql, String... args) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /** Taps the right choice, or a wrong one; returns the uid of the question answered. */
    private static String answer(android.app.Activity screen, boolean right) {
        String header = ((TextView) screen.findViewById(R.id.txtheader)).getText().toString();
        String question = ((TextView) screen.findViewById(R.id.txtquestions)).getText().toString();
        // The header and question text together select the row, so the uid comes from whichever
        // row first has both texts.
        String uid = one("select uid from questiontable where header=? and questions=?", header, question);
        String answer = one("select answers from questiontable where uid=?", uid);
        for (int id : new int[] { R.id.btnchoice1, R.id.btnchoice2, R.id.btnchoice3, R.id.btnchoice4 }) {
            Button b = screen.findViewById(id);
            // When right is true, this taps the first visible choice that equals the answer,
            // ignoring case. When right is false, it taps the first visible choice that does not.
            // For example, with choices "a" and "an" and answer "an", a wrong tap hits "a". If
            // nothing matches, no choice is tapped, but the looper still moves on.
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equalsIgnoreCase(answer) == right) {
                b.performClick();
                break;
            }
        }
        // Runs the main-looper tasks due within the next 2 s, so whatever the screen posts after a
        // tap (the next question, or the score dialog after the last one) is in place before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return uid;
    }

    /**
     * Builds the English menu before practice opens. The preferences are committed synchronously,
     * so the values are stored before each test builds its practice screen.
     */
    @Before
    public void onArticles() {
        Robolectric.buildActivity(MainActivity.class).setup();
        gram().edit().putString("pratopic_id", "21").putString("pramaintopic", "Articles").putString("prasubtopic1", "")
                .putString("prasubtopic12", "").putString("frame", "frame1").putString("type", "Practice").commit();
    }

    @Test
    public void aWrongAnswerIsStoredAndTheScoreReplaysTheWrongOnes() {
        practice screen = Robolectric.buildActivity(practice.class).setup().get();
        String wrong = answer(screen, false);
        // A wrong answer leaves ques_att at "2"; PracticeTest expects "1" after a right one.
        assertEquals("2", one("select ques_att from questiontable where uid=?", wrong));
        // The topic has two questions, so this second answer ends the round and the score dialog
        // appears.
        answer(screen, true);

        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("-  2", ((TextView) score.findViewById(R.id.tot2)).getText().toString());
        assertEquals("-  1", ((TextView) score.findViewById(R.id.right2)).getText().toString());
        assertEquals("-  1", ((TextView) score.findViewById(R.id.wrong2)).getText().toString());

        // The wrong button is expected to start practice again with review 1 and click 2.
        score.findViewById(R.id.wrong).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(practice.class.getName(), next.getComponent().getClassName());
        assertEquals(1, gram().getInt("review", 0));
        assertEquals(2, gram().getInt("click", 0));
        practice replay = Robolectric.buildActivity(practice.class).setup().get();
        // The replay holds only the one question answered wrongly, hence "1/1".
        assertEquals("1/1", ((TextView) replay.findViewById(R.id.txtlevel)).getText().toString());
    }

    @Test
    public void aCategoryWithNoQuestionsIsNotReplayed() {
        practice screen = Robolectric.buildActivity(practice.class).setup().get();
        answer(screen, true);
        answer(screen, true);
        // Both answers were right, so the wrong category is empty: only a toast appears and no
        // activity starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.wrong).performClick();
        assertEquals("Questions not Available", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aChartSliceRestartsPracticeOnItsCategory() {
        practice screen = Robolectric.buildActivity(practice.class).setup().get();
        // Calls the chart listener directly with an entry of x 1 and y 3, dataset index 0 and no
        // highlight. This is expected to give review 0 and click 4.
        screen.onValueSelected(new Entry(1, 3), 0, null);
        assertEquals(0, gram().getInt("review", -1));
        assertEquals(4, gram().getInt("click", 0));
        assertEquals(practice.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnAChartSliceReplaysItsCategory() {
        practice screen = Robolectric.buildActivity(practice.class).setup().get();
        answer(screen, true);
        answer(screen, false);
        com.github.mikephil.charting.charts.PieChart chart = ShadowDialog.getLatestDialog().findViewById(R.id.chart1);
        // Gives the chart a 400 by 400 frame with its centre at (200, 200), so a touch point can
        // be mapped to a slice.
        chart.layout(0, 0, 400, 400);
        // Right (1) and Wrong (1): the half right of the centre, drawn from the chart's start angle, is the first slice
        android.view.MotionEvent up = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 390, 210, 0);
        // A lone ACTION_UP at (390, 210) falls on the first slice. That slice is expected to give
        // click 1, where the wrong button gave click 2.
        chart.dispatchTouchEvent(up);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(practice.class.getName(), next.getComponent().getClassName());
        assertEquals(1, gram().getInt("click", 0));
        assertEquals(1, gram().getInt("review", 0));
    }
}
