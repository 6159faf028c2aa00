package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.prefs.DatabaseHelper;

/** Questions with several answers (IW): picked with boxes against a ten-second countdown. */
@RunWith(RobolectricTestRunner.class)
public class MultiAnswerTest {

    private static String one(String sql, String... args) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    private practice screen;

    @Before
    public void practiceOnSimplePastUpToItsMultiAnswerQuestion() {
        Robolectric.buildActivity(MainActivity.class).setup();
        screen = upToTheBoxes(practice.class, "32", "Past Tense");
    }

    /** Starts a practice screen on a topic and answers its single-answer questions until the boxes show. */
    private static <T extends android.app.Activity> T upToTheBoxes(Class<T> type, String topic, String subtopic) {
        RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE).edit()
                .putString("pratopic_id", topic).putString("pramaintopic", "Tenses").putString("prasubtopic1", subtopic)
                .putString("prasubtopic12", "").putString("frame", "frame2").putString("type", "Practice")
                .putString("ttt", "topic_id='" + topic + "'").putInt("review1", 0).commit();
        T screen = Robolectric.buildActivity(type).setup().get();
        // The questions come in random order: answer the single-answer ones until the boxes show.
        for (int asked = 0; screen.findViewById(R.id.predicate).getVisibility() != View.VISIBLE; asked++) {
            assertTrue("no boxes among the topic's questions in " + type.getSimpleName(), asked < 10);
            String question = ((TextView) screen.findViewById(R.id.txtquestions)).getText().toString();
            String answer = one("select answers from questiontable where questions=?", question);
            for (int id : new int[] { R.id.btnchoice1, R.id.btnchoice2, R.id.btnchoice3, R.id.btnchoice4 }) {
                Button b = screen.findViewById(id);
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equalsIgnoreCase(answer)) {
                    b.performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        return screen;
    }

    /** Ticks the boxes that carry the given answers, letting what is due run between taps, as on a device. */
    private static void tick(PredicateLayoutUser boxes, List<String> answers) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            if (answers.contains(box.getText().toString().trim())) {
                shadowOf(Looper.getMainLooper()).idle();
                box.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The review reads the picked boxes back from ans_pos: ",i,j" for two picks. */
    @Test
    public void theBoxesPickedAreKeptForTheReview() {
        tick(screen.findViewById(R.id.predicate), Arrays.asList("visited", "ate"));
        assertEquals(2, one("select ans_pos from questiontable where uid='q8'").substring(1).split(",").length);

        // pick-all (q6, simple present) in practice and in random practice over its three questions
        random_topic.currentQuestion = 3;
        for (Class<? extends android.app.Activity> type : Arrays.asList(practice.class, rand_practice.class)) {
            new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                    .execSQL("update questiontable set ans_pos='', ques_att='0' where topic_id='31'"); // unanswered again
            android.app.Activity pickAll = upToTheBoxes(type, "31", "Present Tense");
            tick(pickAll.findViewById(R.id.predicate), Arrays.asList("walks", "boils"));
            assertEquals(type.getSimpleName(), 2, one("select ans_pos from questiontable where uid='q6'").substring(1).split(",").length);
            // the screen runs its course before the next one starts (it keeps the review flag in the same preferences)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
    }

    @Test
    public void pickingTheRightBoxesStoresARightAnswer() {
        PredicateLayoutUser boxes = screen.findViewById(R.id.predicate);
        assertEquals(4, boxes.getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.waterWaveProgress1).getVisibility());
        List<String> answers = Arrays.asList("visited", "ate");
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            if (answers.contains(box.getText().toString().trim())) {
                // As on a device, what is due (the restarted countdown's first tick) runs
                // before the next tap; else a countdown is left going.
                shadowOf(Looper.getMainLooper()).idle();
                box.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("1", one("select ques_att from questiontable where uid='q8'"));
    }

    @Test
    public void whenTheCountdownRunsOutTheAnswersAreShownAndThePracticeMovesOn() {
        WaterWaveProgress countdown = screen.findViewById(R.id.waterWaveProgress1);
        TextView level = screen.findViewById(R.id.txtlevel);
        String before = level.getText().toString();
        PredicateLayoutUser boxes = screen.findViewById(R.id.predicate);
        CheckBox visited = null;
        for (int i = 0; i < boxes.getChildCount(); i++)
            if (((CheckBox) boxes.getChildAt(i)).getText().toString().trim().equals("visited"))
                visited = (CheckBox) boxes.getChildAt(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(countdown.getProgress() <= 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(View.GONE, countdown.getVisibility());
        // The answer left out is shown in green ...
        assertEquals(android.graphics.Color.parseColor("#5BDB6B"), visited.getCurrentTextColor());
        // ... and two seconds later the next question (or the score) follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(!level.getText().toString().equals(before)
                || org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
    }

    /** A wrong pick next to a right one makes the answer wrong, in whichever order the boxes lie. */
    @Test
    public void aWrongPickWithARightOneIsStoredAsWrong() {
        tick(screen.findViewById(R.id.predicate), Arrays.asList("visit", "ate"));
        assertEquals("2", one("select ques_att from questiontable where uid='q8'"));

        // the boxes of q6 (MR) in practice and in random practice
        random_topic.currentQuestion = 3;
        for (Class<? extends android.app.Activity> type : Arrays.asList(practice.class, rand_practice.class)) {
            new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                    .execSQL("update questiontable set ans_pos='', ques_att='0' where topic_id='31'");
            android.app.Activity mr = upToTheBoxes(type, "31", "Present Tense");
            tick(mr.findViewById(R.id.predicate), Arrays.asList("walked", "boils"));
            assertEquals(type.getSimpleName(), "2", one("select ques_att from questiontable where uid='q6'"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
    }

    /** A box picked and cleared again is not kept in the answer. */
    @Test
    public void aClearedPickIsNotSaved() {
        PredicateLayoutUser boxes = screen.findViewById(R.id.predicate);
        tick(boxes, Arrays.asList("visit"));
        tick(boxes, Arrays.asList("visit"));
        tick(boxes, Arrays.asList("visited", "ate"));
        assertEquals(",0,2", one("select ans_pos from questiontable where uid='q8'"));

        random_topic.currentQuestion = 3;
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update questiontable set ans_pos='', ques_att='0' where topic_id='31'");
        android.app.Activity mr = upToTheBoxes(rand_practice.class, "31", "Present Tense");
        PredicateLayoutUser mrBoxes = mr.findViewById(R.id.predicate);
        tick(mrBoxes, Arrays.asList("walked"));
        tick(mrBoxes, Arrays.asList("walked"));
        tick(mrBoxes, Arrays.asList("walks", "boils"));
        assertEquals(",0,2", one("select ans_pos from questiontable where uid='q6'"));
    }

    /** After Submit the score stays: the countdown stopped by Back does not come back. */
    @Test
    public void afterSubmitTheCountdownDoesNotComeBack() {
        random_topic.currentQuestion = 3;
        for (Class<? extends android.app.Activity> type : Arrays.asList(practice.class, rand_practice.class)) {
            android.app.Activity boxes = screen;
            if (type == rand_practice.class) {
                new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                        .execSQL("update questiontable set ans_pos='', ques_att='0' where topic_id='32'");
                boxes = upToTheBoxes(type, "32", "Past Tense");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String level = ((TextView) boxes.findViewById(R.id.txtlevel)).getText().toString();
            boxes.onBackPressed();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txtsubmit).performClick();
            android.app.Dialog score = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(type.getSimpleName(), level, ((TextView) boxes.findViewById(R.id.txtlevel)).getText().toString());
            assertTrue(type.getSimpleName(), score == org.robolectric.shadows.ShadowDialog.getLatestDialog());
        }
    }
}
