/*
 * Joins day, month and year from three fields into dd/MM/yyyy. On the button press it shifts that
 * date by the entered number of days with Calendar and shows the result with its weekday. Bad
 * input stops at a toast and leaves the last result in place. onResume hides the ad row when
 * pur_ads is "yes", so the check runs again each time the screen returns to the front.
 */
package com.ixvemex.smarttools;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;

import com.ixvemex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date plus days: a date (dd/MM/yyyy) and a number of days (negative goes back) give the
 * resulting date and its weekday.
 */
public class Dateplus_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_dateplus_lay);
        getSupportActionBar().setTitle("Date Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final EditText dayField = (EditText) findViewById(R.id.from_day);
        final EditText monthField = (EditText) findViewById(R.id.from_month);
        final EditText yearField = (EditText) findViewById(R.id.from_year);
        final EditText daysField = (EditText) findViewById(R.id.days_txt);
        final TextView resultText = (TextView) findViewById(R.id.result_date);

        findViewById(R.id.nextbutt1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                // Strict parsing rejects dates such as 31/02/2020 instead of rolling them into
                // March.
                format.setLenient(false);
                Calendar calendar = Calendar.getInstance();
                int days;
                try {
                    // Day and month pass through padTwoDigits before the three parts are joined
                    // with slashes to fit the pattern.
                    calendar.setTime(format.parse(AppUtils.padTwoDigits(dayField.getText().toString()) + "/"
                            + AppUtils.padTwoDigits(monthField.getText().toString()) + "/" + yearField.getText().toString()));
                    // The number of days may be negative; for example, 01/03/2024 with -1 gives
                    // 29-02-2024 (Thursday).
                    days = Integer.parseInt(daysField.getText().toString());
                } catch (ParseException | NumberFormatException e) {
                    AppUtils.showToast(Dateplus_MainActivity.this, "தேதியை சரிபார்க்கவும் ");
                    return;
                }
                // add carries across month and year ends, so 30/12/2023 plus 5 gives 04-01-2024.
                calendar.add(Calendar.DAY_OF_MONTH, days);
                // EEEE gives the full weekday name in the device's default locale.
                resultText.setText(new SimpleDateFormat("dd-MM-yyyy (EEEE)").format(calendar.getTime()));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen and goes back to the one below it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        // This only ever hides the row; otherwise it keeps the visibility set in the layout.
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
    }
}
