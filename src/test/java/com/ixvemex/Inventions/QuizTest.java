/*
 * Robolectric tests of the quiz: the menu with its size dialog, a test run and the score screen,
 * checked through the preference "question_generate" and the rows of table_question. Before each
 * test the inventions data is prepared. startTest sends the question count to Test_Activity1 under
 * "qusseeksize", as an int for a new test or as a String for a retry. The Score_Activity retry
 * sends "0", and the test screen then asks the stored questions again. choice finds an option on
 * screen by comparing it with the answer stored for that q_id, so tests can answer right or wrong
 * without knowing the generated text. The test screen passes its counts on to Score_Activity as
 * String extras.
 */
package com.ixvemex.Inventions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.prefs.PreferenceHelper;

/** The quiz menu, the test and its score. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Reads and writes the same "question_generate" preference the quiz screens use, so tests can
     * set it up beforehand and inspect it afterwards.
     */
    private final PreferenceHelper prefs = new PreferenceHelper();

    @Before
    public void setUp() throws Exception {
        InventionsData.prepare(context);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * size must be an Integer or a String. Any other type reaches the String cast and throws
     * ClassCastException.
     */
    private Test_Activity1 startTest(Object size) {
        Intent intent = new Intent(context, Test_Activity1.class);
        if (size instanceof Integer) intent.putExtra("qusseeksize", (Integer) size);
        else intent.putExtra("qusseeksize", (String) size);
        return Robolectric.buildActivity(Test_Activity1.class, intent).setup().get();
    }

    /** The choice on screen that holds (or does not hold) the stored answer of question q_id. */
    private TextView choice(Test_Activity1 activity, int qId, boolean right) {
        // Questions are numbered from q_id 0, and the answer text is read straight from the stored
        // row.
        String answer = InventionsData.value(context, "select answer from table_question where q_id=" + qId);
        for (int id : new int[]{R.id.anstext1, R.id.anstext2, R.id.anstext3, R.id.anstext4}) {
            TextView view = activity.findViewById(id);
            // Comparing the equality to right returns the first option that holds the answer when
            // right is true, and the first that does not when it is false. If none qualifies, an
            // AssertionError is thrown.
            if (view.getText().toString().equals(answer) == right) return view;
        }
        throw new AssertionError("no such choice");
    }

    @Test
    public void theQuizMenuOpensLearnAndStartsATestOfTheChosenSize() {
        // The flag starts at 1 so the test can show that starting a test from the menu clears it
        // to 0.
        prefs.setInt(context, "question_generate", 1);
        Quiz_Activity activity = Robolectric.buildActivity(Quiz_Activity.class).setup().get();
        activity.findViewById(R.id.practice).performClick();
        assertEquals(Practice.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.test).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The size dialog opens at 10, and 10 is also the smallest count it accepts.
        assertEquals("10", ((TextView) dialog.findViewById(R.id.ts_seek_text)).getText().toString());
        SeekBar seek = dialog.findViewById(R.id.ts_seek);
        // A progress of 5 is below the minimum, so quizme only shows a toast and no activity
        // starts.
        seek.setProgress(5);
        dialog.findViewById(R.id.quizme).performClick();
        assertEquals("Select at least 10 question", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // At 12 the test starts, and the extra carries the seek progress unchanged as an int.
        seek.setProgress(12);
        dialog.findViewById(R.id.quizme).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(Test_Activity1.class.getName(), test.getComponent().getClassName());
        assertEquals(12, test.getIntExtra("qusseeksize", 0));
        assertEquals(0, prefs.getInt(context, "question_generate"));
    }

    @Test
    public void aTestCountsRightWrongAndSkippedAnswersAndHandsThemToTheScore() {
        Test_Activity1 activity = startTest(3);
        // A size of 3 stores exactly 3 question rows, and the run sets the flag back to 1.
        assertEquals(3, InventionsData.count(context, "select * from table_question"));
        assertEquals(1, prefs.getInt(context, "question_generate"));
        assertEquals("1 / 3", text(activity, R.id.quspagger));
        assertEquals(InventionsData.value(context, "select question from table_question where q_id=0"), text(activity, R.id.questiontext));

        // A right answer adds 10 to the score. The move to the next question waits on the main
        // looper, which is why the test idles for two seconds.
        choice(activity, 0, true).performClick();
        assertEquals("10", text(activity, R.id.score));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2 / 3", text(activity, R.id.quspagger));

        // Next passes question 2 without an answer, so it counts as skipped.
        activity.findViewById(R.id.next).performClick();
        assertEquals("3 / 3", text(activity, R.id.quspagger));
        // A wrong answer on the last question ends the test after the same delay: the score screen
        // starts and this activity finishes.
        choice(activity, 2, false).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(Score_Activity.class.getName(), score.getComponent().getClassName());
        // Worked run: one right and one wrong answer plus one skipped question give total 10 (one
        // right at 10 each), completed 2, size 3 and nothing left unattended. Every value is a
        // String.
        assertEquals(Arrays.asList("1", "1", "1", "10", "2", "3", "0"), Arrays.asList(score.getStringExtra("wright"),
                score.getStringExtra("wrong"), score.getStringExtra("skipped"), score.getStringExtra("total"),
                score.getStringExtra("completed"), score.getStringExtra("qussize"), score.getStringExtra("notattend")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyQuestionGetsFourDifferentChoicesWhenFewRowsDiffer() {
        // With min(S_NO,4), rows numbered 4 and up share one inventor, year and country. This
        // leaves few distinct values, so the choice generator must still find four different
        // options.
        new Favourite_Activity.DatabaseHelper(context).execSql("update table_invention set INVENTOR='Inventor '||min(S_NO,4),"
                + " INVENTION_YEAR=1900+min(S_NO,4), INVENTION_COUNTRY='Country '||min(S_NO,4)");
        startTest(20);
        // Counts the rows in which any two of the four choices are equal, which must be none.
        assertEquals(0, InventionsData.count(context, "select * from table_question where choice1 in (choice2,choice3,choice4)"
                + " or choice2 in (choice3,choice4) or choice3=choice4"));
        assertEquals(20, InventionsData.count(context, "select * from table_question"));
    }

    @Test
    public void aRetryAsksTheStoredQuestionsAgainWithoutMakingNewOnes() {
        startTest(3);
        // question and answer are joined so that one value detects a change in either.
        String first = InventionsData.value(context, "select question || answer from table_question where q_id=0");
        // Score_Activity's retry sends the size as the text "0": every stored question is asked.
        Test_Activity1 retry = startTest("0");
        // The retry starts again at the first of the 3 stored questions and leaves question 0 as
        // it was, so no new questions were made.
        assertEquals("1 / 3", text(retry, R.id.quspagger));
        assertEquals(first, InventionsData.value(context, "select question || answer from table_question where q_id=0"));
    }

    @Test
    public void leavingATestCountsTheOpenQuestionAsSkippedAndTheRestAsNotAttended() {
        Test_Activity1 activity = startTest(3);
        // Back opens a confirmation dialog, and button2 in it leaves the test.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.button2)).performClick();
        Intent score = shadowOf(activity).getNextStartedActivity();
        // The open first question counts as skipped and the two never reached as not attended.
        // With nothing answered, the total is 0.
        assertEquals("1", score.getStringExtra("skipped"));
        assertEquals("2", score.getStringExtra("notattend"));
        assertEquals("0", score.getStringExtra("total"));
    }

    /**
     * Counts that add up: 7 right, 0 wrong, 2 skipped and 1 not attended make the 10 questions.
     * "total" is the score of 70, and "chrono" is the only non-String extra.
     */
    private Intent scoreIntent() {
        Intent intent = new Intent(context, Score_Activity.class);
        intent.putExtra("total", "70");
        intent.putExtra("wright", "7");
        intent.putExtra("wrong", "0");
        intent.putExtra("skipped", "2");
        intent.putExtra("chrono", -60000L);
        intent.putExtra("completed", "7");
        intent.putExtra("qussize", "10");
        intent.putExtra("notattend", "1");
        return intent;
    }

    @Test
    public void theScoreShowsTheCountsAndAPieOfTheNonZeroOnes() {
        prefs.setInt(context, "question_generate", 1);
        Score_Activity activity = Robolectric.buildActivity(Score_Activity.class, scoreIntent()).setup().get();
        // "Total - 10" is built from "qussize", not from the "total" extra.
        assertEquals("Total - 10", text(activity, R.id.total));
        assertEquals("Right - 7", text(activity, R.id.wright));
        assertEquals("Wrong - 0", text(activity, R.id.wrong));
        assertEquals("Not Attended - 1", text(activity, R.id.notattend));
        PieChart chart = activity.findViewById(R.id.pi_chart);
        // Wrong is 0, so it gets no slice. The pie keeps only the three non-zero counts in this
        // order.
        assertEquals(Arrays.asList("Right", "Skipped", "Not Attended"), chart.getData().getXVals());
        assertEquals(3, chart.getData().getDataSet().getYVals().size());
        // Index 1 is the Skipped slice, given this fixed light-blue colour.
        assertEquals(android.graphics.Color.rgb(49, 181, 229), chart.getData().getDataSet().getColor(1));
        // The slices are 7, 2 and 1, summing to the 10 questions.
        assertEquals(10f, chart.getData().getDataSet().getYValueSum(), 0f);
        // The score extra appears as the pie's centre text.
        assertEquals("Score-70", chart.getCenterText().toString());

        activity.findViewById(R.id.exit).performClick();
        // Exit clears "question_generate" before the screen finishes.
        assertEquals(0, prefs.getInt(context, "question_generate"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryOnTheScoreStartsTheTestAgain() {
        Score_Activity activity = Robolectric.buildActivity(Score_Activity.class, scoreIntent()).setup().get();
        activity.findViewById(R.id.retry).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(Test_Activity1.class.getName(), test.getComponent().getClassName());
        // Retry sends the size as the String "0", which makes the test screen reuse its stored
        // questions.
        assertEquals("0", test.getStringExtra("qusseeksize"));
        assertTrue(activity.isFinishing());
    }
}
