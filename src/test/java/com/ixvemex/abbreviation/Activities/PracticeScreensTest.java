/*
 * Robolectric tests for the practice flow: the category list with stored results, the question
 * pager with grading and a delayed page turn, the resume dialog, the finish screen that writes one
 * practise row per category, and the jump-to-page dialog. Answers land in QuizQuestionsActivity's
 * static id lists, which the tests read and sometimes clear directly, so state carries from one
 * activity to the next within a test. shownPage and answer are also used by the learn and quiz
 * tests.
 */
package com.ixvemex.abbreviation.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.Arrays;

import com.ixvemex.R;
import app.settings.SettingsActivity;
import database.FavouritesDbHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class PracticeScreensTest {
    /**
     * The application context, shared with the activities so the favourites and practise tables
     * written here are the ones they read.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void database() throws Exception {
        AbbreviationData.install(context);
    }

    /** The page the pager shows. */
    static View shownPage(ViewPager2 pager) {
        // Returns the first visible pager child, or null when none is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks the option of the shown question whose text is given. */
    static RadioButton answer(ViewPager2 pager, String text) {
        // Looks only inside the shown page's quiz_group; clicking a RadioButton checks it. If no
        // option has the text, the AssertionError names the text so the test fails at that point.
        RadioGroup group = shownPage(pager).findViewById(R.id.quiz_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton option = (RadioButton) group.getChildAt(i);
            if (option.getText().toString().equals(text)) {
                option.performClick();
                return option;
            }
        }
        throw new AssertionError("no option " + text);
    }

    static PractiseQuestionsActivity openPractice() {
        // The question count travels as the string extra prac_cat_count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PractiseQuestionsActivity.class)
                .putExtra("name", "Computer").putExtra("prac_cat_count", "4");
        PractiseQuestionsActivity activity = Robolectric.buildActivity(PractiseQuestionsActivity.class, intent).setup().get();
        AbbreviationData.idle();
        return activity;
    }

    @Test
    public void categoriesShowTheirTotalsAndStoredResultsAndStartAPractice() {
        // A stored Organisation row marks that category as started; its four trailing values show
        // below as Correct 1, Wrong 1, NotAns 2 and Skipped 0.
        new FavouritesDbHelper(context).insertPractise("2", "Organisation", "1", "1", "2", "0");
        PracticeCategoryActivity activity = Robolectric.buildActivity(PracticeCategoryActivity.class).setup().get();
        AbbreviationData.idle();
        ListView list = activity.findViewById(R.id.prac_category_list);
        assertEquals(3, list.getAdapter().getCount());

        View computer = list.getAdapter().getView(0, null, list);
        assertEquals("COMPUTER", ((TextView) computer.findViewById(R.id.prac_cat_text)).getText().toString());
        // Computer has no stored row, so its button reads To-do and the review line is hidden.
        assertEquals("Total Que (4)", ((TextView) computer.findViewById(R.id.totalques)).getText().toString());
        assertEquals("To-do", ((Button) computer.findViewById(R.id.prac_btn)).getText().toString());
        assertEquals(View.INVISIBLE, computer.findViewById(R.id.review).getVisibility());

        View organisation = list.getAdapter().getView(1, null, list);
        assertEquals("Click", ((Button) organisation.findViewById(R.id.prac_btn)).getText().toString());
        assertEquals("Correct:1   Wrong:1", ((TextView) organisation.findViewById(R.id.review)).getText().toString());
        assertEquals("NotAns:2   Skipped:0", ((TextView) organisation.findViewById(R.id.review1)).getText().toString());

        // The start button passes the category name and its question count, both as strings.
        computer.findViewById(R.id.prac_btn).performClick();
        Intent next = AbbreviationData.next(activity);
        assertEquals(PractiseQuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Computer", next.getStringExtra("name"));
        assertEquals("4", next.getStringExtra("prac_cat_count"));

        // "org" leaves only Organisation.
        LearnScreensTest.search(activity).setQuery("org", false);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void practiceGradesAnAnswerTurnsThePageAndFinishesWithTheResults() {
        PractiseQuestionsActivity activity = openPractice();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals("1/4", ((TextView) activity.findViewById(R.id.prac_count)).getText().toString());
        // The question text has a leading space, hence " CPU".
        assertEquals(" CPU", ((TextView) shownPage(pager).findViewById(R.id.quiz_que)).getText().toString());

        // The right answer puts serial 1 into attemptedIds; the page turns only after a delay, so
        // idleFor(1000) moves the clock until the pager reaches item 1 and the counter reads 2/4.
        RadioButton right = answer(pager, "Central Processing Unit");
        assertTrue(right.isChecked());
        assertEquals(Arrays.asList("1"), QuizQuestionsActivity.attemptedIds);
        AbbreviationData.idleFor(1000);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/4", ((TextView) activity.findViewById(R.id.prac_count)).getText().toString());

        // For this wrong pick on RAM the test expects serial 2 in correctIds and the picked text
        // in wrongIds.
        answer(pager, "Read Access Memory");
        assertEquals(Arrays.asList("2"), QuizQuestionsActivity.correctIds);
        assertTrue(QuizQuestionsActivity.wrongIds.contains("Read Access Memory"));
        AbbreviationData.idleFor(1000);

        // finishButton is a static field of the activity; after two answers it starts the finish
        // screen with currentPosition "3", the title and all four serials.
        PractiseQuestionsActivity.finishButton.performClick();
        Intent next = AbbreviationData.next(activity);
        assertEquals(PractiseFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("currentPosition"));
        assertEquals("Computer", next.getStringExtra("title"));
        assertEquals(Arrays.asList("1", "2", "3", "4"), next.getStringArrayListExtra("slist"));

        PractiseFinishActivity finish = Robolectric.buildActivity(PractiseFinishActivity.class, next).setup().get();
        // The finish screen shows 1 correct, 1 wrong, 2 answered, 1 not attempted and 1 skipped
        // out of 4, and the same values land in a single practise row for Computer.
        assertEquals("1", ((TextView) finish.findViewById(R.id.correct)).getText().toString());
        assertEquals("1", ((TextView) finish.findViewById(R.id.wrong)).getText().toString());
        assertEquals("2", ((TextView) finish.findViewById(R.id.answered)).getText().toString());
        assertEquals("1", ((TextView) finish.findViewById(R.id.not_attempted)).getText().toString());
        assertEquals("1", ((TextView) finish.findViewById(R.id.skipped)).getText().toString());
        assertEquals("4", ((TextView) finish.findViewById(R.id.total)).getText().toString());
        Cursor row = new FavouritesDbHelper(context).queryRaw("select currentPosition, correct, wrong, notanswered, skipped from practise where category='Computer'");
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(Arrays.asList("3", "1", "1", "1", "1"),
                Arrays.asList(row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4)));
        row.close();
    }

    @Test
    public void aSecondPracticeOffersToResumeAndUpdatesTheStoredRow() {
        FavouritesDbHelper db = new FavouritesDbHelper(context);
        // An existing Computer row makes the practice open with the "Practice already started"
        // dialog; pressing no leaves the pager on item 2, the third question, URL.
        db.insertPractise("3", "Computer", "2", "0", "1", "0");
        PractiseQuestionsActivity activity = openPractice();
        Dialog resume = ShadowDialog.getLatestDialog();
        assertEquals("Practice already started", ((TextView) resume.findViewById(R.id.txt_title)).getText().toString());
        resume.findViewById(R.id.no).performClick();
        AbbreviationData.idle();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(" URL", ((TextView) shownPage(pager).findViewById(R.id.quiz_que)).getText().toString());

        // pnotAttempted set to 3 and the extras describe a run that reached position 4; the finish
        // screen updates the existing Computer row instead of adding another, leaving
        // currentPosition and skipped both at 4.
        SettingsActivity.setPref("pnotAttempted", "3", context);
        Intent again = new Intent(context, PractiseFinishActivity.class).putExtra("title", "Computer")
                .putExtra("currentPosition", "4").putExtra("base", "0")
                .putStringArrayListExtra("slist", new ArrayList<>(Arrays.asList("1", "2", "3", "4")));
        // Clearing the static lists keeps the answers from the resumed pager out of this run.
        QuizQuestionsActivity.attemptedIds.clear();
        QuizQuestionsActivity.correctIds.clear();
        QuizQuestionsActivity.skippedIds.clear();
        Robolectric.buildActivity(PractiseFinishActivity.class, again).setup();
        Cursor rows = db.queryRaw("select currentPosition, skipped from practise where category='Computer'");
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("4", rows.getString(0));
        assertEquals("4", rows.getString(1));
        rows.close();
    }

    @Test
    public void theJumpDialogChecksThePageNumber() {
        PractiseQuestionsActivity activity = openPractice();
        activity.findViewById(R.id.go).performClick();
        Dialog jump = ShadowDialog.getLatestDialog();
        TextView input = jump.findViewById(R.id.user_input);
        // With the field empty, Go sets an error on it; 9 is outside 1 to 4, so a toast names the
        // range and the page stays put.
        jump.findViewById(R.id.yes).performClick();
        assertEquals("Enter Page no.", input.getError().toString());
        input.setText("9");
        jump.findViewById(R.id.yes).performClick();
        assertEquals(" Enter the value from 1 to 4  ", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Each attempt opens a new dialog; jumping to 4 shows the last page, where finishButton
        // becomes visible.
        activity.findViewById(R.id.go).performClick();
        jump = ShadowDialog.getLatestDialog();
        ((TextView) jump.findViewById(R.id.user_input)).setText("4");
        jump.findViewById(R.id.yes).performClick();
        AbbreviationData.idle();
        assertEquals("4/4", ((TextView) activity.findViewById(R.id.prac_count)).getText().toString());
        assertEquals(View.VISIBLE, PractiseQuestionsActivity.finishButton.getVisibility());
    }
}
