package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.prefs.DatabaseHelper;

/** The daily test to its end: every kind of question answered, then the score. */
@RunWith(RobolectricTestRunner.class)
public class DailyScoreTest {

    private static String one(String sql, String... args) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /**
     * Answers the question on screen rightly: the choice with the answer, or the answer boxes.
     * As on a device, the screen runs what is due before each tap: a box tap restarts the
     * ten-second countdown, whose first tick must have run before the next tap stops it again;
     * taps with nothing run between them leave one countdown going, which later ends whichever
     * box question is then on screen and skips a question.
     */
    private static void answerRightly(android.app.Activity screen) {
        String header = ((TextView) screen.findViewById(R.id.txtheader)).getText().toString();
        ViewGroup boxes = screen.findViewById(R.id.predicate);
        if (boxes.getVisibility() == View.VISIBLE && boxes.getChildCount() > 0) {
            List<String> answers = Arrays.asList(one("select answers from daily_save where header=?", header).split("\\$"));
            for (int i = 0; i < boxes.getChildCount(); i++) {
                CheckBox box = (CheckBox) boxes.getChildAt(i);
                if (answers.contains(box.getText().toString().trim())) {
                    shadowOf(Looper.getMainLooper()).idle();
                    box.performClick();
                }
            }
        } else {
            String question = ((TextView) screen.findViewById(R.id.txtquestions)).getText().toString();
            String answer = one("select answers from daily_save where header=? and questions=?", header, question);
            for (int id : new int[] { R.id.btnchoice1, R.id.btnchoice2, R.id.btnchoice3, R.id.btnchoice4 }) {
                Button b = screen.findViewById(id);
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equalsIgnoreCase(answer)) {
                    b.performClick();
                    break;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void aFinishedDailyTestShowsItsScoreAndThenTodaysResults() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Five questions count as used by earlier daily tests, so today's ten are the other ten,
        // among them one of each kind (TF, MC, FB, MR, IW); only their order is random.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE questiontable SET daily_no='1' WHERE uid IN ('q13','q14','q15','q16','q17')");
        dailytest daily = Robolectric.buildActivity(dailytest.class).setup().get();
        for (int i = 0; i < 10; i++)
            answerRightly(daily);

        assertEquals("q1,q2,q27,q28,q3,q4,q5,q6,q7,q8",
                one("select group_concat(uid) from (select uid from daily_save order by uid)"));

        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("-  10", ((TextView) score.findViewById(R.id.tot2)).getText().toString());
        assertEquals("-  10", ((TextView) score.findViewById(R.id.right2)).getText().toString());
        assertEquals("-  0", ((TextView) score.findViewById(R.id.wrong2)).getText().toString());

        score.findViewById(R.id.btnscoreok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dailytestreporttable.class.getName(),
                shadowOf(daily).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A box question answered with a wrong box before a right one (walked then boils, visit then
     * ate) is stored as wrong.
     */
    @Test
    public void aBoxAnswerWithAWrongPickIsStoredAsWrong() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE questiontable SET daily_no='1' WHERE uid IN ('q13','q14','q15','q16','q17')");
        dailytest daily = Robolectric.buildActivity(dailytest.class).setup().get();
        for (int i = 0; i < 10; i++) {
            ViewGroup boxes = daily.findViewById(R.id.predicate);
            if (boxes.getVisibility() == View.VISIBLE && boxes.getChildCount() > 0) {
                shadowOf(Looper.getMainLooper()).idle();
                boxes.getChildAt(1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                boxes.getChildAt(2).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            } else {
                answerRightly(daily);
            }
        }
        assertEquals("2", one("select ques_att from daily_save where uid='q6'"));
        assertEquals("2", one("select ques_att from daily_save where uid='q8'"));
    }
}
