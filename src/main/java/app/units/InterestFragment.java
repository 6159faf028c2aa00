/*
 * Computes simple or compound interest on a principal over the gap between two typed dates. Two
 * tabs pick the mode. The next button checks that every field is filled and that both dates are
 * real and in order. It then passes the dates to the shared DateDifference and calls
 * calculateSimple or calculateCompound by tab position. Each calculation recomputes the gap, turns
 * 30 or more leftover days into a month, fills the date and amount views and shows only its own
 * result layout. Changing tab hides every result layout again.
 */
package app.units;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.ixvemex.R;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public class InterestFragment extends Fragment {
    TabLayout tabLayout;
    LinearLayout dateLayout;
    LinearLayout compoundResultLayout;
    TextView nextButton;
    LinearLayout simpleResultLayout;
    AppCompatEditText principalEditText;
    AppCompatEditText interestEditText;
    EditText fromDayEditText;
    EditText fromMonthEditText;
    EditText fromYearEditText;
    EditText toDayEditText;
    EditText toMonthEditText;
    EditText toYearEditText;
    TextView yearText;
    TextView monthText;
    TextView dayText;
    TextView interestResultText;
    TextView principalAmountText;
    TextView interestAmountText;
    TextView totalAmountText;
    /**
     * Reused on every click. The setters and the three compute calls overwrite all its fields each
     * time, so one result never carries into the next.
     */
    DateDifference dateDifference = new DateDifference();
    /**
     * Every amount on this screen is formatted with type 0 and at most two decimals.
     */
    AmountFormatter formatter = new AmountFormatter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.smart_fragment_interst, container, false);
        tabLayout =view.findViewById(R.id.tabs);
        nextButton =view.findViewById(R.id.nextbutt1);
        principalEditText =view.findViewById(R.id.amt_txt);
        interestEditText =view.findViewById(R.id.int_txt);
        fromDayEditText =view.findViewById(R.id.from_day);
        fromMonthEditText =view.findViewById(R.id.from_month);
        fromYearEditText =view.findViewById(R.id.from_year);
        toDayEditText =view.findViewById(R.id.to_day);
        toMonthEditText =view.findViewById(R.id.to_month);
        toYearEditText =view.findViewById(R.id.to_year);
        yearText=view.findViewById(R.id.year_txt);
        monthText=view.findViewById(R.id.month_txt);
        dayText=view.findViewById(R.id.day_txt);
        interestResultText=view.findViewById(R.id.int_res);
        principalAmountText=view.findViewById(R.id.p_amt);
        interestAmountText=view.findViewById(R.id.in_amt);
        totalAmountText=view.findViewById(R.id.tot_amt);
        dateLayout=view.findViewById(R.id.layyyy);
        compoundResultLayout=view.findViewById(R.id.c_result);
        simpleResultLayout=view.findViewById(R.id.s_result);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are added in this order, so position 0 is simple interest and position 1 is
        // compound interest. The click handler relies on that order.
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.simple).setText("Simple Interest"));
        tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.compount).setText("Compound Interest"));
        // All result views stay hidden until a calculation succeeds.
        dateLayout.setVisibility(View.GONE);
        compoundResultLayout.setVisibility(View.GONE);
        simpleResultLayout.setVisibility(View.GONE);
        // Moves focus to the month field once the day field holds two characters, so a date can be
        // typed without tapping each box. The same rule links month to year below and applies to
        // the end date fields. The year fields have no watcher.
        fromDayEditText.addTextChangedListener(new TextWatcher()
        {

            public void afterTextChanged(Editable s)
            {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(fromDayEditText.getText().toString().length()==2)
                {
                    fromMonthEditText.requestFocus();
                }
            }
        });


        fromMonthEditText.addTextChangedListener(new TextWatcher()
        {

            public void afterTextChanged(Editable s)
            {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(fromMonthEditText.getText().toString().length()==2)
                {
                    fromYearEditText.requestFocus();
                }
            }
        });

        toDayEditText.addTextChangedListener(new TextWatcher()
        {

            public void afterTextChanged(Editable s)
            {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(toDayEditText.getText().toString().length()==2)
                {
                    toMonthEditText.requestFocus();
                }
            }
        });


        toMonthEditText.addTextChangedListener(new TextWatcher()
        {

            public void afterTextChanged(Editable s)
            {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(toMonthEditText.getText().toString().length()==2)
                {
                    toYearEditText.requestFocus();
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Hides every result on a tab change so figures from the other mode are not left
                // on screen. The typed inputs are kept.
                dateLayout.setVisibility(View.GONE);
                compoundResultLayout.setVisibility(View.GONE);
                simpleResultLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks run in this order: principal, rate, all three start fields, all three end
                // fields, then date validity and ordering. The first failure shows one toast and
                // stops.
                if (principalEditText.getText().toString().equals("")) {
                    AppUtils.showToast(getActivity(), "Please enter the Principle Amount");
                } else if (interestEditText.getText().toString().equals("")) {
                    AppUtils.showToast(getActivity(), "Please enter the Interest Amount");
                } else if (fromYearEditText.getText().toString().length() > 0 && fromMonthEditText.getText().toString().length() > 0 && fromDayEditText.getText().toString().length() > 0) {
                    if (toYearEditText.getText().toString().length() > 0 && toMonthEditText.getText().toString().length() > 0 && toDayEditText.getText().toString().length() > 0) {

                        // Hides the soft keyboard so the result layouts are not covered.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nextButton.getWindowToken(), 0);
                        int sDay = Integer.parseInt(fromDayEditText.getText().toString());
                        int sMonth = Integer.parseInt(fromMonthEditText.getText().toString());
                        int sYear = Integer.parseInt(fromYearEditText.getText().toString());
                        int eDay = Integer.parseInt(toDayEditText.getText().toString());
                        int eMonth = Integer.parseInt(toMonthEditText.getText().toString());
                        int eYear = Integer.parseInt(toYearEditText.getText().toString());
                        // isValidDate needs the dd/MM/yyyy shape. A day typed as 5 instead of 05
                        // parses as a number above but is still reported as an invalid date.
                        if (!isValidDate(fromDayEditText.getText().toString() + "/" + fromMonthEditText.getText().toString() + "/" + fromYearEditText.getText().toString())) {

                            AppUtils.showToast(getActivity(), "Invalid Starting Date");
                        } else if (!isValidDate(toDayEditText.getText().toString() + "/" + toMonthEditText.getText().toString() + "/" + toYearEditText.getText().toString())) {
                            AppUtils.showToast(getActivity(), "Invalid Ending Date");
                        } else if (sDay > eDay && sMonth >= eMonth && sYear >= eYear) {
                            AppUtils.showToast(getActivity(), "Invalid Starting Date");
                        } else if (sYear > eYear) {
                            AppUtils.showToast(getActivity(), "Invalid Starting Year");
                        } else if (sMonth > eMonth && sYear >= eYear) {
                            AppUtils.showToast(getActivity(), "Invalid Starting Month");
                        } else {
                            // Dates go in as year, month, day, the order the setters take.
                            dateDifference.setStartDate(sYear, sMonth, sDay);
                            dateDifference.setEndDate(eYear, eMonth, eDay);
                            if (tabLayout.getSelectedTabPosition() == 0) {
                                calculateSimple();
                            } else {
                                calculateCompound();
                            }

                        }

                    } else {
                        AppUtils.showToast(getActivity(), "Please enter the Ending Date");
                    }

                } else {
                    AppUtils.showToast(getActivity(), "Please enter the Starting Date");
                }
            }
        });

        return view;

    }


    /**
     * Gets the gap, counts both end days and turns 30 or more days into a month. It then shows the
     * principal times (1 + rate/100) raised to whole months / 12. The shown figure is therefore
     * the full amount due, not the interest alone. Leftover days are displayed but do not enter
     * the exponent.
     */
    public void calculateCompound() {
        float principle = Float.valueOf(principalEditText.getText().toString());
        // Both text fields are known to be non-empty here because the click handler checked them
        // first.
        float rateOfInterest = Float.valueOf(interestEditText.getText().toString());

        // The order matters because computeMonths and computeDays adjust the values set by the
        // step before them.
        dateDifference.computeYears();
        dateDifference.computeMonths();
        dateDifference.computeDays();
        String calculatedDate = dateDifference.getResult();
        // The gap comes back as one years/months/days string and is split on the slash into three
        // ints again.
        StringTokenizer st = new StringTokenizer(calculatedDate, "/");
        String Syears = st.nextToken();
        String Smonths = st.nextToken();
        String Sdays = st.nextToken();
        int days = Integer.parseInt(Sdays);
        int months = Integer.parseInt(Smonths);
        int years = Integer.parseInt(Syears);
        // Adds one so both the start and end day count. For example, 01/01/2020 to 31/01/2020
        // gives 30 + 1 = 31 days, which the second branch shows as 0 years, 1 month, 1 day.
        days = days + 1;
        // With 11 months, 30 or more days complete a year and the months show 0. For example,
        // 0/11/30 becomes 1 year, 0 months and 0 days.
        if (days >= 30 && months == 11) {
            years = years + 1;
            String Dyears = String.valueOf(years);
            String Ddays = days - 30 + "";
            float totalmonths = Float.valueOf(years * 12);
            double interest;
            // Example: principal 1000, rate 10 and 2 whole years give 1000 × 1.1² = 1210, shown as
            // 1,210.
            interest = (Math.pow((1 + (rateOfInterest / 100)), (totalmonths / 12))) * principle;
            yearText.setText(Dyears + "");
            monthText.setText(0 + "");
            dayText.setText(Ddays + "");
            String value = formatter.format((interest), 2, 0);
            interestResultText.setText(value + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.GONE);
            compoundResultLayout.setVisibility(View.VISIBLE);


        } else if (days >= 30 && months < 11 && years == 0) {
            // years is 0 in this branch, so the exponent is just months / 12.
            months = months + 1;
            String Dyears = String.valueOf(0);
            String Dmonths = String.valueOf(months);
            String Ddays = days - 30 + "";
            double interest;
            interest = (Math.pow((1 + (rateOfInterest / 100)), Float.valueOf(months) / 12)) * principle;
            yearText.setText(Dyears + "");
            monthText.setText(Dmonths + "");
            dayText.setText(Ddays + "");
            String value = formatter.format((interest), 2, 0);
            interestResultText.setText(value + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.GONE);
            compoundResultLayout.setVisibility(View.VISIBLE);


        } else if (days >= 30 && months < 11 && years > 0) {
            months = months + 1;
            // The exponent counts all whole months as a fraction of a year. For example, 1 year
            // and 5 months gives 17 / 12.
            float totalmonths = Float.valueOf(years * 12 + months);
            String Dmonths = String.valueOf(months);
            String Dyears = String.valueOf(years);
            String Ddays = days - 30 + "";
            double interest;
            interest = (Math.pow((1 + (rateOfInterest / 100)), (totalmonths / 12))) * principle;
            yearText.setText(Dyears + "");
            monthText.setText(Dmonths + "");
            dayText.setText(Ddays + "");
            String value = formatter.format((interest), 2, 0);
            interestResultText.setText(value + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.GONE);
            compoundResultLayout.setVisibility(View.VISIBLE);


        } else if (days <= 29 && months <= 11 && years == 0) {
            // With fewer than 30 days, the counts are shown unchanged and only months enter the
            // exponent. With 0 months the shown amount equals the principal.
            String Ddays = String.valueOf(days);
            String Dmonths = String.valueOf(months);
            String Dyears = String.valueOf(years);
            double interest;
            interest = (Math.pow((1 + (rateOfInterest / 100)), Float.valueOf(months) / 12)) * principle;
            yearText.setText(Dyears + "");
            monthText.setText(Dmonths + "");
            dayText.setText(Ddays + "");
            String value = formatter.format((interest), 2, 0);
            interestResultText.setText(value + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.GONE);
            compoundResultLayout.setVisibility(View.VISIBLE);


        } else if (days <= 29 && months <= 11 && years > 0) {
            String Ddays = String.valueOf(days);
            String Dmonths = String.valueOf(months);
            String Dyears = String.valueOf(years);
            float totalmonths = Float.valueOf(years * 12 + months);
            double interest;
            interest = (Math.pow((1 + (rateOfInterest / 100)), (totalmonths / 12))) * principle;
            yearText.setText(Dyears + "");
            monthText.setText(Dmonths + "");
            dayText.setText(Ddays + "");
            String value = formatter.format((interest), 2, 0);
            interestResultText.setText(value + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.GONE);
            compoundResultLayout.setVisibility(View.VISIBLE);


        }


    }

    /**
     * Accepts only a dd/MM/yyyy date. The trimmed text must be exactly as long as the pattern, 10
     * characters, and a strict parse must succeed. Both 31/02/2021 and 5/3/2021 return false.
     */
    public boolean isValidDate(String inDate) {

        if (inDate == null) {

            return false;
        }

        //set the format to use as a constructor argument
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        // The length check catches short fields that a strict parse alone would accept, such as
        // 5/3/2021.
        if (inDate.trim().length() != dateFormat.toPattern().length()) {

            return false;
        }

        // Strict mode rejects out-of-range day or month values instead of rolling them into the
        // next month.
        dateFormat.setLenient(false);

        try {
            //parse the inDate parameter
            dateFormat.parse(inDate.trim());
        } catch (ParseException pe) {
            return false;
        }
        return true;
    }

    /**
     * Charges a monthly rate of rate / 12 percent on the principal for every whole month of the
     * gap. In the branches with fewer than 30 leftover days, it also adds one thirtieth of a
     * month's interest per day. It fills the principal, interest and total views and shows the
     * simple result layout.
     */
    public void calculateSimple() {
        float principle = Float.valueOf(principalEditText.getText().toString());
        float rateOfInterest = Float.valueOf(interestEditText.getText().toString());
        // Spreads the annual rate over 12 months, so 12 becomes 1 percent per month.
        float smppleRate = rateOfInterest / 12;
        dateDifference.computeYears();
        dateDifference.computeMonths();
        dateDifference.computeDays();
        String calculatedDate = dateDifference.getResult();
        StringTokenizer st = new StringTokenizer(calculatedDate, "/");
        String Syears = st.nextToken();
        String Smonths = st.nextToken();
        String Sdays = st.nextToken();
        int days = Integer.parseInt(Sdays);
        int months = Integer.parseInt(Smonths);
        int years = Integer.parseInt(Syears);
        // Counts both end days, as in calculateCompound.
        days = days + 1;

        String Dyears, Dmonths, Ddays;
        // Uses the same rounding as calculateCompound: 30 or more days make a month, and with 11
        // months a full year. In these first three branches the leftover days - 30 are shown but
        // not charged.
        if (days >= 30 && months == 11) {
            years = years + 1;
            Dyears = String.valueOf(years);
            Ddays = days - 30 + "";
            float totalmonths = Float.valueOf(years * 12);
            double interest;
            interest = (double) ((principle) * (smppleRate / 100)) * (totalmonths);
            // The principal shown is parsed from the typed text as a whole number, while the total
            // adds the float principal.
            String cPrincipal = formatter.formatLong(Long.valueOf(principalEditText.getText().toString()), 2, 0);
            String cInterest = formatter.format((interest), 2, 0);
            String cTotal = formatter.format((principle + interest), 2, 0);
            yearText.setText(Dyears + "");
            monthText.setText(0 + "");
            dayText.setText(Ddays + "");
            principalAmountText.setText(cPrincipal + "");
            interestAmountText.setText(cInterest + "");
            totalAmountText.setText(cTotal + "");

            // Only the simple result layout is shown; the compound one is hidden.
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.VISIBLE);
            compoundResultLayout.setVisibility(View.GONE);

        } else if (days >= 30 && months < 11 && years == 0) {
            months = months + 1;
            Dyears = String.valueOf(0);
            Dmonths = String.valueOf(months);
            Ddays = days - 30 + "";
            double interest;
            interest = (double) ((principle) * (smppleRate / 100)) * (Float.valueOf(months));
            String cPrincipal = formatter.formatLong(Long.valueOf(principalEditText.getText().toString()), 2, 0);
            String cInterest = formatter.format((interest), 2, 0);
            String cTotal = formatter.format((principle + interest), 2, 0);
            yearText.setText(Dyears + "");
            monthText.setText(Dmonths + "");
            dayText.setText(Ddays + "");
            principalAmountText.setText(cPrincipal + "");
            interestAmountText.setText(cInterest + "");
            totalAmountText.setText(cTotal + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.VISIBLE);
            compoundResultLayout.setVisibility(View.GONE);

        } else if (days >= 30 && months < 11 && years > 0) {
            Ddays = days - 30 + "";
            months = months + 1;
            float totalmonths = Float.valueOf(years * 12 + months);
            Dmonths = String.valueOf(months);
            Dyears = String.valueOf(years);

            double interest;
            interest = (double) ((principle) * (smppleRate / 100)) * (totalmonths);
            String cPrincipal = formatter.formatLong(Long.valueOf(principalEditText.getText().toString()), 2, 0);
            String cInterest = formatter.format((interest), 2, 0);
            String cTotal = formatter.format((principle + interest), 2, 0);
            yearText.setText(Dyears + "");
            monthText.setText(Dmonths + "");
            dayText.setText(Ddays + "");
            principalAmountText.setText(cPrincipal + "");
            interestAmountText.setText(cInterest + "");
            totalAmountText.setText(cTotal + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.VISIBLE);
            compoundResultLayout.setVisibility(View.GONE);

        } else if (days <= 29 && months <= 11 && years == 0) {
            Ddays = String.valueOf(days);
            Dmonths = String.valueOf(months);
            Dyears = String.valueOf(years);
            double interest = 0;
            float totalmonths = Float.valueOf(months);
            // Adds whole months plus each day at a thirtieth of the monthly interest. For example,
            // principal 12000 at 12 percent is 120 a month and 4 a day, so 2 months and 10 days
            // give 240 + 40 = 280 and a total of 12,280.
            interest = (((double) (principle * (smppleRate / 100)) * totalmonths) + ((double) (principle * (smppleRate / 100)) / 30) * days);
            String cPrincipal = formatter.formatLong(Long.valueOf(principalEditText.getText().toString()), 2, 0);
            String cInterest = formatter.format(interest, 2, 0);
            String cTotal = formatter.format((principle + interest), 2, 0);
            yearText.setText(Dyears + "");
            monthText.setText(Dmonths + "");
            dayText.setText(Ddays + "");
            principalAmountText.setText(cPrincipal + "");
            interestAmountText.setText(cInterest + "");
            totalAmountText.setText(cTotal + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.VISIBLE);
            compoundResultLayout.setVisibility(View.GONE);

        } else if (days <= 29 && months <= 11 && years > 0) {
            Ddays = String.valueOf(days);
            Dyears = String.valueOf(years);
            Dmonths = String.valueOf(months);
            double interest;
            // Includes the whole years in the month count. With the same figures, 1 year, 2 months
            // and 10 days give 14 × 120 + 10 × 4 = 1720 and a total of 13,720.
            float totalmonths = Float.valueOf(years * 12 + months);
            interest = (((double) (principle * (smppleRate / 100)) * totalmonths) + ((double) (principle * (smppleRate / 100)) / 30) * days);
            String cPrincipal = formatter.formatLong(Long.valueOf(principalEditText.getText().toString()), 2, 0);
            String cInterest = formatter.format((interest), 2, 0);
            String cTotal = formatter.format((principle + interest), 2, 0);
            yearText.setText(Dyears + "");
            monthText.setText(Dmonths + "");
            dayText.setText(Ddays + "");
            principalAmountText.setText(cPrincipal + "");
            interestAmountText.setText(cInterest + "");
            totalAmountText.setText(cTotal + "");
            dateLayout.setVisibility(View.VISIBLE);
            simpleResultLayout.setVisibility(View.VISIBLE);
            compoundResultLayout.setVisibility(View.GONE);

        }

    }


}
