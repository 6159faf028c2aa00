/*
 * Tests the compound interest, EMI, GST and simple interest screens. Each test fills the fields,
 * may pick a spinner period or a radio mode, clicks calculate, and reads the HTML the screen
 * loaded into the anspart WebView inside result_relative. resultPage() requires result_relative to
 * hold exactly one child, so a missing result fails there. The share tests put a plain file where
 * the PDF folder should go, then check that the failed export leaves no dialog showing and the
 * share view still clickable.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.ixvemex.R;
import com.ixvemex.smarttools.intrest_cal.CompoundInterest;
import com.ixvemex.smarttools.intrest_cal.EMICalulcation;
import com.ixvemex.smarttools.intrest_cal.GstCalulation;
import com.ixvemex.smarttools.intrest_cal.SimpleInterestActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InterestCalculatorsTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The shadow records the HTML last passed to loadDataWithBaseURL, which is the result table.
     */
    private static String resultPage(Activity activity) {
        RelativeLayout result = activity.findViewById(R.id.result_relative);
        assertEquals(1, result.getChildCount());
        WebView page = result.findViewById(R.id.anspart);
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Selection changes reach the screen's listener through the main looper, so idling lets the
     * screen react before the next step.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void compoundInterestTabulatesEachHalfYear() {
        CompoundInterest activity = Robolectric.buildActivity(CompoundInterest.class).setup().get();
        type(activity, R.id.e_principal, "100");
        type(activity, R.id.e_intrest, "10");
        type(activity, R.id.e_time, "2");
        // Position 1 selects the half-yearly period named in the page heading.
        select(activity.findViewById(R.id.spinner_id), 1);
        activity.findViewById(R.id.calculate).performClick();

        String page = resultPage(activity);
        assertTrue(page.contains("Half Yearly Interest"));
        // 100 at 10% a year grows 5% each half: 105.00, 110.25, 115.76, 121.55 over two years, so
        // the total interest is 21.55.
        assertTrue(page.contains("105.00") && page.contains("110.25") && page.contains("121.55"));
        assertTrue(page.contains("Total interest</td><td><b>\u20b9 21.55"));
    }

    @Test
    public void compoundInterestInMonthsCompoundsAtEachQuarter() {
        CompoundInterest activity = Robolectric.buildActivity(CompoundInterest.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.radio_months)).setChecked(true);
        type(activity, R.id.e_principal, "100");
        type(activity, R.id.e_intrest, "12");
        type(activity, R.id.e_time, "6");
        // In months mode, position 2 compounds every quarter: 12% a year is 3% a quarter, so 100
        // becomes 103.00 and then 106.09 over six months.
        select(activity.findViewById(R.id.spinner_id), 2);
        activity.findViewById(R.id.calculate).performClick();

        String page = resultPage(activity);
        assertTrue(page.contains("103.00") && page.contains("106.09"));
        assertTrue(page.contains("Number Of Months"));
    }

    @Test
    public void compoundInterestCustomPeriodsNeedACount() {
        CompoundInterest activity = Robolectric.buildActivity(CompoundInterest.class).setup().get();
        // Position 4 shows e_custom for a count of periods per year, and calculate is refused
        // until that count is given.
        select(activity.findViewById(R.id.spinner_id), 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.e_custom).getVisibility());
        type(activity, R.id.e_principal, "100");
        type(activity, R.id.e_intrest, "10");
        type(activity, R.id.e_time, "1");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("Enter Compound Time", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.result_relative)).getChildCount());

        // Two periods a year for one year at 10% gives 105.00 and then 110.25, matching the
        // half-yearly table.
        type(activity, R.id.e_custom, "2");
        activity.findViewById(R.id.calculate).performClick();
        assertTrue(resultPage(activity).contains("110.25"));
    }

    @Test
    public void compoundInterestRejectsMissingPrincipalAndEditsClearTheTable() {
        CompoundInterest activity = Robolectric.buildActivity(CompoundInterest.class).setup().get();
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("Enter Principal Amount", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.e_principal, "100");
        type(activity, R.id.e_intrest, "10");
        type(activity, R.id.e_time, "1");
        activity.findViewById(R.id.calculate).performClick();
        resultPage(activity);
        // Editing any field after a result empties result_relative, so no table is left showing
        // figures for old inputs.
        type(activity, R.id.e_time, "3");
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.result_relative)).getChildCount());
    }

    private static EMICalulcation emiOfALakhAt12PercentForAYear() {
        EMICalulcation activity = Robolectric.buildActivity(EMICalulcation.class).setup().get();
        type(activity, R.id.e_principal, "100000");
        type(activity, R.id.e_intrest, "12");
        type(activity, R.id.e_time, "1");
        // Focus is placed on the last field typed, as it would be on a device, before calculate
        // runs.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.e_time));
        activity.findViewById(R.id.calculate).performClick();
        return activity;
    }

    @Test
    public void emiScheduleRepaysTheLoan() {
        EMICalulcation activity = emiOfALakhAt12PercentForAYear();

        String page = resultPage(activity);
        assertTrue(page.contains("EMI Calculation"));
        // 12 monthly payments of 8884.88 at 1% a month: 6618.55 of interest in all.
        assertTrue(page.contains("Total Interest</td><td><b>\u20b9 6618.5"));
        // One year gives a single year block of 12 terms, and its last row is numbered 12.
        assertTrue(page.contains("Year 1 (12 Terms)"));
        assertTrue(page.contains("<td>12</td>"));
    }

    @Test
    public void emiRejectsARateLongerThanFiveCharacters() {
        EMICalulcation activity = Robolectric.buildActivity(EMICalulcation.class).setup().get();
        type(activity, R.id.e_principal, "100000");
        // "12.3456" has seven characters, more than the five allowed, so the rate is refused even
        // though it is a valid number.
        type(activity, R.id.e_intrest, "12.3456");
        type(activity, R.id.e_time, "1");
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.e_intrest));
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("Enter Annual Interest Rate in (%)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gstAddsOrTakesOutTheRate() {
        GstCalulation activity = Robolectric.buildActivity(GstCalulation.class).setup().get();
        type(activity, R.id.e_principal_gst, "1000");
        // Position 5 is the 18% rate: 1000 × 0.18 = 180.00 of GST, and 1180.00 in all.
        select(activity.findViewById(R.id.spinner_id_gst), 5);
        activity.findViewById(R.id.calculate_gst).performClick();
        String page = resultPage(activity);
        assertTrue(page.contains("Total GST</td><td>\u20b9 180.00"));
        assertTrue(page.contains("Total Amount With GST</td><td>\u20b9 1180.00"));

        ((RadioButton) activity.findViewById(R.id.gst_include)).setChecked(true);
        // Inclusive mode takes GST out of 1000: 1000 / 1.18 = 847.46 without GST, leaving 152.54
        // of GST.
        activity.findViewById(R.id.calculate_gst).performClick();
        page = resultPage(activity);
        assertTrue(page.contains("Total GST</td><td><b>\u20b9 152.54"));
        assertTrue(page.contains("Amount Without GST</td><td>\u20b9 847.46"));
    }

    @Test
    public void gstRoundsToRupeesAndNeedsARate() {
        GstCalulation activity = Robolectric.buildActivity(GstCalulation.class).setup().get();
        type(activity, R.id.e_principal_gst, "1000");
        // With no rate chosen, calculate is refused with a toast.
        activity.findViewById(R.id.calculate_gst).performClick();
        assertEquals("Please Select GST Rate", ShadowToast.getTextOfLatestToast());

        select(activity.findViewById(R.id.spinner_id_gst), 7);
        // Position 7 reveals rel_gst for a custom rate; 13% of 1000 gives 130.00.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_gst).getVisibility());
        type(activity, R.id.custom_gst, "13");
        activity.findViewById(R.id.calculate_gst).performClick();
        RelativeLayout result = activity.findViewById(R.id.result_relative);
        result.findViewById(R.id.rupees).performClick();
        // 130 rounds to a multiple of five already, so the rupee rounding keeps it.
        assertTrue(shadowOf((WebView) result.findViewById(R.id.anspart)).getLastLoadDataWithBaseURL().data
                .contains("Total GST</td><td><b>\u20b9 130.00"));
    }

    /** The PDF folder's name is taken by a file, so the PDF cannot be made; the screen stays usable. */
    private static void shareWithoutItsFolder(Activity activity, String folder) throws Exception {
        // A plain file with the folder's name in the external files directory stops that folder
        // from being created.
        new File(activity.getExternalFilesDir(null), folder).createNewFile();
        View share = activity.findViewById(R.id.result_relative).findViewById(R.id.imgshare);
        share.performClick();
        // Whatever dialog the share opened must be dismissed once the PDF fails, and the share
        // view must stay tappable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(share.isClickable());
    }

    @Test
    public void aPdfThatCannotBeMadeLeavesNoDialogAndShareCanBeTappedAgain() throws Exception {
        // Each screen writes its PDF into its own folder, so a different name is blocked for each
        // one.
        shareWithoutItsFolder(emiOfALakhAt12PercentForAYear(), "Acme");

        CompoundInterest compound = Robolectric.buildActivity(CompoundInterest.class).setup().get();
        type(compound, R.id.e_principal, "100");
        type(compound, R.id.e_intrest, "10");
        type(compound, R.id.e_time, "1");
        compound.findViewById(R.id.calculate).performClick();
        shareWithoutItsFolder(compound, "Brightleaf");

        GstCalulation gst = Robolectric.buildActivity(GstCalulation.class).setup().get();
        type(gst, R.id.e_principal_gst, "1000");
        select(gst.findViewById(R.id.spinner_id_gst), 5);
        gst.findViewById(R.id.calculate_gst).performClick();
        shareWithoutItsFolder(gst, "Vexora");
    }

    @Test
    public void simpleInterestForMonths() {
        SimpleInterestActivity activity = Robolectric.buildActivity(SimpleInterestActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.radio_months)).setChecked(true);
        type(activity, R.id.e_principal, "1200");
        type(activity, R.id.e_intrest, "10");
        type(activity, R.id.e_time, "6");
        activity.findViewById(R.id.calculate).performClick();
        String page = resultPage(activity);
        // 1200 at 10% a year for 6 months is 1200 × 0.10 × 6 / 12 = 60.00, giving 1260.00 in all.
        assertTrue(page.contains("Total interest</td><td><b>\u20b9 60.00"));
        assertTrue(page.contains("Total Amount</td><td><b>\u20b9 1260.00"));

        // Clearing the months field after a result is refused with its own toast.
        type(activity, R.id.e_time, "");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("Enter Number Of Months", ShadowToast.getTextOfLatestToast());
    }
}
