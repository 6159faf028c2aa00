/*
 * Two independent calculators share one screen: the first button gives percent x amount / 100, the
 * second gives part x 100 / total followed by " %". Both read their fields through parse, which
 * turns blank or non-numeric text into null so the click handler can show a toast instead of
 * failing. The action-bar title comes from the "fess_title" preference, the same key UnitActivity
 * writes.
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
import app.units.AmountFormatter;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;

/**
 * Percentage calculator, titled by the stored "fess_title": the percent of an amount, and what
 * percent one amount is of another.
 */
public class Percentage_Activity extends AppCompatActivity {

    AmountFormatter formatter = new AmountFormatter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_percentage_lay);
        getSupportActionBar().setTitle("" + new PrefsHelper().getString2(this, "fess_title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final EditText percentField = (EditText) findViewById(R.id.per_value);
        final EditText amountField = (EditText) findViewById(R.id.per_amount);
        final TextView percentResult = (TextView) findViewById(R.id.per_result);
        final EditText partField = (EditText) findViewById(R.id.per_part);
        final EditText totalField = (EditText) findViewById(R.id.per_total);
        final TextView ratioResult = (TextView) findViewById(R.id.per_result2);

        findViewById(R.id.per_calc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double percent = parse(percentField), amount = parse(amountField);
                if (percent == null || amount == null) {
                    AppUtils.showToast(Percentage_Activity.this, "Enter the values");
                    return;
                }
                // Example: 15 and 200 give 15 x 200 / 100 = 30.
                percentResult.setText(formatter.format(percent * amount / 100, 2, 3));
            }
        });
        findViewById(R.id.per_calc2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double part = parse(partField), total = parse(totalField);
                // A zero total is turned away with the same toast, because part x 100 / 0 in
                // double arithmetic would give Infinity or NaN rather than an error.
                if (part == null || total == null || total == 0) {
                    AppUtils.showToast(Percentage_Activity.this, "Enter the values");
                    return;
                }
                // Example: part 50 of total 200 gives 50 x 100 / 200 = 25, shown with a trailing "
                // %".
                ratioResult.setText(formatter.format(part * 100 / total, 2, 3) + " %");
            }
        });
    }

    /** The field's number, or null when it is empty or not a number. */
    private static Double parse(EditText field) {
        // Empty text reaches parseDouble too: it throws NumberFormatException for "" just as for
        // letters, and the catch turns either into null.
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        // Checked on every resume, so the ad strip stays hidden whenever this screen comes back to
        // the front after "pur_ads" became "yes".
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
    }
}
