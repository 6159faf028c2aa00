/*
 * Robolectric tests for the quiz flow: choosing categories and a question count, drawing and
 * grading questions, daily-test flagging, the finish screen's counts and follow-up buttons, and
 * the review, wrong, retry, not-attempted and skipped runs with their jump dialogs. State passes
 * through QuizQuestionsActivity's static questionIds and answer lists and the notA and
 * notAttempted preferences. finishedQuiz sets these directly, so each follow-up screen can be
 * built without playing a quiz first. The asset data has 11 questions, with Computer serials 1 to
 * 4 and Science serials 9 to 11 among them.
 */
package com.ixvemex.abbreviation.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ixvemex.R;
import app.settings.SettingsActivity;
import database.AbbreviationDbHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class QuizScreensTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void database() throws Exception {
        AbbreviationData.install(context);
    }

    static String question(ViewPager2 pager) {
        // Trims the leading space that question texts carry.
        return ((TextView) PracticeScreensTest.shownPage(pager).findViewById(R.id.quiz_que)).getText().toString().trim();
    }

    static String meaning(Context context, String title) {
        // The stored explanation of a title is the correct option's text; the method expects the
        // title to exist, since the result of moveToFirst is not checked.
        Cursor c = new AbbreviationDbHelper(context).query("select EXPLANATION from abbrevation where TITLE='" + title + "'");
        c.moveToFirst();
        String meaning = c.getString(0);
        c.close();
        return meaning;
    }

    /** The first option of the shown question that is not the given text. */
    static String otherOption(ViewPager2 pager, String notThis) {
        // Returns the first option whose text differs, which gives a wrong answer; null if every
        // option has that text.
        RadioGroup group = PracticeScreensTest.shownPage(pager).findViewById(R.id.quiz_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = ((RadioButton) group.getChildAt(i)).getText().toString();
            if (!text.equals(notThis)) {
                return text;
            }
        }
        return null;
    }

    /** A finished quiz of four questions: one right, one wrong, one skipped, one not reached. */
    static void finishedQuiz(Context context) {
        // The lists are static, so all five are cleared first so that answers from earlier tests
        // or screens do not leak in.
        QuizQuestionsActivity.questionIds = new ArrayList<>(Arrays.asList("1", "2", "3", "4"));
        for (List<String> list : Arrays.asList(QuizQuestionsActivity.attemptedIds, QuizQuestionsActivity.skippedIds,
                QuizQuestionsActivity.correctIds, QuizQuestionsActivity.wrongIds, QuizQuestionsActivity.reviewIds)) {
            list.clear();
        }
        // With these entries the finish screen reports 1 correct, 1 wrong, 2 answered, 1 skipped
        // and 1 not attempted out of 4, and it sends serial 2 as wrong, 3 as skipped and 4 as not
        // attempted, as the finish test asserts.
        QuizQuestionsActivity.attemptedIds.add("1");
        QuizQuestionsActivity.skippedIds.addAll(Arrays.asList("1", "2"));
        QuizQuestionsActivity.correctIds.add("2");
        QuizQuestionsActivity.wrongIds.add("Read Access Memory");
        // Set together with the lists for the screens built afterwards.
        SettingsActivity.setPref("notA", "0", context);
        SettingsActivity.setPref("notAttempted", "2", context);
    }

    static QuizFinishActivity openFinish(Context context) {
        // base is a string extra; the skipped follow-up passes "1000" on unchanged.
        Intent intent = new Intent(context, QuizFinishActivity.class).putExtra("base", "1000");
        return Robolectric.buildActivity(QuizFinishActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesAreChosenTheQuestionCountFollowsAndTheQuizStarts() {
        QuizCatagoryActivity activity = Robolectric.buildActivity(QuizCatagoryActivity.class).setup().get();
        AbbreviationData.idle();
        // Before any choice, the total covers all 11 questions.
        assertEquals("Total Que: 11", ((TextView) activity.findViewById(R.id.total_left)).getText().toString());
        ListView list = activity.findViewById(R.id.learn_category_list);
        assertEquals(3, list.getAdapter().getCount());

        // Starting with no category shows a toast and starts nothing, so next returns null.
        activity.findViewById(R.id.srt_btn).performClick();
        assertEquals("   Select One category    ", ShadowToast.getTextOfLatestToast());
        assertNull(AbbreviationData.next(activity));

        View science = list.getAdapter().getView(2, null, list);
        assertEquals("Total Que :3", ((TextView) science.findViewById(R.id.category_que)).getText().toString());
        // Tapping the Science row's lin selects it and the total becomes its 3 questions; ticking
        // all_cat_quiz selects every category and the total becomes 11.
        science.findViewById(R.id.lin).performClick();
        assertEquals("3", ((TextView) activity.findViewById(R.id.total)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.all_cat_quiz)).setChecked(true);
        assertEquals("11", ((TextView) activity.findViewById(R.id.total)).getText().toString());
        // The intent carries all three names, the total as the string "11" and setFlagCode as the
        // int 1.
        activity.findViewById(R.id.srt_btn).performClick();
        Intent next = AbbreviationData.next(activity);
        assertEquals(QuizQuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("Computer", "Organisation", "Science"), next.getStringArrayListExtra("selectStrings"));
        assertEquals("11", next.getStringExtra("totalQue"));
        assertEquals(1, next.getIntExtra("setFlagCode", 0));
    }

    @Test
    public void aQuizDrawsItsQuestionsGradesThemAndFinishes() {
        // With setFlagCode 1, two questions are drawn from Science serials 9, 10 and 11; the order
        // is not fixed, hence containsAll.
        Intent intent = new Intent(context, QuizQuestionsActivity.class)
                .putStringArrayListExtra("selectStrings", new ArrayList<>(Arrays.asList("Science")))
                .putExtra("totalQue", "2").putExtra("setFlagCode", 1);
        QuizQuestionsActivity activity = Robolectric.buildActivity(QuizQuestionsActivity.class, intent).setup().get();
        AbbreviationData.idle();
        assertEquals(2, QuizQuestionsActivity.questionIds.size());
        assertTrue(Arrays.asList("9", "10", "11").containsAll(QuizQuestionsActivity.questionIds));
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.coount)).getText().toString());
        assertEquals("SCIENCE", ((TextView) PracticeScreensTest.shownPage(pager).findViewById(R.id.quiz_cat)).getText().toString());

        // Which question comes up depends on the draw, so the right answer is looked up with
        // meaning and a wrong one with otherOption.
        String first = question(pager);
        PracticeScreensTest.answer(pager, meaning(context, first));
        assertEquals(Arrays.asList(QuizQuestionsActivity.questionIds.get(0)), QuizQuestionsActivity.attemptedIds);
        AbbreviationData.idleFor(1000);
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.coount)).getText().toString());

        String second = question(pager);
        String wrong = otherOption(pager, meaning(context, second));
        PracticeScreensTest.answer(pager, wrong);
        assertEquals(Arrays.asList(QuizQuestionsActivity.questionIds.get(1)), QuizQuestionsActivity.correctIds);
        assertEquals(Arrays.asList(wrong), QuizQuestionsActivity.wrongIds);
        // After the last answer the delay starts QuizFinishActivity and the quiz finishes itself.
        AbbreviationData.idleFor(1000);
        Intent next = AbbreviationData.next(activity);
        assertEquals(QuizFinishActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDailyTestTakesUnflaggedQuestionsAndStartsAgainWhenTooFewAreLeft() {
        AbbreviationDbHelper db = new AbbreviationDbHelper(context);
        // Flags serials 1 to 9, leaving only 10 and 11 unflagged; setFlagCode 2 draws exactly
        // those (sorted through a TreeSet because the order varies) and flags them, so no
        // unflagged rows remain.
        db.execute("update abbrevation set DAILY_TEST_FLAG='1' where SNO<=9");
        Intent intent = new Intent(context, QuizQuestionsActivity.class)
                .putStringArrayListExtra("selectStrings", new ArrayList<>(Arrays.asList("Science")))
                .putExtra("totalQue", "2").putExtra("setFlagCode", 2);
        Robolectric.buildActivity(QuizQuestionsActivity.class, intent).setup();
        assertEquals(Arrays.asList("10", "11"), new ArrayList<>(new java.util.TreeSet<>(QuizQuestionsActivity.questionIds)));
        Cursor left = db.query("select count(*) from abbrevation where DAILY_TEST_FLAG='0'");
        left.moveToFirst();
        assertEquals(0, left.getInt(0));
        left.close();

        // Asking for 3 when none are unflagged makes the draw start again: 3 questions come back
        // and exactly 3 rows end up flagged.
        intent.putExtra("totalQue", "3");
        Robolectric.buildActivity(QuizQuestionsActivity.class, intent).setup();
        assertEquals(3, QuizQuestionsActivity.questionIds.size());
        Cursor flagged = db.query("select count(*) from abbrevation where DAILY_TEST_FLAG='1'");
        flagged.moveToFirst();
        assertEquals(3, flagged.getInt(0));
        flagged.close();
    }

    @Test
    public void theFinishCountsTheResultsAndOpensEachFollowUp() {
        finishedQuiz(context);
        QuizFinishActivity finish = openFinish(context);
        assertEquals("1", ((TextView) finish.findViewById(R.id.correct)).getText().toString());
        assertEquals("1", ((TextView) finish.findViewById(R.id.wrong)).getText().toString());
        assertEquals("2", ((TextView) finish.findViewById(R.id.answered)).getText().toString());
        assertEquals("1", ((TextView) finish.findViewById(R.id.skipped)).getText().toString());
        assertEquals("1", ((TextView) finish.findViewById(R.id.not_attempted)).getText().toString());
        assertEquals("4", ((TextView) finish.findViewById(R.id.total)).getText().toString());

        // Each button's intent is read with next; the wrong and not-attempted screens get their
        // serial lists.
        finish.findViewById(R.id.review_btn).performClick();
        assertEquals(ReviewActivity.class.getName(), AbbreviationData.next(finish).getComponent().getClassName());
        finish.findViewById(R.id.restart_wrng_btn).performClick();
        Intent wrong = AbbreviationData.next(finish);
        assertEquals(QuizWrongActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals(Arrays.asList("2"), wrong.getStringArrayListExtra("wronglist"));
        finish.findViewById(R.id.not_attempted_btn).performClick();
        Intent notAttempted = AbbreviationData.next(finish);
        assertEquals(QuiznotAttemptedActivity.class.getName(), notAttempted.getComponent().getClassName());
        assertEquals(Arrays.asList("4"), notAttempted.getStringArrayListExtra("notAttemptedlist"));

        // A new finish screen is built for each of the remaining two buttons.
        QuizFinishActivity again = openFinish(context);
        again.findViewById(R.id.restart_skipped_btn).performClick();
        Intent skipped = AbbreviationData.next(again);
        assertEquals(QuizSkippedActivity.class.getName(), skipped.getComponent().getClassName());
        assertEquals(Arrays.asList("3"), skipped.getStringArrayListExtra("skiplist"));
        // base passes through to the skipped run.
        assertEquals("1000", skipped.getStringExtra("base"));

        QuizFinishActivity third = openFinish(context);
        third.findViewById(R.id.retry_btn).performClick();
        assertEquals(QuizRetryActivity.class.getName(), AbbreviationData.next(third).getComponent().getClassName());
    }

    @Test
    public void reviewAndWrongAnswersShowWhatWasPicked() {
        finishedQuiz(context);
        // Built with no extras, the review screen pages through questionIds; page one is CPU with
        // the recorded answer checked.
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        AbbreviationData.idle();
        ViewPager2 pager = review.findViewById(R.id.pager);
        assertEquals("CPU", question(pager));
        RadioGroup group = PracticeScreensTest.shownPage(pager).findViewById(R.id.quiz_group);
        assertEquals("Central Processing Unit", ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getText().toString());

        // wrongCount is an int extra; the single page shows RAM with the wrong text checked, and
        // the static finishButton, visible there, finishes the screen.
        Intent intent = new Intent(context, QuizWrongActivity.class).putExtra("wrongCount", 1)
                .putStringArrayListExtra("wronglist", new ArrayList<>(Arrays.asList("2")));
        QuizWrongActivity wrong = Robolectric.buildActivity(QuizWrongActivity.class, intent).setup().get();
        AbbreviationData.idle();
        ViewPager2 wrongPager = wrong.findViewById(R.id.pager);
        assertEquals("RAM", question(wrongPager));
        RadioGroup picked = PracticeScreensTest.shownPage(wrongPager).findViewById(R.id.quiz_group);
        assertEquals("Read Access Memory", ((RadioButton) picked.findViewById(picked.getCheckedRadioButtonId())).getText().toString());
        assertEquals(View.VISIBLE, QuizWrongActivity.finishButton.getVisibility());
        QuizWrongActivity.finishButton.performClick();
        assertTrue(wrong.isFinishing());
    }

    @Test
    public void retryNotAttemptedAndSkippedRunsRecordAnswersAndFinish() {
        finishedQuiz(context);
        // The retry screen starts with attemptedIds empty, then records answers again; after the
        // delay the counter reads 2/4.
        QuizRetryActivity retry = Robolectric.buildActivity(QuizRetryActivity.class).setup().get();
        AbbreviationData.idle();
        assertTrue(QuizQuestionsActivity.attemptedIds.isEmpty());
        ViewPager2 pager = retry.findViewById(R.id.pager);
        PracticeScreensTest.answer(pager, "Central Processing Unit");
        assertEquals(Arrays.asList("1"), QuizQuestionsActivity.attemptedIds);
        AbbreviationData.idleFor(1000);
        assertEquals("2/4", ((TextView) retry.findViewById(R.id.coount)).getText().toString());

        finishedQuiz(context);
        // A not-attempted run of serial 4: the wrong pick puts 4 into correctIds and the text into
        // wrongIds, and after the delay the finish screen is started.
        Intent notAttempted = new Intent(context, QuiznotAttemptedActivity.class).putExtra("notAttemptedCount", 1)
                .putExtra("base", "1000").putStringArrayListExtra("notAttemptedlist", new ArrayList<>(Arrays.asList("4")));
        QuiznotAttemptedActivity last = Robolectric.buildActivity(QuiznotAttemptedActivity.class, notAttempted).setup().get();
        AbbreviationData.idle();
        PracticeScreensTest.answer(last.findViewById(R.id.pager), "Printed Document File");
        assertTrue(QuizQuestionsActivity.correctIds.contains("4"));
        assertTrue(QuizQuestionsActivity.wrongIds.contains("Printed Document File"));
        AbbreviationData.idleFor(1000);
        assertEquals(QuizFinishActivity.class.getName(), AbbreviationData.next(last).getComponent().getClassName());

        finishedQuiz(context);
        Intent skipped = new Intent(context, QuizSkippedActivity.class).putExtra("skippedCount", 1)
                .putExtra("base", "1000").putStringArrayListExtra("skiplist", new ArrayList<>(Arrays.asList("3")));
        // A skipped run of serial 3 shows 1/1 with URL; the right answer records 3 as attempted,
        // and the finish intent keeps base "1000".
        QuizSkippedActivity skippedRun = Robolectric.buildActivity(QuizSkippedActivity.class, skipped).setup().get();
        AbbreviationData.idle();
        assertEquals("1/1", ((TextView) skippedRun.findViewById(R.id.coount)).getText().toString());
        ViewPager2 skippedPager = skippedRun.findViewById(R.id.pager);
        assertEquals("URL", question(skippedPager));
        PracticeScreensTest.answer(skippedPager, "Uniform Resource Locator");
        assertTrue(QuizQuestionsActivity.attemptedIds.contains("3"));
        AbbreviationData.idleFor(1000);
        Intent done = AbbreviationData.next(skippedRun);
        assertEquals(QuizFinishActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1000", done.getStringExtra("base"));
    }

    /** Types the text into the jump dialog that the screen's go button opens, and taps Go. */
    static void jump(android.app.Activity screen, String page) {
        // Each jump opens a new dialog, read with getLatestDialog, and idle lets the pager move
        // before it is checked.
        screen.findViewById(R.id.go).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.user_input)).setText(page);
        dialog.findViewById(R.id.yes).performClick();
        AbbreviationData.idle();
    }

    /** The jump dialog reaches the page and page 1, and refuses a number too long for an int. */
    private static void jumpsReachThePageAndPageOne(android.app.Activity screen, int page, int pages) {
        // Pages are numbered from 1 and pager items from 0, so page 3 is item 2.
        ViewPager2 pager = screen.findViewById(R.id.pager);
        jump(screen, String.valueOf(page));
        assertEquals(page - 1, pager.getCurrentItem());
        jump(screen, "1");
        assertEquals(0, pager.getCurrentItem());
        // Eleven digits is more than an int can hold, so the input is refused with a toast naming
        // the range 1 to pages instead of moving the pager.
        jump(screen, "99999999999");
        assertEquals(" Enter the value from 1 to " + pages + "  ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jumpDialogsReachThePageOneAndRefuseANumberTooLongForAnInt() {
        finishedQuiz(context);
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        AbbreviationData.idle();
        // The review has 4 pages and the jump goes to page 3; the wrong run below has 2 serials
        // and the jump goes to page 2.
        jumpsReachThePageAndPageOne(review, 3, 4);

        Intent intent = new Intent(context, QuizWrongActivity.class).putExtra("wrongCount", 2)
                .putStringArrayListExtra("wronglist", new ArrayList<>(Arrays.asList("2", "4")));
        QuizWrongActivity wrong = Robolectric.buildActivity(QuizWrongActivity.class, intent).setup().get();
        AbbreviationData.idle();
        jumpsReachThePageAndPageOne(wrong, 2, 2);

        finishedQuiz(context);
        QuizRetryActivity retry = Robolectric.buildActivity(QuizRetryActivity.class).setup().get();
        AbbreviationData.idle();
        // The retry screen is checked only for refusing the over-long number.
        jump(retry, "99999999999");
        assertEquals(" Enter the value from 1 to 4  ", ShadowToast.getTextOfLatestToast());
    }
}
