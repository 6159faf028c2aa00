package calendar;

import app.units.DateDifference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Age from a date of birth to today, in years, months and days ("y/m/d" from getResult), counted
 * the way DateDifference counts. Months are zero-based, as Calendar gives them.
 */
public class TamilCalendar extends DateDifference {

    /** Today as dd-MM-yyyy. */
    public String getCurrentDate() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    public void setDateOfBirth(int year, int month, int day) {
        setStartDate(year, month, day);
        Calendar today = Calendar.getInstance();
        setEndDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public void calculateYear() {
        computeYears();
    }

    public void calculateMonth() {
        computeMonths();
    }

    public void calculateDay() {
        computeDays();
    }
}
