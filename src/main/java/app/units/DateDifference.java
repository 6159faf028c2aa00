/*
 * Splits the gap between a start and an end date into years, months and days, counting every month
 * as 30 days. After both setters, call computeYears, computeMonths and computeDays in that order.
 * Each step overwrites its own field and may then borrow from the field set by the step before.
 * getResult joins the three values as years/months/days.
 */
package app.units;

public class DateDifference {

    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;
    int years,months,days;


    /**
     * Borrows 30 days when the end day is earlier. For example, day 15 to day 10 gives -5 + 30 =
     * 25 and takes back one month. No month is taken when both months are equal, because
     * computeMonths already set 11 for that case.
     */
    public void computeDays() {
        //get days difference
        if (endDay >= startDay) {
            days = endDay - startDay;

        } else {
            days = (endDay - startDay);
            days = days + 30;

            if (endMonth != startMonth) {
                months = months - 1;
            }
        }
    }

    //getting months difference
    public void computeMonths() {
        if (endMonth > startMonth) {
            months = endMonth - startMonth;
        }
        //if the inputted year or month comes first, then assume it as in between two years(subtract '1' from year difference and set month difference as below)
        else {
            months = endMonth - startMonth;
            if (endMonth == startMonth && endDay < startDay) {
                months = 11;
                years = years - 1;
            }
            if (endYear != startYear && endMonth != startMonth) {
                months = months + 12;
                years = years - 1;
            }
        }
    }

    public void computeYears() {
        years = endYear - startYear;
    }

    public void setEndDate(int endyear, int endmonth, int endday) {
        this.endYear = endyear;
        this.endMonth = endmonth;
        this.endDay = endday;
    }

    public String getResult() {
        return this.years + "/" + this.months + "/" + this.days;
    }


    public void setStartDate(int syear, int smonth, int sday) {
        this.startYear = syear;
        this.startMonth = smonth;
        this.startDay = sday;
    }

}
