/*
 * On the button press, parses three decimal fields and works out litres as distance over mileage
 * and cost as litres times price, both shown to two decimals. An unparsable field, or a mileage of
 * zero or less, stops at a toast and leaves the earlier results showing. onResume hides the ad row
 * when pur_ads is "yes".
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

/**
 * Fuel cost of a trip: distance in km, mileage in km per litre and the price of a litre give the
 * litres needed and their cost.
 */
public class Fuelcost_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_fuel_lay);
        getSupportActionBar().setTitle("Fuel Cost Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final EditText distanceField = (EditText) findViewById(R.id.fuel_distance);
        final EditText mileageField = (EditText) findViewById(R.id.fuel_mileage);
        final EditText priceField = (EditText) findViewById(R.id.fuel_price);
        final TextView litresText = (TextView) findViewById(R.id.fuel_litres);
        final TextView costText = (TextView) findViewById(R.id.fuel_cost);

        findViewById(R.id.fuel_calc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double distance, mileage, price;
                try {
                    distance = Double.parseDouble(distanceField.getText().toString());
                    mileage = Double.parseDouble(mileageField.getText().toString());
                    price = Double.parseDouble(priceField.getText().toString());
                } catch (NumberFormatException e) {
                    AppUtils.showToast(Fuelcost_Activity.this, "Enter the distance, mileage and fuel price");
                    return;
                }
                // Mileage is the divisor: zero would give Infinity and a negative value a negative
                // amount, so both are refused.
                if (mileage <= 0) {
                    AppUtils.showToast(Fuelcost_Activity.this, "Enter the mileage");
                    return;
                }
                // For example, 300 km at 15 km per litre needs 20 L, and at 102.5 a litre that
                // costs 2050.00.
                double litres = distance / mileage;
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                litresText.setText(String.format("%.2f L", litres));
                costText.setText(String.format("\u20b9 %.2f", litres * price));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen.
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
