/*
 * Tests three random modes. A topic ticked on random_topic starts rand_practice on that topic. The
 * tests menu's random dialog starts random_qa with a count of 10. random_qa, run over 15
 * questions, must grade each checkbox question on its own boxes. Each helper opens its own
 * readable database and reads one column of questiontable. answerShownQuestion always taps the
 * right choice and then moves the looper 2 s, so each test can check ques_att and the level
 * counter after every answer.
 */
package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prefs.DatabaseHelper;

/** Random practice over chosen topics, and random questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class RandomPracticeTest {

    private SharedPreferences gram() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE);
    }

    /**
     * The uid must exist: the result of moveToFirst is ignored, so a missing row fails at
     * getString.
     */
    private static String attempt(String uid) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("select ques_att from questiontable where uid=?", new String[] { uid });
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    /**
     * Returns the first uid whose header and questions columns equal the given texts; a row must
     * match.
     */
    private static String uidOfQuestion(String header, String question) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("select uid from questiontable where header=? and questions=?", new String[] { header, question });
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    /**
     * For a checkbox question the answers column holds several answers joined by "$", which the
     * box test splits.
     */
    private static String answerOf(String uid) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("select answers from questiontable where uid=?", new String[] { uid });
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    /** Taps the choice whose label is the answer of the question on screen; returns its uid. */
    private static String answerShownQuestion(android.app.Activity screen) {
        String header = ((TextView) screen.findViewById(R.id.txtheader)).getText().toString();
        String question = ((TextView) screen.findViewById(R.id.txtquestions)).getText().toString();
        String uid = uidOfQuestion(header, question);
        String answer = answerOf(uid);
        for (int id : new int[] { R.id.btnchoice1, R.id.btnchoice2, R.id.btnchoice3, R.id.btnchoice4 }) {
            Button b = screen.findViewById(id);
            // The comparison ignores case. If no visible choice matches, as on a checkbox
            // question, nothing is tapped, but the clock still moves on below.
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equalsIgnoreCase(answer)) {
                b.performClick();
                break;
            }
        }
        // The next question is drawn 1.5 s after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return uid;
    }

    @Test
    public void randomTopicChoiceStartsRandomPracticeOnTheTickedTopic() {
        Robolectric.buildActivity(MainActivity.class).setup();
        random_topic choice = Robolectric.buildActivity(random_topic.class).setup().get();
        ListView list = choice.findViewById(R.id.select_topic);
        // Builds a new row view for position 1 (no view to reuse) and ticks it. This row holds the
        // topic with id 11.
        View nouns = list.getAdapter().getView(1, null, list);
        nouns.findViewById(R.id.click).performClick();
        // The static total becomes 3, the question count of the ticked topic.
        assertEquals(3, random_topic.totalQuestions);
        choice.findViewById(R.id.btnstrart).performClick();
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(rand_practice.class.getName(), next.getComponent().getClassName());
        // The pick is stored under "ttt" as the condition text topic_id='11'.
        assertEquals("topic_id='11'", gram().getString("ttt", ""));

        rand_practice practice = Robolectric.buildActivity(rand_practice.class).setup().get();
        assertEquals("1/3", ((TextView) practice.findViewById(R.id.txtlevel)).getText().toString());
        String uid = answerShownQuestion(practice);
        assertEquals("1", attempt(uid));
        // After the 2 s idle, the counter has moved to the second of three questions.
        assertEquals("2/3", ((TextView) practice.findViewById(R.id.txtlevel)).getText().toString());
    }

    @Test
    public void randomQaDrawsTheChosenNumberOfRandomQuestions() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity1 tests = Robolectric.buildActivity(MainActivity1.class).setup().get();
        tests.findViewById(R.id.btnrandom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows a maximum of 13 and a "Start" button.
        assertEquals("13", ((TextView) dialog.findViewById(R.id.randmaximum)).getText().toString());
        assertEquals("Start", ((TextView) dialog.findViewById(R.id.btnClkHere)).getText().toString());
        dialog.findViewById(R.id.btnClkHere).performClick();
        Intent next = shadowOf(tests).getNextStartedActivity();
        assertEquals(random_qa.class.getName(), next.getComponent().getClassName());
        // Pressing Start with nothing changed stores rancount 10, which random_qa then shows as
        // "1/10".
        assertEquals(10, gram().getInt("rancount", 0));

        random_qa qa = Robolectric.buildActivity(random_qa.class).setup().get();
        assertEquals("1/10", ((TextView) qa.findViewById(R.id.txtlevel)).getText().toString());
        String uid = answerShownQuestion(qa);
        assertTrue(uid.startsWith("q"));
        assertEquals("1", attempt(uid));
    }

    @Test
    public void randomQaGradesEachBoxQuestionOnItsOwnBoxes() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // createDataBase runs before the update so that the q6 and q8 rows exist to be changed.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update questiontable set topic_id='100' where uid in ('q6','q8')");
        // A count of 15 makes random_qa ask 15 questions, one for each pass of the loop below.
        gram().edit().putInt("rancount", 15).commit();
        random_qa qa = Robolectric.buildActivity(random_qa.class).setup().get();
        int graded = 0;
        for (int asked = 0; asked < 15; asked++) {
            ViewGroup boxes = qa.findViewById(R.id.predicate);
            // A hidden or empty predicate container means a choice question, which is answered by
            // button.
            if (boxes.getVisibility() != View.VISIBLE || boxes.getChildCount() == 0) {
                answerShownQuestion(qa);
                continue;
            }
            List<String> options = new ArrayList<>();
            for (int i = 0; i < boxes.getChildCount(); i++)
                options.add(((CheckBox) boxes.getChildAt(i)).getText().toString().trim());
            // The trimmed box labels joined by "$" rebuild the questions column. For example,
            // boxes "A", "B" and "C" give "A$B$C", and that text with the header finds the uid.
            String uid = uidOfQuestion(((TextView) qa.findViewById(R.id.txtheader)).getText().toString(), String.join("$", options));
            // The "$" is escaped because split takes a regular expression.
            List<String> answers = Arrays.asList(answerOf(uid).split("\\$"));
            for (int i = 0; i < boxes.getChildCount(); i++) {
                if (answers.contains(options.get(i))) {
                    // Pending main-looper tasks run before each box is ticked.
                    shadowOf(Looper.getMainLooper()).idle();
                    boxes.getChildAt(i).performClick();
                }
            }
            // After 600 ms, every ticked answer box must show the colour #5BDB6B; the uid is the
            // failure message.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            for (int i = 0; i < boxes.getChildCount(); i++)
                if (answers.contains(options.get(i)))
                    assertEquals(uid, Color.parseColor("#5BDB6B"), ((CheckBox) boxes.getChildAt(i)).getCurrentTextColor());
            // Three more seconds let the next question appear, and the box answer must then be
            // stored as ques_att "1".
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            assertEquals("1", attempt(uid));
            graded++;
        }
        // Exactly two of the 15 questions asked are expected to be checkbox questions.
        assertEquals(2, graded);
    }
}
