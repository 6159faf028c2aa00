/*
 * Builds a fixed chart of 13 rows, heights 140 to 200 cm in 5 cm steps, each paired with the
 * weight range for a BMI of 18.5 to 24.9, and shows it in a list. The ad strip is hidden on each
 * resume once the "pur_ads" preference reads "yes".
 */
package com.ixvemex.smarttools;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;

import com.ixvemex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Height and weight chart: for each height from 140 to 200 cm, the weight range of a normal BMI
 * (18.5 to 24.9), the same bands the BMI screen uses.
 */
public class HW_Chart_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_hw_chart);
        getSupportActionBar().setTitle("Height Weight Chart");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ListView listView = (ListView) findViewById(R.id.list);
        // SimpleAdapter copies each row map's "height" and "weight" values into the item layout's
        // R.id.height and R.id.weight views, matched by position in the two arrays.
        listView.setAdapter(new SimpleAdapter(this, chartRows(), R.layout.smart_hw_chart_item,
                new String[]{"height", "weight"}, new int[]{R.id.height, R.id.weight}));
    }

    /**
     * Weight for a BMI is BMI times height in metres squared. For 170 cm: 1.7 x 1.7 = 2.89, so
     * 18.5 x 2.89 = 53.465 and 24.9 x 2.89 = 71.961, shown as "53.5 - 72.0 kg".
     */
    static List<HashMap<String, String>> chartRows() {
        List<HashMap<String, String>> rows = new ArrayList<>();
        for (int cm = 140; cm <= 200; cm += 5) {
            double metres = cm / 100.0;
            HashMap<String, String> row = new HashMap<>();
            row.put("height", cm + " cm");
            // Locale.US keeps the decimal separator a dot whatever the device language.
            row.put("weight", String.format(Locale.US, "%.1f - %.1f kg", 18.5 * metres * metres, 24.9 * metres * metres));
            rows.add(row);
        }
        return rows;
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
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
    }
}
