/*
 * Drives the age screen through Robolectric, one test per behaviour. Before building age_diff,
 * each test commits a title to the "rasi" preferences, which picks the screen's mode. The test
 * then types day, month and year into the fields, clicks nextbutt1, and reads the result views,
 * the toasts or the started share intent. The default time zone is UTC during each test and
 * restored afterwards, so "today" and weekday results do not depend on the host zone. The last
 * test calls TamilCalendar directly: three calculate steps in order, then a read of the
 * slash-separated result.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.smarttools.age.age_diff;

import calendar.TamilCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AgeTest {

    /**
     * Captured when the test instance is built, before utc() runs, so restoreZone() puts back the
     * host's own zone rather than UTC.
     */
    private final TimeZone original = TimeZone.getDefault();

    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(original);
    }

    /**
     * The title has to be stored before buildActivity, since the screen reads it while it is set
     * up; commit() writes synchronously, so the value is in place when setup() runs.
     */
    private static age_diff open(String title) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("rasi", 0).edit().putString("fess_title", title).commit();
        return Robolectric.buildActivity(age_diff.class).setup().get();
    }

    private static void type(age_diff activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(age_diff activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Dates are "dd-mm-yyyy" strings, so split("-") yields day, month and year at indexes 0, 1 and
     * 2; "10-01-2010" fills from_day "10", from_month "01" and from_year "2010".
     */
    private static void gap(age_diff activity, String from, String to) {
        String[] f = from.split("-"), t = to.split("-");
        type(activity, R.id.from_day, f[0]);
        type(activity, R.id.from_month, f[1]);
        type(activity, R.id.from_year, f[2]);
        type(activity, R.id.to_day, t[0]);
        type(activity, R.id.to_month, t[1]);
        type(activity, R.id.to_year, t[2]);
        activity.findViewById(R.id.nextbutt1).performClick();
    }

    /** Years, months and days between two dates, whichever is entered first. */
    @Test
    public void differenceBetweenTwoDates() {
        age_diff activity = open("வயது வித்தியாசம்");
        // 10 Jan 2010 to 24 Jun 2020: ten full years reach 10 Jan 2020, five months reach 10 Jun,
        // and fourteen days reach 24 Jun, shown padded as 10, 05, 14.
        gap(activity, "10-01-2010", "24-06-2020");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_lay).getVisibility());
        assertEquals("10", text(activity, R.id.year_txt));
        assertEquals("05", text(activity, R.id.month_txt));
        assertEquals("14", text(activity, R.id.day_txt));

        // The later date is entered first here, on the same activity: 01 Jan 2014 to 30 Dec 2019
        // is 5 years to 01 Jan 2019, 11 months to 01 Dec, then 29 days, and the second click
        // replaces the first result.
        gap(activity, "30-12-2019", "01-01-2014");
        assertEquals("05", text(activity, R.id.year_txt));
        assertEquals("11", text(activity, R.id.month_txt));
        assertEquals("29", text(activity, R.id.day_txt));
    }

    @Test
    public void sameDayIsSaidInWords() {
        age_diff activity = open("வயது வித்தியாசம்");
        // Fills day and then month of both rows with "05", so both dates become 05-05-1999 once
        // the years are typed.
        for (int[] ids : new int[][]{{R.id.from_day, R.id.to_day}, {R.id.from_month, R.id.to_month}}) {
            type(activity, ids[0], "05");
            type(activity, ids[1], "05");
        }
        type(activity, R.id.from_year, "1999");
        type(activity, R.id.to_year, "1999");
        activity.findViewById(R.id.nextbutt1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.diff).getVisibility());
        assertEquals("Both are born on the same day", text(activity, R.id.diff));
    }

    @Test
    public void ageFromOneDateUntilToday() {
        // This title hides the to_layy row, so only the birth date is typed and the span runs to
        // today.
        age_diff activity = open("வயதை கணக்கிட");
        assertEquals(View.GONE, activity.findViewById(R.id.to_layy).getVisibility());
        type(activity, R.id.from_day, "01");
        type(activity, R.id.from_month, "01");
        type(activity, R.id.from_year, "2000");
        activity.findViewById(R.id.nextbutt1).performClick();

        // With a 1 January birth date the birthday has always passed in the current year, so the
        // full years are exactly the current year minus 2000 on any run date.
        int years = Calendar.getInstance().get(Calendar.YEAR) - 2000;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_lay1).getVisibility());
        assertEquals(String.valueOf(years), text(activity, R.id.year_txt1));
        assertEquals("01-01-2000", text(activity, R.id.birthdate));
        // 1 January 2000 was a Saturday; the weekday is shown upper case inside parentheses.
        assertEquals("(SATURDAY)", text(activity, R.id.birthday));
    }

    @Test
    public void theSharedPictureIsAContentUriOtherAppsMayRead() throws Exception {
        age_diff activity = open("வயதை கணக்கிட");
        type(activity, R.id.from_day, "01");
        type(activity, R.id.from_month, "01");
        type(activity, R.id.from_year, "2000");
        activity.findViewById(R.id.nextbutt1).performClick();
        activity.findViewById(R.id.share_img).performClick();
        // Advances the main looper by 10 ms so any share work queued on it runs before the started
        // activity is inspected.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        // The started intent carries the real share intent under EXTRA_INTENT, as a chooser intent
        // does; the picture URI and grant flag sit on that inner intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // Without the read-grant flag, the app that receives the share could not open the content
        // URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading one byte through the app's own resolver shows the URI resolves to a non-empty
        // stream.
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void daysLivedCountCalendarYears() {
        age_diff activity = open("வயதை கணக்கிட");
        type(activity, R.id.from_day, "01");
        type(activity, R.id.from_month, "01");
        type(activity, R.id.from_year, "2000");
        activity.findViewById(R.id.nextbutt1).performClick();

        // Counts days in UTC to match the zone set in utc(), so the day boundary agrees with the
        // screen's.
        long lived = ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), LocalDate.now(ZoneOffset.UTC));
        long shown = Long.parseLong(text(activity, R.id.day_res));
        // Months count as average months, so the total may be off by a day or two, not by a day a year.
        assertTrue(shown + " shown, " + lived + " lived", Math.abs(shown - lived) <= 3);
    }

    @Test
    public void impossibleOrMissingDatesAreRefused() {
        age_diff activity = open("வயதை கணக்கிட");
        // With nothing typed, the first toast appears. An impossible date brings a second toast
        // instead and leaves result_lay1 hidden.
        activity.findViewById(R.id.nextbutt1).performClick();
        assertEquals("தேதியை உள்ளிடவும் ", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.from_day, "31");
        type(activity, R.id.from_month, "02");
        // February never has 31 days, so 31-02-2001 is refused.
        type(activity, R.id.from_year, "2001");
        activity.findViewById(R.id.nextbutt1).performClick();
        assertEquals("தேதியை சரிபார்க்கவும் ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.result_lay1).getVisibility());
    }

    @Test
    public void tamilCalendarBorrowsAMonthWhenTheDayIsEarlier() {
        TamilCalendar calendar = new TamilCalendar();
        // End day 16 is earlier than start day 20, so a month is borrowed: years are 2026 − 1990 =
        // 36, months drop from 11 − 4 = 7 to 6, and the days come out as 26.
        calendar.setStartDate(1990, 4, 20);
        calendar.setEndDate(2026, 11, 16);
        calendar.calculateYear();
        calendar.calculateMonth();
        calendar.calculateDay();
        // getResult gives "years/months/days", so the tokens are read in that order.
        StringTokenizer parts = new StringTokenizer(calendar.getResult(), "/");
        assertEquals("36", parts.nextToken());
        assertEquals("6", parts.nextToken());
        assertEquals("26", parts.nextToken());
    }
}
