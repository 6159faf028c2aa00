/*
 * Robolectric tests for the settings screen, the explanation screen's font menu and jump dialog,
 * the database import, and how practice options keep their order. Each test seeds preferences
 * through SettingsActivity.setPref or PreferenceHelper before it builds a screen, so the screen
 * reads them during setup. After that the test taps views and reads the stored values back.
 * AbbreviationData.install loads the abbreviation rows that the explanation and practice screens
 * need, and AbbreviationData.idle lets queued work run before the pager is checked.
 */
package com.ixvemex.abbreviation.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Context;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.ixvemex.R;
import app.dictionary.DataAdapter;
import app.prefs.PreferenceHelper;
import app.settings.SettingsActivity;
import database.AbbreviationDbHelper;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Toasts made with makeText get a text view here, so the jump dialog's error toast can be shown
 * and its text read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class SettingsAndReadingTest {
    /**
     * This is the Robolectric application, and it backs every preference and database the tests
     * touch.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final PreferenceHelper prefs = new PreferenceHelper();

    @Test
    public void settingsShowTheSavedChoicesAndStoreEachChange() {
        // These values are stored before the activity is built so that its setup shows them; the
        // quiz style times.ttf maps to the quiz_style3 button.
        SettingsActivity.setPref("quizfontstyle", "times.ttf", context);
        SettingsActivity.setPref("showTestNotification", "no", context);
        prefs.putInt(context, "fontsize", 3);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // style2 is checked even though this test stores no fontstyle.
        assertTrue(((RadioButton) settings.findViewById(R.id.style2)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.quiz_style3)).isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.switch1)).isChecked());
        // The indicator shows 20 plus the stored size, so a stored 3 reads "23".
        assertEquals("23", ((TextView) settings.findViewById(R.id.font_size_indicater)).getText().toString());
        // No dailyTestQue is stored, and the count shows 5 plus the stored value, here "5".
        assertEquals("5", ((TextView) settings.findViewById(R.id.test_que_no)).getText().toString());

        // A click stores the choice at once, and style4 maps to verdana.ttf.
        settings.findViewById(R.id.style4).performClick();
        assertEquals("verdana.ttf", SettingsActivity.getPref("fontstyle", context));
        // The switch starts off because of the stored "no", and one click flips it and stores
        // "yes".
        settings.findViewById(R.id.switch1).performClick();
        assertEquals("yes", SettingsActivity.getPref("showTestNotification", context));
        ((DiscreteSeekBar) settings.findViewById(R.id.quiz_font_size_seek)).setProgress(6);
        // The seek bar's listener stores the progress as it changes, with no save step.
        assertEquals(6, prefs.getInt(context, "quizfontsize"));
        // The quiz indicator uses the same offset of 20, so 6 becomes "26".
        assertEquals("26", ((TextView) settings.findViewById(R.id.quiz_font_size_indicater)).getText().toString());
        ((DiscreteSeekBar) settings.findViewById(R.id.test_que_seek)).setProgress(10);
        assertEquals(10, prefs.getInt(context, "dailyTestQue"));
        // A progress of 10 is stored as 10 and shown as 5 + 10 = "15".
        assertEquals("15", ((TextView) settings.findViewById(R.id.test_que_no)).getText().toString());
    }

    @Test
    public void theExplanationMenuSetsTheReadingFontSizeAndStyle() throws Exception {
        AbbreviationData.install(context);
        // The explanation screen opens on page index 2.
        ExplanationActivity activity = LearnScreensTest.openExplanation(2);
        activity.findViewById(R.id.menu).performClick();
        // The menu opens a PopupWindow, which is taken from the application's shadow and is not
        // part of the activity's views.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_fontsize).performClick();
        Dialog size = ShadowDialog.getLatestDialog();
        ((SeekBar) size.findViewById(R.id.font_size_seek)).setProgress(5);
        // On this dialog's seek bar, a progress of 5 shows "25" and stores 5.
        assertEquals("25", ((TextView) size.findViewById(R.id.font_size_indicater)).getText().toString());
        assertEquals(5, prefs.getInt(context, "fontsize"));
        // Running the queued work lets the pager rebind its pages with the new size; the page
        // index must stay at 2.
        AbbreviationData.idle();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        TextView term = PracticeScreensTest.shownPage(pager).findViewById(R.id.abb_text);
        assertEquals("URL", term.getText().toString());
        // getTextSize returns pixels, and dividing by scaledDensity gives 25 sp, which is the
        // shown value.
        assertEquals(25f, term.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        activity.findViewById(R.id.menu).performClick();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_fontstyle).performClick();
        Dialog style = ShadowDialog.getLatestDialog();
        // The style dialog marks style2 as the current choice.
        assertTrue(((RadioButton) style.findViewById(R.id.style2)).isChecked());
        style.findViewById(R.id.style1).performClick();
        // style1 maps to arial.ttf, and changing the style must also keep the pager on page 2.
        assertEquals("arial.ttf", SettingsActivity.getPref("fontstyle", context));
        AbbreviationData.idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theExplanationJumpDialogMovesToTheTypedPage() throws Exception {
        AbbreviationData.install(context);
        ExplanationActivity activity = LearnScreensTest.openExplanation(0);
        // On the first page the "previous" label is hidden.
        assertEquals(android.view.View.INVISIBLE, activity.findViewById(R.id.previous_text).getVisibility());
        activity.findViewById(R.id.go).performClick();
        Dialog jump = ShadowDialog.getLatestDialog();
        ((TextView) jump.findViewById(R.id.user_input)).setText("0");
        jump.findViewById(R.id.yes).performClick();
        // A typed 0 is out of range, and the toast names the range 1 to 4, one number for each of
        // the four pages.
        assertEquals(" Enter the value from 1 to 4  ", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.go).performClick();
        jump = ShadowDialog.getLatestDialog();
        ((TextView) jump.findViewById(R.id.user_input)).setText("4");
        jump.findViewById(R.id.yes).performClick();
        AbbreviationData.idle();
        // A typed 4 opens the last page, index 3, which shows "4/4", hides "next" and shows the
        // term PDF.
        assertEquals("4/4", ((TextView) activity.findViewById(R.id.learnpager_toolcount_text)).getText().toString());
        assertEquals(android.view.View.INVISIBLE, activity.findViewById(R.id.next_text).getVisibility());
        assertEquals("PDF", LearnScreensTest.shownTerm(activity.findViewById(R.id.pager)));
    }

    @Test
    public void withoutTheDownloadTheImportFailsAndLeavesNoTable() {
        DataAdapter adapter = new DataAdapter(context);
        try {
            // With no downloaded file, createDatabase throws an Error and does not return.
            adapter.createDatabase();
            fail("the import needs the downloaded file");
        } catch (Error expected) {
            assertEquals("UnableToCreateDatabase", expected.getMessage());
        }
        // A null result from query here means the abbrevation table was never created.
        assertNull(new AbbreviationDbHelper(context).query("select * from abbrevation"));
    }

    @Test
    public void eachImportReplacesTheDatabaseWithTheDownloadedCopy() throws Exception {
        AbbreviationData.install(context);
        AbbreviationDbHelper db = new AbbreviationDbHelper(context);
        // The rows are cleared so that the second install has to bring back all 11.
        db.execute("delete from abbrevation");
        db.close();
        AbbreviationData.install(context);
        android.database.Cursor all = new AbbreviationDbHelper(context).query("select count(*) from abbrevation");
        all.moveToFirst();
        assertEquals(11, all.getInt(0));
        all.close();
    }

    @Test
    public void aQuestionKeepsItsOptionOrderOnceShown() throws Exception {
        AbbreviationData.install(context);
        PractiseQuestionsActivity first = PracticeScreensTest.openPractice();
        String order = optionOrder(first.findViewById(R.id.pager));
        // The first question's options are stored as one comma-joined string under serialno '1'.
        android.database.Cursor stored = new database.FavouritesDbHelper(context).queryRaw("select option from options where serialno='1'");
        assertEquals(1, stored.getCount());
        stored.moveToFirst();
        assertEquals(order, stored.getString(0));
        stored.close();
        // A fresh practice screen reads the stored order and does not shuffle again.
        PractiseQuestionsActivity second = PracticeScreensTest.openPractice();
        assertEquals(order, optionOrder(second.findViewById(R.id.pager)));
    }

    /**
     * The texts of the radio buttons on the shown page are joined in view order with commas and no
     * leading comma, for example "A,B,C,D".
     */
    static String optionOrder(ViewPager2 pager) {
        android.widget.RadioGroup group = PracticeScreensTest.shownPage(pager).findViewById(R.id.quiz_group);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            order.append(i == 0 ? "" : ",").append(((RadioButton) group.getChildAt(i)).getText());
        }
        return order.toString();
    }
}
