/*
 * Exercises the unit converter. A menu activity of group tiles starts a converter activity whose
 * ViewPager2 holds one page per unit type, and each page has a unit spinner, an input field and a
 * list of converted values. openGroup follows the real start intent, currentPage switches pages
 * and finds the shown child, pick selects the source unit, and row reads one list row's value
 * text. Each step idles the main looper because page binding, spinner callbacks and list updates
 * are posted rather than run at once. Large results carry comma grouping, and trailing zeros are
 * dropped.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvemex.R;
import com.ixvemex.smarttools.unitconverter.UnitActivity;
import com.ixvemex.smarttools.unitconverter.covertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest {

    /**
     * Builds covertActivity from the very intent UnitActivity started, so its extras arrive
     * exactly as in the app. The final idle lets the pager attach its pages before the test looks
     * for them.
     */
    private static covertActivity openGroup(int tile) {
        UnitActivity units = Robolectric.buildActivity(UnitActivity.class).setup().get();
        units.findViewById(tile).performClick();
        Intent next = shadowOf(units).getNextStartedActivity();
        assertEquals(covertActivity.class.getName(), next.getComponent().getClassName());
        covertActivity activity = Robolectric.buildActivity(covertActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The page view shown for the pager's current item. */
    private static View currentPage(covertActivity activity, int item) {
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // Passing false skips the scroll animation, so a single idle is enough for the new item to
        // be laid out.
        pager.setCurrentItem(item, false);
        ShadowLooper.idleMainLooper();
        // Scans only the pager's direct children and returns the first one that is visible and
        // shown. If none is, the test fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.isShown()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String row(View page, int position) {
        ListView list = page.findViewById(R.id.listt);
        // A null convertView makes the adapter inflate a fresh row, so the text reflects the
        // adapter's current data even if the ListView was never laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.value)).getText().toString();
    }

    private static void pick(View page, int unit) {
        ((Spinner) page.findViewById(R.id.spin_year)).setSelection(unit);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lengthInEveryUnit() {
        covertActivity activity = openGroup(R.id.unit_basic);
        // Opening a group stores that group's title under "fess_title" in the "rasi" preferences.
        assertEquals("Basic", RuntimeEnvironment.getApplication().getSharedPreferences("rasi", 0).getString("fess_title", ""));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Length", tabs.getTabAt(0).getText().toString());

        View page = currentPage(activity, 0);
        pick(page, 4);
        ((EditText) page.findViewById(R.id.edit_txt)).setText("1.5");
        // With 1.5 entered in unit 4, row 4 shows 1.5 unchanged, row 0 shows 1,500, row 1 shows
        // 150 and row 5 shows 0.0015. The rows are therefore 1000, 100 and 1/1000 times as fine as
        // the picked unit.
        assertEquals("1,500", row(page, 0));
        assertEquals("150", row(page, 1));
        assertEquals("1.5", row(page, 4));
        assertEquals("0.0015", row(page, 5));
    }

    @Test
    public void pressurePowerAndSpeedPagesUseTheirOwnFactors() {
        covertActivity science = openGroup(R.id.unit_science);
        View pressure = currentPage(science, 2);
        pick(pressure, 0);
        ((EditText) pressure.findViewById(R.id.edit_txt)).setText("1");
        // Two decimals survive formatting here. Picking unit 3 on the next line, with the same "1"
        // still in the field, changes row 1 to 1,000, so a spinner change recomputes from the
        // existing text.
        assertEquals("101,325.01", row(pressure, 1));
        pick(pressure, 3);
        assertEquals("1,000", row(pressure, 1));

        View power = currentPage(science, 4);
        pick(power, 1);
        ((EditText) power.findViewById(R.id.edit_txt)).setText("2");
        assertEquals("2,000", row(power, 0));
        // 2 in unit 1 gives 2,000 in row 0 and 7,200,000 in row 10, so each page uses its own
        // factor table.
        assertEquals("7,200,000", row(power, 10));

        covertActivity living = openGroup(R.id.unit_living);
        View speed = currentPage(living, 1);
        pick(speed, 2);
        ((EditText) speed.findViewById(R.id.edit_txt)).setText("1000");
        assertEquals("1", row(speed, 4));
    }

    @Test
    public void temperatureAndBinaryPages() {
        covertActivity living = openGroup(R.id.unit_living);
        View temp = currentPage(living, 3);
        pick(temp, 0);
        ((EditText) temp.findViewById(R.id.edit_txt)).setText("100");
        // 100 gives 212 and 373.15, which matches 100 × 9/5 + 32 and 100 + 273.15. Temperature
        // rows use offsets, not a single multiplier.
        assertEquals("212", row(temp, 1));
        assertEquals("373.15", row(temp, 2));

        covertActivity quantity = openGroup(R.id.unit_quantity);
        View binary = currentPage(quantity, 1);
        pick(binary, 2);
        ((EditText) binary.findViewById(R.id.edit_txt)).setText("255");
        assertEquals("11111111", row(binary, 0));
        assertEquals("377", row(binary, 1));
        // Hex letter case is not fixed by this check, so it is upper-cased before comparing.
        assertEquals("FF", row(binary, 3).toUpperCase());
    }

    @Test
    public void binaryAndOctalNumbersBeyondAnIntAreConverted() {
        covertActivity quantity = openGroup(R.id.unit_quantity);
        View binary = currentPage(quantity, 1);
        pick(binary, 0);
        ((EditText) binary.findViewById(R.id.edit_txt)).setText("11111111111111111111111111111111");
        assertEquals("37777777777", row(binary, 1));
        assertEquals("4294967295", row(binary, 2));
        assertEquals("ffffffff", row(binary, 3));
        pick(binary, 1);
        ((EditText) binary.findViewById(R.id.edit_txt)).setText("777777777777");
        // Twelve octal sevens are 36 one-bits, so 2^36 − 1 is 68719476735 and hex shows nine f's
        // in lower case.
        assertEquals("68719476735", row(binary, 2));
        assertEquals("fffffffff", row(binary, 3));
    }

    @Test
    public void changingTheUnitRecomputesAndBadBinaryIsRefused() {
        covertActivity activity = openGroup(R.id.unit_quantity);
        View binary = currentPage(activity, 1);
        pick(binary, 0);
        ((EditText) binary.findViewById(R.id.edit_txt)).setText("102");
        // A digit other than 0 or 1 on the binary unit brings a toast as soon as it is typed.
        assertEquals("Pls enter the Binary values(0&1)", ShadowToast.getTextOfLatestToast());

        covertActivity basic = openGroup(R.id.unit_basic);
        View length = currentPage(basic, 0);
        pick(length, 4);
        ((EditText) length.findViewById(R.id.edit_txt)).setText("2");
        assertEquals("200", row(length, 1));
        pick(length, 5);
        // 2 in unit 4 shows 200 in row 1, and switching to unit 5 without retyping shows 200,000,
        // so unit 5 is 1000 times unit 4.
        assertEquals("200,000", row(length, 1));
    }

    @Test
    public void simpleAndCompoundInterestBetweenDates() {
        covertActivity activity = openGroup(R.id.unit_living);
        View page = currentPage(activity, 2);
        ((EditText) page.findViewById(R.id.amt_txt)).setText("10000");
        ((EditText) page.findViewById(R.id.int_txt)).setText("12");
        String[][] dates = {{"from_day", "01"}, {"from_month", "01"}, {"from_year", "2020"},
                {"to_day", "01"}, {"to_month", "01"}, {"to_year", "2021"}};
        for (String[] d : dates) {
            ((EditText) page.findViewById(activity.getResources().getIdentifier(d[0], "id", "com.ixvemex"))).setText(d[1]);
        }
        page.findViewById(R.id.nextbutt1).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.s_result).getVisibility());
        assertEquals("10,000", ((TextView) page.findViewById(R.id.p_amt)).getText().toString());
        // The interest is a little above 1,200 (12 percent of 10,000 for one year), so the span
        // counted between the two dates comes out slightly over a year. The total is principal
        // plus interest.
        assertEquals("1,203.33", ((TextView) page.findViewById(R.id.in_amt)).getText().toString());
        assertEquals("11,203.33", ((TextView) page.findViewById(R.id.tot_amt)).getText().toString());

        TabLayout kinds = page.findViewById(R.id.tabs);
        kinds.getTabAt(1).select();
        // Selecting the second tab hides the simple-interest result block.
        assertEquals(View.GONE, page.findViewById(R.id.s_result).getVisibility());
        ((EditText) page.findViewById(R.id.int_txt)).setText("10");
        ((EditText) page.findViewById(R.id.to_year)).setText("2022");
        page.findViewById(R.id.nextbutt1).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.c_result).getVisibility());
        // From_year is still 2020 and to_year is now 2022, so the span is two years: 10,000 × 1.1
        // × 1.1 = 12,100.
        assertEquals("12,100", ((TextView) page.findViewById(R.id.int_res)).getText().toString());
    }

    @Test
    public void interestDatesMustBeInOrder() {
        covertActivity activity = openGroup(R.id.unit_living);
        View page = currentPage(activity, 2);
        ((EditText) page.findViewById(R.id.amt_txt)).setText("10000");
        ((EditText) page.findViewById(R.id.int_txt)).setText("12");
        page.findViewById(R.id.nextbutt1).performClick();
        // With the amount and rate filled but no dates, the first complaint is about the starting
        // date.
        assertEquals("Please enter the Starting Date", ShadowToast.getTextOfLatestToast());
        String[][] dates = {{"from_day", "01"}, {"from_month", "01"}, {"from_year", "2022"},
                {"to_day", "01"}, {"to_month", "01"}, {"to_year", "2021"}};
        for (String[] d : dates) {
            ((EditText) page.findViewById(activity.getResources().getIdentifier(d[0], "id", "com.ixvemex"))).setText(d[1]);
        }
        page.findViewById(R.id.nextbutt1).performClick();
        // A starting year after the ending year is refused, and the result stays hidden.
        assertEquals("Invalid Starting Year", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.s_result).getVisibility() != View.VISIBLE);
    }
}
