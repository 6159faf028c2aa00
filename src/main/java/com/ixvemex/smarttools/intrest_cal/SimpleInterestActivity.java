/*
 * Validates three fields, converts the time to years, computes simple interest as principal x rate
 * x years / 100 and renders the inputs and results as an HTML table in a WebView inflated into
 * resultLayout. The years/months radio group sets timeMode along with the hint, toast text and
 * table label used for the time field, and clears any shown result so a table does not stay up
 * under the other time unit.
 */
package com.ixvemex.smarttools.intrest_cal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;

import com.ixvemex.R;

/**
 * Simple interest: principal, annual rate in % and time in years or months give the interest
 * (P x R x T / 100) and the total, shown as a table like the other interest calculators.
 */
public class SimpleInterestActivity extends AppCompatActivity {

    EditText principalField, interestField, timeField;
    RadioGroup radioGroup;
    RelativeLayout resultLayout;
    /**
     * 1 means the time field holds years, 2 months; calculate divides by 12 only for 2.
     */
    int timeMode = 1;
    String timeHint = "Enter Number Of Years";
    String timeLabel = "Number Of Years";

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_simple_interest);
        // The action bar is hidden; the layout's back-arrow image calls onBackPressed, which just
        // finishes the activity.
        getSupportActionBar().hide();
        principalField = (EditText) findViewById(R.id.e_principal);
        interestField = (EditText) findViewById(R.id.e_intrest);
        timeField = (EditText) findViewById(R.id.e_time);
        radioGroup = (RadioGroup) findViewById(R.id.radio_time);
        resultLayout = (RelativeLayout) findViewById(R.id.result_relative);
        Button calculateButton = (Button) findViewById(R.id.calculate);
        findViewById(R.id.imgbackarrow).setOnClickListener((v) -> onBackPressed());

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_years) {
                    timeMode = 1;
                    timeField.setHint("Number of Years");
                    timeHint = "Enter Number Of Years";
                    timeLabel = "Number Of Years";
                } else if (checkedId == R.id.radio_months) {
                    timeMode = 2;
                    timeField.setHint("Number of Months");
                    timeHint = "Enter Number Of Months";
                    timeLabel = "Number Of Months";
                }
                // Clearing the result here keeps an old table from standing beside the newly
                // chosen time unit.
                resultLayout.removeAllViews();
            }
        });

        calculateButton.setOnClickListener((v) -> calculate());
    }

    /**
     * Accepts text of at most maxLength characters that is not blank, not a lone ".", and parses
     * to 0.01 or more, so zero and negative values are refused. The length test comes first, so an
     * overlong entry is refused before any parsing.
     */
    private boolean isAmount(EditText field, int maxLength) {
        String text = field.getText().toString();
        return text.length() <= maxLength && text.trim().length() != 0 && !text.equals(".")
                && Float.parseFloat(text) >= 0.01;
    }

    private void calculate() {
        // Each field is checked in turn; the first failing one gets focus and a toast, and nothing
        // is calculated. The limits are 10 characters for the principal, 5 for the rate and 3 for
        // the time.
        if (!isAmount(principalField, 10)) {
            principalField.requestFocus();
            Toast.makeText(this, "Enter Principal Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isAmount(interestField, 5)) {
            interestField.requestFocus();
            Toast.makeText(this, "Enter Annual Interest Rate in (%)", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isAmount(timeField, 3)) {
            timeField.requestFocus();
            Toast.makeText(this, timeHint, Toast.LENGTH_SHORT).show();
            return;
        }
        float principal = Float.parseFloat(principalField.getText().toString());
        float rate = Float.parseFloat(interestField.getText().toString());
        float time = Float.parseFloat(timeField.getText().toString());
        // Example: principal 10000, rate 8 and 18 months give years = 1.5 and interest = 10000 x 8
        // x 1.5 / 100 = 1200, so the table shows a total of 11200.00.
        float years = timeMode == 2 ? time / 12 : time;
        float interest = principal * rate * years / 100;

        // Money and rate are printed with two decimals; the time row shows the text exactly as
        // typed, under the label of the current mode.
        String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px><b>Simple Interest</caption>"
                + "<tr><td><b>Principal Amount</td><td>\u20b9 " + String.format("%.2f", principal) + "</td></tr>"
                + "<tr><td><b>Annual Interest</td><td>" + String.format("%.2f", rate) + " %</td></tr>"
                + "<tr><td><b>" + timeLabel + "</td><td>" + timeField.getText().toString() + "</td></tr>"
                + "<tr><td><b>Total interest</td><td><b>\u20b9 " + String.format("%.2f", interest) + "</td></tr>"
                + "<tr><td><b>Total Amount</td><td><b>\u20b9 " + String.format("%.2f", principal + interest) + "</td></tr>"
                + "</table></body></html>";
        showResult(html);
    }

    public void showResult(String value) {
        // Removing old views first leaves at most one result view at a time.
        resultLayout.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.share_print, null);
        resultLayout.addView(view);
        // The share icon of the inflated layout is hidden; only the table is shown.
        view.findViewById(R.id.imgshare).setVisibility(View.GONE);
        WebView webView = (WebView) view.findViewById(R.id.anspart);
        webView.loadDataWithBaseURL("same://ur/l/tat/does/not/work/simple", value, "text/html", "UTF-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adsView = (LinearLayout) findViewById(R.id.ads_lay);
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            adsView.setVisibility(View.GONE);
        }
    }
}
