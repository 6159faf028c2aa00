/*
 * Computes, from dates typed into day, month and year fields, either the years, months and days
 * TamilCalendar reports for one entered date or the gap between two entered dates. The mode is
 * chosen by whether the stored "fess_title" string equals one fixed Tamil title. Each press of the
 * next button parses the fields into instance fields and checks them with isValidDate, and only
 * then fills the result views. In single-date mode it also derives totals in smaller units, the
 * months and days until the entered day and month come round again, and the weekdays of coming
 * anniversaries, while two-date mode orders the dates by time and hands them to DateDifference.
 * Text watchers move focus along the fields, and sharing draws the visible result layout into a
 * JPEG and sends it through a FileProvider URI, either at once or from the permission callback for
 * request code 153.
 */
package com.ixvemex.smarttools.age;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.units.DateDifference;
import calendar.TamilCalendar;
import com.ixvemex.R;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * One screen with two modes over one layout; the mode test on "fess_title" is repeated in
 * onCreate, in the click handler, in shareResult and in the permission callback, so these four
 * checks have to agree for the fields read and the layout shared to match what is on screen.
 */
public class age_diff extends AppCompatActivity {

    /**
     * Overwritten on every successful parse in the click handler; year, month and day hold the
     * first date with a one-based month as typed, toYear, toMonth and toDay the second date, which
     * only two-date mode reads.
     */
    int year, month, day, toYear, toMonth, toDay;
    /**
     * yearsDiff, monthsDiff and daysDiff hold the three parsed parts of the DateDifference result
     * from the latest two-date calculation.
     */
    long diffMillis,yearsDiff, monthsDiff, daysDiff;
    /**
     * Months and days until the entered day and month next come round, set by one of five branches
     * in single-date mode and then shown in monthsNxt and daysNxt.
     */
    int dayDiff, monthDiff;
    /**
     * resultLayout holds the two-date output and resultLayoutSecond the single-date output;
     * shareLayout is the view captured as an image in two-date mode, resultLayoutSecond in
     * single-date mode.
     */
    LinearLayout resultLayout, resultLayoutSecond, shareLayout;
    /**
     * Reads the "fess_title" string that selects the mode and stores the permission flag after a
     * grant.
     */
    PrefsHelper appStrings;
    /**
     * Supplies today's date text and computes the year/month/day figure for the entered date in
     * single-date mode.
     */
    TamilCalendar tamilCalendar;
    /**
     * Ordered to match Calendar.DAY_OF_WEEK, which runs from Sunday as 1 to Saturday as 7, so
     * every lookup uses that value minus one; Wednesday, 4, maps to index 3.
     */
    String[] weekdayNames = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a VM policy built with no checks enabled, replacing whatever VM policy the
        // process had before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Runs the window fullscreen, hiding the status bar while this screen is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.smart_age_lay);
        
        appStrings = new PrefsHelper();
        tamilCalendar = new TamilCalendar();
        // The bar title is read from the same "fess_title" value that later decides the mode, so
        // title and mode always come from one stored string.
        getSupportActionBar().setTitle("" + appStrings.getString2(this, "fess_title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PreferenceHelper preferenceHelper = new PreferenceHelper();
        preferenceHelper.getString(this, "pur_ads").equals("yes");

        final TextView nextbutt = findViewById(R.id.nextbutt1);// next page button
        final CardView textCard = findViewById(R.id.txt_card);

        // Three fields per date; the day and month fields are chained by the watchers below, while
        // the year fields have no watcher and end each chain.
        final EditText fromDay = findViewById(R.id.from_day); //editbox
        final EditText fromMonth = findViewById(R.id.from_month);// editbox
        final EditText fromYear = findViewById(R.id.from_year);//editbox

        final EditText toDayInput = findViewById(R.id.to_day); //editbox
        final EditText toMonthInput = findViewById(R.id.to_month);// editbox
        final EditText toYearInput = findViewById(R.id.to_year);//editbox

        // Runs after every change, including deletions and setText calls, and moves focus once the
        // field holds exactly two characters; the clear handler empties it to length 0, so no
        // focus jump happens there.
        fromDay.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                int length = fromDay.getText().toString().length();
                if (length == 2) {
                    fromMonth.requestFocus();

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same two-character rule, passing focus from the first date's month field to its year
        // field.
        fromMonth.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                int length = fromMonth.getText().toString().length();
                if (length == 2) {
                    fromYear.requestFocus();

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule for the second date, from its day field to its month field.
        toDayInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                int length = toDayInput.getText().toString().length();
                if (length == 2) {
                    toMonthInput.requestFocus();

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule from the second date's month field to its year field, the last step of that
        // chain.
        toMonthInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                int length = toMonthInput.getText().toString().length();
                if (length == 2) {
                    toYearInput.requestFocus();

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        resultLayout = findViewById(R.id.result_lay);
        resultLayoutSecond = findViewById(R.id.result_lay1);
        final LinearLayout resultLay = findViewById(R.id.layyyy);
        final TextView yyear = findViewById(R.id.year_txt);
        final TextView mmonth = findViewById(R.id.month_txt);
        final TextView ddays = findViewById(R.id.day_txt);
        final TextView diff = findViewById(R.id.diff);

        // Both result layouts and the same-day message start hidden and are shown only after the
        // entered dates pass isValidDate.
        resultLayout.setVisibility(View.GONE);
        resultLayoutSecond.setVisibility(View.GONE);
        diff.setVisibility(View.GONE);
        final TextView yyear1 = findViewById(R.id.year_txt1);
        final TextView mmonth1 = findViewById(R.id.month_txt1);
        final TextView ddays1 = findViewById(R.id.day_txt1);

        final TextView clearBut = findViewById(R.id.clr_but);
        final CardView clarCard = findViewById(R.id.clr_card);
        final ImageView shareImg = findViewById(R.id.share_img);
        final TextView currentDate = findViewById(R.id.currentdate);
        final TextView currentDay = findViewById(R.id.currentday);
        final TextView birthDate = findViewById(R.id.birthdate);
        final TextView birthDay = findViewById(R.id.birthday);

        // Show the months and days until the next anniversary of the entered day and month.
        final TextView daysNxt = findViewById(R.id.days_nxt);
        final TextView monthsNxt = findViewById(R.id.months_nxt);


        // Single-date totals, all derived from the TamilCalendar year/month/day figure rather than
        // from millisecond timestamps.
        final TextView yearRes = findViewById(R.id.year_res);
        final TextView monthRes = findViewById(R.id.month_res);
        final TextView dayRes = findViewById(R.id.day_res);
        final TextView weekRes = findViewById(R.id.week_res);
        final TextView hourRes = findViewById(R.id.hour_res);
        final TextView minRes = findViewById(R.id.min_res);
        final TextView secRes = findViewById(R.id.sec_res);
        final TextView millRes = findViewById(R.id.mill_res);


        // Five upcoming-anniversary rows: each *Txt view shows a date as day-month-year and its
        // partner view the weekday name.
        final TextView upcomg1Txt = findViewById(R.id.upcmg1_txt);
        final TextView upcomg2Txt = findViewById(R.id.upcmg2_txt);
        final TextView upcomg3Txt = findViewById(R.id.upcmg3_txt);
        final TextView upcomg4Txt = findViewById(R.id.upcmg4_txt);
        final TextView upcomg5Txt = findViewById(R.id.upcmg5_txt);


        final TextView upcomg1 = findViewById(R.id.upcmg1);
        final TextView upcomg2 = findViewById(R.id.upcmg2);
        final TextView upcomg3 = findViewById(R.id.upcmg3);
        final TextView upcomg4 = findViewById(R.id.upcmg4);
        final TextView upcomg5 = findViewById(R.id.upcmg5);

        final TextView fromDate = findViewById(R.id.frm_date);
        final TextView toDate = findViewById(R.id.to_date);

        final LinearLayout toLayy = findViewById(R.id.to_layy);

        // Written once when the screen is created and not refreshed afterwards.
        currentDate.setText(tamilCalendar.getCurrentDate());

        shareLayout = findViewById(R.id.share_lay);

        // Delegates to shareResult, which picks the layout for the current mode.
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareResult();
            }
        });

        // Resets the screen: hides both result layouts and the share and clear controls, empties
        // all six inputs and returns focus to the first day field.
        clearBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImg.setVisibility(View.GONE);
                clearBut.setVisibility(View.GONE);
                clarCard.setVisibility(View.GONE);
                resultLayoutSecond.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                fromDay.setText("");
                fromMonth.setText("");
                fromYear.setText("");
                toDayInput.setText("");
                toMonthInput.setText("");
                toYearInput.setText("");
                fromDay.requestFocus();
            }
        });

        // In single-date mode the second date's card, label and fields are hidden and the first
        // label gets new text, leaving three inputs on screen.
        if (appStrings.getString2(this, "fess_title").equals("வயதை கணக்கிட")) {
            textCard.setVisibility(View.GONE);
            toDate.setVisibility(View.GONE);
            toLayy.setVisibility(View.GONE);
            fromDate.setText("Enter Date");
        }
        // Share and clear stay hidden until a calculation succeeds and the click handler shows
        // them.
        shareImg.setVisibility(View.GONE);
        clearBut.setVisibility(View.GONE);
        clarCard.setVisibility(View.GONE);
        nextbutt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each press first hides the same-day message and the two-date result row, so they
                // show again only if this press sets them visible.
                diff.setVisibility(View.GONE);
                resultLay.setVisibility(View.GONE);
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the soft keyboard through the window token of the pressed button.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // Same mode test as in onCreate, so the fields read here are the ones left visible
                // there.
                if (appStrings.getString2(age_diff.this, "fess_title").equals("வயதை கணக்கிட")) {
                    // All three fields must be non-empty before parsing; otherwise a toast is
                    // shown and no result view changes.
                    if (fromYear.getText().toString().length() > 0 && fromMonth.getText().toString().length() > 0 && fromDay.getText().toString().length() > 0) {
                        year = Integer.parseInt(fromYear.getText().toString());
                        month = Integer.parseInt(fromMonth.getText().toString());
                        day = Integer.parseInt(fromDay.getText().toString());

                        // Builds day/month/year text for isValidDate, which accepts only text
                        // exactly ten characters long, so day and month must each come out as two
                        // characters and the year as four.
                        String fromDateText = padTwoDigits("" + day) + "/" + padTwoDigits(("" + month)) + "/" + year;
                        boolean fromDateValid = isValidDate(fromDateText);
                        if (!fromDateValid) {
                            AppUtils.showToast(age_diff.this, "தேதியை சரிபார்க்கவும் ");
                        } else {
                            shareImg.setVisibility(View.VISIBLE);
                            clearBut.setVisibility(View.VISIBLE);
                            clarCard.setVisibility(View.VISIBLE);
                            // Only resultLayoutSecond is made visible in this mode; resultLayout
                            // keeps whatever visibility it had.
                            resultLayoutSecond.setVisibility(View.VISIBLE);

                            // c is today; Calendar.MONTH is zero-based, so one is added to compare
                            // it with the month as typed.
                            Calendar c = Calendar.getInstance();
                            int todayYear = c.get(Calendar.YEAR);
                            int todayMonth = c.get(Calendar.MONTH) + 1;
                            int todayDay = c.get(Calendar.DAY_OF_MONTH);

                            // c1 is the entered date at the current time of day; Calendar resolves
                            // set fields only on the next get, so the order of these three set
                            // calls does not change the result.
                            Calendar c1 = Calendar.getInstance();
                            c1.set(Calendar.DAY_OF_MONTH, day);
                            c1.set(Calendar.MONTH, month - 1);
                            c1.set(Calendar.YEAR, year);

                            //day of the week today(monday,tuesday...)

                            int dayOfWeekToday = c.get(Calendar.DAY_OF_WEEK);
                            // Today's weekday name, found with the minus-one offset into
                            // weekdayNames.
                            String weekdayToday = weekdayNames[dayOfWeekToday - 1];
                            currentDay.setText("(" + weekdayToday + ")");

                            //birth date
                            birthDate.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + year);
                            // Weekday of the entered date; birthDay may be written again further
                            // down from c1, which still holds the same day, month and year.
                            int dayOfWeekOfBirthdate = c1.get(Calendar.DAY_OF_WEEK);
                            String weekOfBirhthdate = weekdayNames[dayOfWeekOfBirthdate - 1];
                            birthDay.setText("(" + weekOfBirhthdate + ")");

                            // TamilCalendar receives a zero-based month, whereas DateDifference in
                            // two-date mode receives the month as typed; the three calculate calls
                            // run before getResult is read.
                            tamilCalendar.setDateOfBirth(year, month - 1, day);
                            tamilCalendar.calculateYear();
                            tamilCalendar.calculateMonth();
                            tamilCalendar.calculateDay();

                            //get setted value from the calendar class

                            StringTokenizer st = new StringTokenizer(tamilCalendar.getResult(), "/");
                            // getResult is split on "/" into three tokens read as years, months
                            // and days; a result with fewer parts makes nextToken throw
                            // NoSuchElementException.
                            String ageYears = st.nextToken();
                            String ageMonths = st.nextToken();
                            String ageDays = st.nextToken();

                            //result conversion

                            long yearToMiliseconds = Integer.parseInt(ageYears) * 12 * 2629746000L;
                            // average month length (30.436875 days) in milliseconds
                            long monthToMiliseconds = Integer.parseInt(ageMonths) * 2629746000L;
                            // The L suffixes keep each product in long arithmetic, since one year
                            // alone is 31,556,952,000 ms, far beyond int range. Years count as 365.2425
                            // days and months as the average month, so these totals approximate
                            // the elapsed time rather than count it exactly.
                            long dayToMiliseconds = Integer.parseInt(ageDays) * 24L * 3600 * 1000;
                            // Worked example for an age of 10 years, 2 months, 5 days:
                            // 315,569,520,000 + 5,259,492,000 + 432,000,000 = 321,261,012,000 ms.
                            long result = yearToMiliseconds + monthToMiliseconds + dayToMiliseconds;
                            // Total whole months: for 10 years and 2 months this is 10 * 12 + 2 =
                            // 122.
                            long yearToMonth = Integer.parseInt(ageYears) * 12 + Integer.parseInt(ageMonths);
                            // Each unit is truncated from the one above it. With the example above
                            // this gives 321,261,012 s, 5,354,350 min, 89,239 h, 3,718 days and
                            // 531 weeks.
                            long milisecondsToSeconds = result / 1000;
                            long milisecondsToMinutes = milisecondsToSeconds / 60;
                            long milisecondsToHours = milisecondsToMinutes / 60;
                            long milisecondsToDays = milisecondsToHours / 24;
                            long milisecondsToWeeks = milisecondsToDays / 7;

                            // Years appear twice, in the breakdown row and in the totals; the
                            // months total uses yearToMonth rather than ageMonths.
                            yyear1.setText("" + padTwoDigits(ageYears));
                            mmonth1.setText("" + padTwoDigits(ageMonths));
                            ddays1.setText("" + padTwoDigits(ageDays));
                            yearRes.setText("" + padTwoDigits(ageYears));
                            monthRes.setText("" + yearToMonth);
                            weekRes.setText("" + milisecondsToWeeks);
                            dayRes.setText("" + milisecondsToDays);
                            hourRes.setText("" + milisecondsToHours);
                            minRes.setText("" + milisecondsToMinutes);
                            secRes.setText("" + milisecondsToSeconds);
                            millRes.setText("" + result);

                            //Next Month Days
                            if (month == todayMonth && day == todayDay) {
                                // Entered day and month equal today's: dayDiff is 0 and the steps
                                // below turn monthDiff into a full year; c2 is always one year
                                // after c1, so diffInYears is 1, diffMonth becomes 0 + 12 = 12 and
                                // the 12 * (diffInYears - 1) step adds nothing.
                                monthDiff = month - todayMonth;
                                dayDiff = day - todayDay;
                                c1 = Calendar.getInstance();
                                c1.set(Calendar.DAY_OF_MONTH, day);
                                c1.set(Calendar.MONTH, month - 1);
                                c1.set(Calendar.YEAR, year);
                                Calendar c2 = Calendar.getInstance();
                                c2.set(Calendar.DAY_OF_MONTH, day);
                                c2.set(Calendar.MONTH, month - 1);
                                c2.set(Calendar.YEAR, c1.get(Calendar.YEAR) + 1);
                                // c1 holds the birth date, c2 the same date one year later

                                long diffMonth = 0;
                                int currentYear = c1.get(Calendar.YEAR);
                                int nextYear = c2.get(Calendar.YEAR);
                                int currentMonth = c1.get(Calendar.MONTH);
                                int nextMonth = c2.get(Calendar.MONTH);

                                //year difference between the two dates

                                int diffInYears = nextYear - currentYear;

                                // each full year between the dates adds 12 months

                                if (diffInYears >= 0) {
                                    diffMonth = nextMonth - currentMonth;
                                    System.out.println("age : if0-1 " + diffMonth);
                                }
                                if (diffInYears >= 1) {
                                    diffMonth += 12;
                                    System.out.println("age : if0-2 " + diffMonth);
                                }
                                if (diffInYears >= 2) {
                                    diffMonth += 12 * (diffInYears - 1);
                                    System.out.println("age : if0-3 " + diffMonth);

                                }
                                // monthDiff takes the computed count, 12 for an ordinary date, and
                                // dayDiff keeps the 0 set above.
                                monthDiff = (int) diffMonth;
                                System.out.println("age : if0" + diffMonth);
                            } else if (month >= todayMonth && day >= todayDay) {
                                // Month and day both on or after today's, not both equal: plain
                                // subtraction, e.g. today month 3 day 10 and entered month 6 day
                                // 15 give 3 months and 5 days; the same month with a later day
                                // gives 0 months.
                                monthDiff = month - todayMonth;
                                dayDiff = day - todayDay;
                                System.out.println("age : if" + monthDiff);
                            } else if (month > todayMonth && day < todayDay) {
                                // Later month but earlier day: one month is borrowed and the
                                // current month's length added to the days, e.g. today month 3 day
                                // 20 and entered month 6 day 5 give dayDiff -15 + 31 = 16 and
                                // monthDiff 3 - 1 = 2.
                                monthDiff = month - todayMonth;
                                dayDiff = day - todayDay;
                                // The months listed are the 31-day ones, for which
                                // getActualMaximum on c also returns 31, so both arms add the
                                // length of today's month, e.g. 30 in month 4 or 28 or 29 in month
                                // 2.
                                if (todayMonth == 1 || todayMonth == 3 || todayMonth == 5 || todayMonth == 7 || todayMonth == 8 || todayMonth == 10 || todayMonth == 12) {
                                    dayDiff += 31;
                                } else {
                                    dayDiff += c.getActualMaximum(Calendar.DAY_OF_MONTH);
                                }
                                monthDiff -= 1;
                                System.out.println("age : if1" + monthDiff);

                            } else if (month < todayMonth && day >= todayDay) {
                                // Earlier month with the day on or after today's: the anniversary
                                // falls next year, so 12 is added, e.g. today month 10 day 10 and
                                // entered month 3 day 15 give 3 - 10 + 12 = 5 months and 5 days.
                                monthDiff = month - todayMonth;
                                monthDiff += 12;
                                dayDiff = day - todayDay;
                                System.out.println("age : if2" + monthDiff);
                            } else if (month <= todayMonth && day < todayDay) {
                                // Earlier or same month with an earlier day: 12 months are added
                                // and one borrowed back for the days, e.g. today month 10 day 20
                                // and entered month 10 day 5 give 0 + 12 - 1 = 11 months and -15 +
                                // 31 = 16 days.
                                monthDiff = month - todayMonth;
                                monthDiff += 12;
                                dayDiff = day - todayDay;
                                if (todayMonth == 1 || todayMonth == 3 || todayMonth == 5 || todayMonth == 7 || todayMonth == 8 || todayMonth == 10 || todayMonth == 12) {
                                    dayDiff += 31;
                                } else {
                                    dayDiff += c.getActualMaximum(Calendar.DAY_OF_MONTH);
                                }
                                monthDiff -= 1;
                                System.out.println("age : if3" + monthDiff);

                            }

                            // The five branches above cover every combination of the entered month
                            // and day against today's, so both counters are freshly set before
                            // they are shown.
                            daysNxt.setText("" + padTwoDigits("" + dayDiff));
                            monthsNxt.setText("" + padTwoDigits("" + monthDiff));

                            //upcoming days

                            Calendar c5 = Calendar.getInstance();
                            // c5 to c10 start in the current year at the current time of day with
                            // the entered day and month; the branches below set their years.
                            c5.set(Calendar.DAY_OF_MONTH, day);
                            c5.set(Calendar.MONTH, month - 1);
                            Calendar c6 = Calendar.getInstance();
                            c6.set(Calendar.DAY_OF_MONTH, day);
                            c6.set(Calendar.MONTH, month - 1);
                            Calendar c7 = Calendar.getInstance();
                            c7.set(Calendar.DAY_OF_MONTH, day);
                            c7.set(Calendar.MONTH, month - 1);
                            Calendar c8 = Calendar.getInstance();
                            c8.set(Calendar.DAY_OF_MONTH, day);
                            c8.set(Calendar.MONTH, month - 1);
                            Calendar c9 = Calendar.getInstance();
                            c9.set(Calendar.DAY_OF_MONTH, day);
                            c9.set(Calendar.MONTH, month - 1);
                            Calendar c10 = Calendar.getInstance();
                            c10.set(Calendar.DAY_OF_MONTH, day);
                            c10.set(Calendar.MONTH, month - 1);


                            // An entered 29 February exists only in years divisible by 4, so the
                            // next such year is searched for instead of stepping one year per row.
                            if (day == 29 && month == 2) {
                                // Checks the four years after the current one; exactly one of four
                                // consecutive years is divisible by 4, so the body runs once per
                                // press.
                                for (int ii = 1; ii < 5; ii++) {
                                    Calendar cc3 = Calendar.getInstance();
                                    c9.set(Calendar.DAY_OF_MONTH, day);
                                    c9.set(Calendar.MONTH, month - 1);

                                    int checkYear = cc3.get(Calendar.YEAR) + ii;
                                    if (checkYear % 4 == 0) {
                                        cc3.set(Calendar.DAY_OF_MONTH, day);
                                        cc3.set(Calendar.MONTH, month - 1);
                                        cc3.set(Calendar.YEAR, checkYear);
                                        // First row: 29 February of the year found, with its
                                        // weekday taken from cc3, which was set to that date just
                                        // above.
                                        upcomg1Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + checkYear);
                                        int f1 = cc3.get(Calendar.DAY_OF_WEEK);
                                        String nextWeek = weekdayNames[f1 - 1];
                                        upcomg1.setText("" + nextWeek);
                                        // Second row is four years later, e.g. with the current
                                        // year Y and Y + 3 divisible by 4 the rows show Y + 3 and
                                        // Y + 7; c6 already holds day 29 of February, so setting
                                        // its year yields that date.
                                        checkYear += 4;

                                        c6.set(Calendar.YEAR, checkYear);
                                        upcomg2Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + checkYear);
                                        int first = c6.get(Calendar.DAY_OF_WEEK);
                                        String firstDaaay = weekdayNames[first - 1];
                                        upcomg2.setText("" + firstDaaay);

                                    }
                                }
                            } else {

                                // c5 gets the current year and c6 to c10 the next five years in
                                // order.
                                c5.set(Calendar.YEAR, todayYear);

                                int fst1 = todayYear + 1;
                                c6.set(Calendar.YEAR, fst1);

                                int fst2 = todayYear + 2;
                                c7.set(Calendar.YEAR, fst2);

                                int fst3 = todayYear + 3;
                                c8.set(Calendar.YEAR, fst3);

                                int fst4 = todayYear + 4;
                                c9.set(Calendar.YEAR, fst4);

                                int fst5 = todayYear + 5;
                                c10.set(Calendar.YEAR, fst5);

                                // Anniversary month still ahead this year: the five rows show this
                                // year and the next four, read from c5 to c9 while c10 is not
                                // read.
                                if (todayMonth < month) {
                                    int f = c5.get(Calendar.DAY_OF_WEEK);
                                    int f1 = c9.get(Calendar.DAY_OF_WEEK);
                                    int f2 = c1.get(Calendar.DAY_OF_WEEK);
                                    int f3 = c6.get(Calendar.DAY_OF_WEEK);
                                    int f4 = c7.get(Calendar.DAY_OF_WEEK);
                                    int f5 = c8.get(Calendar.DAY_OF_WEEK);


                                    String firstDaaay = weekdayNames[f - 1];
                                    String lastDaaay = weekdayNames[f1 - 1];
                                    String secondDay = weekdayNames[f2 - 1];
                                    String thirdDay = weekdayNames[f3 - 1];
                                    String fourthDay = weekdayNames[f4 - 1];
                                    String fiftyDay = weekdayNames[f5 - 1];

                                    // upcomg1 pairs c5's weekday with the current year, and
                                    // upcomg5 pairs c9's weekday with fst4 below.
                                    upcomg1Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + todayYear);
                                    upcomg1.setText("" + firstDaaay);
                                    upcomg2.setText("" + thirdDay);
                                    upcomg3.setText("" + fourthDay);
                                    upcomg4.setText("" + fiftyDay);
                                    upcomg5.setText("" + lastDaaay);
                                    birthDay.setText("(" + secondDay + ")");


                                    upcomg2Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst1);
                                    upcomg3Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst2);
                                    upcomg4Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst3);
                                    upcomg5Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst4);

                                } else if (todayMonth == month && todayDay < day) {

                                    // Same month with a later day: the anniversary is still ahead
                                    // this year, so the rows are filled exactly as in the branch
                                    // above.
                                    int f = c5.get(Calendar.DAY_OF_WEEK);
                                    int f1 = c9.get(Calendar.DAY_OF_WEEK);
                                    int f2 = c1.get(Calendar.DAY_OF_WEEK);
                                    int f3 = c6.get(Calendar.DAY_OF_WEEK);
                                    int f4 = c7.get(Calendar.DAY_OF_WEEK);
                                    int f5 = c8.get(Calendar.DAY_OF_WEEK);


                                    String firstDaaay = weekdayNames[f - 1];
                                    String lastDaaay = weekdayNames[f1 - 1];
                                    String secondDay = weekdayNames[f2 - 1];
                                    String thirdDay = weekdayNames[f3 - 1];
                                    String fourthDay = weekdayNames[f4 - 1];
                                    String fiftyDay = weekdayNames[f5 - 1];


                                    upcomg1Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + todayYear);
                                    upcomg1.setText("" + firstDaaay);
                                    upcomg2.setText("" + thirdDay);
                                    upcomg3.setText("" + fourthDay);
                                    upcomg4.setText("" + fiftyDay);
                                    upcomg5.setText("" + lastDaaay);
                                    birthDay.setText("(" + secondDay + ")");


                                    upcomg2Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst1);
                                    upcomg3Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst2);
                                    upcomg4Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst3);
                                    upcomg5Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst4);

                                } else {
                                    // Anniversary already passed this year or falling today: rows
                                    // start next year and run to five years ahead, read from c6 to
                                    // c10.
                                    int f = c10.get(Calendar.DAY_OF_WEEK);
                                    int f1 = c1.get(Calendar.DAY_OF_WEEK);

                                    int f2 = c6.get(Calendar.DAY_OF_WEEK);
                                    int f3 = c7.get(Calendar.DAY_OF_WEEK);
                                    int f4 = c8.get(Calendar.DAY_OF_WEEK);
                                    int f5 = c9.get(Calendar.DAY_OF_WEEK);

                                    String lastDaaay = weekdayNames[f - 1];
                                    String secondDay = weekdayNames[f1 - 1];
                                    String f2e = weekdayNames[f2 - 1];
                                    String f3e = weekdayNames[f3 - 1];
                                    String f4e = weekdayNames[f4 - 1];
                                    String f5e = weekdayNames[f5 - 1];


                                    upcomg1.setText("" + f2e);
                                    upcomg2.setText("" + f3e);
                                    upcomg3.setText("" + f4e);
                                    upcomg4.setText("" + f5e);
                                    upcomg5.setText("" + lastDaaay);
                                    // Writes the weekday of c1 again, the same value birthDay
                                    // received earlier in this press.
                                    birthDay.setText("(" + secondDay + ")");


                                    upcomg1Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst1);
                                    upcomg2Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst2);
                                    upcomg3Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst3);
                                    upcomg4Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst4);
                                    upcomg5Txt.setText(padTwoDigits(("" + day)) + "-" + padTwoDigits(("" + month)) + "-" + fst5);
                                }//else
                            }//else
                        }

                    } else
                        AppUtils.showToast(age_diff.this, "தேதியை உள்ளிடவும் ");


                } else {
                    // Two-date mode needs all six fields non-empty; otherwise the toast below is
                    // shown and nothing else changes.
                    if (fromYear.getText().toString().length() > 0 && fromMonth.getText().toString().length() > 0
                            && fromDay.getText().toString().length() > 0 && toYearInput.getText().toString().length() > 0
                            && toMonthInput.getText().toString().length() > 0 && toDayInput.getText().toString().length() > 0) {
                        year = Integer.parseInt(fromYear.getText().toString());
                        month = Integer.parseInt(fromMonth.getText().toString());
                        day = Integer.parseInt(fromDay.getText().toString());

                        // Second date, parsed the same way as the first and kept with its month as
                        // typed.
                        toYear = Integer.parseInt(toYearInput.getText().toString());
                        toMonth = Integer.parseInt(toMonthInput.getText().toString());
                        toDay = Integer.parseInt(toDayInput.getText().toString());
                        String fromDateText = padTwoDigits("" + day) + "/" + padTwoDigits(("" + month)) + "/" + year;
                        boolean fromDateValid = isValidDate(fromDateText);
                        // Both dates must pass; one toast covers either failure, so the message
                        // does not say which date was rejected.
                        boolean toDateValid = isValidDate(padTwoDigits("" + toDay) + "/" + padTwoDigits(("" + toMonth)) + "/" + toYear);
                        if (!fromDateValid || !toDateValid) {
                            AppUtils.showToast(age_diff.this, "தேதியை சரிபார்க்கவும் ");
                        } else {
                            shareImg.setVisibility(View.VISIBLE);
                            clearBut.setVisibility(View.VISIBLE);
                            clarCard.setVisibility(View.VISIBLE);
                            resultLayout.setVisibility(View.VISIBLE);
                            // resultLay is shown here and hidden again only when the two dates are
                            // identical.
                            resultLay.setVisibility(View.VISIBLE);


                            //Date First Date
                            Calendar calendar1 = Calendar.getInstance();
                            // Calendar.set(year, month, day) takes a zero-based month; the time of
                            // day stays as getInstance left it, so the two instants differ by
                            // their dates plus the few milliseconds between the two calls.
                            calendar1.set(year, month - 1, day);
                            long date1Milisecond = calendar1.getTimeInMillis();

                            //Calendar Second Date
                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.set(toYear, toMonth - 1, toDay);
                            long date2Milisecond = calendar2.getTimeInMillis();

                            //Condition

                            // The gap runs from the earlier date to the later one and is counted
                            // in years, months and days as the age mode counts it (DateDifference).
                            DateDifference gap = new DateDifference();
                            // Whichever date is earlier becomes the start; identical dates may
                            // take either branch, with the same start and end either way.
                            if (date1Milisecond >= date2Milisecond) {
                                gap.setStartDate(toYear, toMonth, toDay);
                                gap.setEndDate(year, month, day);
                            }

                            if (date2Milisecond > date1Milisecond) {
                                gap.setStartDate(year, month, day);
                                gap.setEndDate(toYear, toMonth, toDay);
                            }
                            // The three compute calls run before getResult is read, and the result
                            // is split on "/" into years, months and days like the TamilCalendar
                            // result.
                            gap.computeYears();
                            gap.computeMonths();
                            gap.computeDays();
                            StringTokenizer gapParts = new StringTokenizer(gap.getResult(), "/");
                            yearsDiff = Long.parseLong(gapParts.nextToken());
                            monthsDiff = Long.parseLong(gapParts.nextToken());
                            daysDiff = Long.parseLong(gapParts.nextToken());

                            // Every outcome except identical dates writes the same three values;
                            // the tests on year, month and day only separate out the case where
                            // all three match.
                            if (year < toYear) {
                                yyear.setText("" + padTwoDigits("" + yearsDiff));
                                mmonth.setText("" + padTwoDigits("" + monthsDiff));
                                ddays.setText("" + padTwoDigits("" + daysDiff));
                            } else if (toYear < year) {
                                yyear.setText("" + padTwoDigits("" + yearsDiff));
                                mmonth.setText("" + padTwoDigits("" + monthsDiff));
                                ddays.setText("" + padTwoDigits("" + daysDiff));
                            } else if (year == toYear) // year equal
                            {
                                if (month < toMonth) {
                                    yyear.setText("" + padTwoDigits("" + yearsDiff));
                                    mmonth.setText("" + padTwoDigits("" + monthsDiff));
                                    ddays.setText("" + padTwoDigits("" + daysDiff));
                                } else if (month > toMonth) {
                                    yyear.setText("" + padTwoDigits("" + yearsDiff));
                                    mmonth.setText("" + padTwoDigits("" + monthsDiff));
                                    ddays.setText("" + padTwoDigits("" + daysDiff));
                                } else if (month == toMonth) {
                                    if (day < toDay) {
                                        yyear.setText("" + padTwoDigits("" + yearsDiff));
                                        mmonth.setText("" + padTwoDigits("" + monthsDiff));
                                        ddays.setText("" + padTwoDigits("" + daysDiff));

                                    } else if (day > toDay) {
                                        yyear.setText("" + padTwoDigits("" + yearsDiff));
                                        mmonth.setText("" + padTwoDigits("" + monthsDiff));
                                        ddays.setText("" + padTwoDigits("" + daysDiff));

                                    } else if (month == toMonth && year == toYear && day == toDay) {
                                        // Identical dates: the text message takes the place of the
                                        // year/month/day row.
                                        diff.setVisibility(View.VISIBLE);
                                        resultLay.setVisibility(View.GONE);
                                        diff.setText("Both are born on the same day");

                                    }

                                }
                            }
                        }
                    } else
                        AppUtils.showToast(age_diff.this, "தேதியை உள்ளிடவும் ");

                }


            }

        });

        // The ads container is hidden when the stored "pur_ads" string equals "yes" and stays
        // visible for any other value.
        LinearLayout ads_lay = findViewById(R.id.ads_lay);
        if (preferenceHelper.getString(this, "pur_ads").equals("yes")) {
            ads_lay.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps AppUtils.padTwoDigits; used for the day and month parts of text checked by isValidDate
     * and for most numbers shown on screen.
     */
    private String padTwoDigits(String value) {
        return AppUtils.padTwoDigits(value);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back key: closes the soft keyboard if some view has focus, then finishes the activity
        // and returns true so the default back handling does not also run; other keys go to the
        // default.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                View view = this.getCurrentFocus();
                if(view!=null)
                {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Up arrow in the action bar: the same keyboard-and-finish steps as the back key, after
        // which super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            View view = this.getCurrentFocus();
            if(view!=null)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 153; on a grant it stores 1 under "permission" and shares the
        // layout for the current mode, the same choice shareResult makes, while a denial or an
        // empty result does nothing.
        switch (requestCode) {
            case 153:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    appStrings.putInt2(this, "permission", 1);

                    if (appStrings.getString2(this, "fess_title").equals("வயதை கணக்கிட")) {
                        shareLayoutAsImage(resultLayoutSecond);
                    } else shareLayoutAsImage(shareLayout);


                }
                break;

        }
    }

    /**
     * Returns true only for non-null text that, after trimming, is exactly as long as the
     * "dd/MM/yyyy" pattern (ten characters) and parses under that pattern.
     */
    public boolean isValidDate(String dateString) {
        if (dateString == null)
            return false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // parse alone reads one-digit fields and ignores trailing text, so this length test is
        // what rejects input such as "5/3/1990", which is eight characters.
        if (dateString.trim().length() != sdf.toPattern().length())
            return false;
        // Non-lenient parsing throws for out-of-range fields, so a day 31 in month 02 or a month
        // 13 is rejected rather than rolled over into a later date.
        sdf.setLenient(false);
        try {
            sdf.parse(dateString.trim());
        } catch (ParseException pe) {
            return false;
        }
        return true;
    }

    /**
     * Shares the single-date output (resultLayoutSecond) or the two-date output (shareLayout) by
     * the same mode test used in onCreate.
     */
    public void shareResult() {

        if (appStrings.getString2(this, "fess_title").equals("வயதை கணக்கிட")) {
            shareLayoutAsImage(resultLayoutSecond);
        } else shareLayoutAsImage(shareLayout);

    }

    /**
     * Captures linearLayout as a JPEG and opens a share chooser; the work is posted to the view's
     * main-thread queue and runs after at least 10 ms, using the size the view has at that moment.
     */
    public void shareLayoutAsImage(final LinearLayout linearLayout) {



        linearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Bitmap size equals the layout's current width and height, and draw renders the
                // layout with its children onto it.
                Bitmap bitmap = Bitmap.createBitmap(linearLayout.getWidth(),
                        linearLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                linearLayout.draw(canvas);
                Environment.getExternalStorageDirectory().toString();

                // Folder under the app-specific external files directory; mkdirs creates any
                // missing parents and does nothing when the folder already exists.
                File folder = new File(getExternalFilesDir(null).toString() + "/Acme/Tamil Calendar");


                folder.mkdirs();

                // Fixed file name: each share deletes and rewrites the same file, so only the
                // latest capture is kept.
                File filePath = new File(folder, "Image-age.jpg");
                if (filePath.exists()) {
                    filePath.delete();
                }
                try {
                    // Written as JPEG at quality 90 out of 100.
                    FileOutputStream out = new FileOutputStream(filePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                    if (filePath.exists()) {
                        // A content URI of the app's FileProvider, which the receiving app may read.
                        Uri attachment = FileProvider.getUriForFile(age_diff.this, getPackageName(), filePath);
                        // getUriForFile above uses the package name as authority, so the app's
                        // declared FileProvider must use that authority and cover this folder, or
                        // the call throws and the catch below only prints it.
                        Intent sendIntent = new Intent();
                        // The read-grant flag lets the receiving app open the content URI; the
                        // MIME type, subject and Tamil text travel with the stream as intent data.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("image/*");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, attachment);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme ஆங்கிலம் - தமிழ் அகராதி");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "உங்கள் வயது, உங்களுக்கும் உங்கள் நெருங்கியவர்களுக்குமான வயது வித்தியாசம் மற்றும் தமிழ் அகராதி பற்றிய தகவல்களை இலவசமாக பெற கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்\nhttps://acme.example/app");

                        // The chooser lets the user pick the receiving app each time instead of
                        // using a default.
                        startActivity(Intent.createChooser(sendIntent, "Share"));
                    }
                } catch (Exception e1) {
                    // Any failure while writing or sharing is printed to the log, and the user
                    // sees no message.
                    e1.printStackTrace();
                }

            }
        },10);
    }
}
