/*
 * Collects the inputs for the bill and hands them on through preferences rather than intent
 * extras: on Calculate it checks that a service type is chosen and units are entered, writes
 * EB_pos, EB_sertype, EB_getunits and EB_getload with PrefsHelper, then starts EBresult_Activity.
 * The load is optional and stored as "0" when left blank.
 */
package com.ixvemex.smarttools.tneb;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;

/**
 * TNEB bill input: the service type, the units consumed and the connected load are stored under
 * the EB_ keys (EB_pos is the tariff 1 to 10) and EBresult_Activity computes the bill from them.
 */
public class EBbill_Activity extends AppCompatActivity {

    /** Index 0 is a prompt; index i (1 to 10) is tariff i of EBresult_Activity. */
    String[] serviceTypes = {"Select Service Type", "Domestic", "Commercial",
            "Public Lighting & Water Supply", "Government Educational Institutions",
            "Private Educational Institutions", "Places of Public Worship", "Cottage & Tiny Industries",
            "Power Looms", "Industries", "Temporary Supply"};
    /**
     * Created in onCreate; used by the click handler to write the EB_ values.
     */
    PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eb_bill_lay);
        getSupportActionBar().setTitle("TNEB Bill Calculator");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        prefs = new PrefsHelper();

        final Spinner serviceSpinner = (Spinner) findViewById(R.id.eb_service);
        // The spinner shows the array as is, so a selected position equals the array index and the
        // tariff number.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, serviceTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serviceSpinner.setAdapter(adapter);
        final EditText unitsField = (EditText) findViewById(R.id.eb_units);
        final EditText loadField = (EditText) findViewById(R.id.eb_load);
        Button calculate = (Button) findViewById(R.id.eb_calculate);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the prompt entry, so any value below 1 means no real service type
                // was chosen.
                int pos = serviceSpinner.getSelectedItemPosition();
                // Units are checked only for being non-blank; the string is stored as typed after
                // trimming.
                String units = unitsField.getText().toString().trim();
                String load = loadField.getText().toString().trim();
                if (pos < 1) {
                    AppUtils.showToast(EBbill_Activity.this, "Select Service Type");
                } else if (units.isEmpty()) {
                    AppUtils.showToast(EBbill_Activity.this, "Enter the Units Consumed");
                } else {
                    // All four values are written before the result screen is started, so it reads
                    // the current inputs, not those of an earlier calculation. Example: choosing
                    // Commercial stores EB_pos 2 and EB_sertype "Commercial".
                    prefs.putInt2(EBbill_Activity.this, "EB_pos", pos);
                    prefs.putString2(EBbill_Activity.this, "EB_sertype", serviceTypes[pos]);
                    prefs.putString2(EBbill_Activity.this, "EB_getunits", units);
                    prefs.putString2(EBbill_Activity.this, "EB_getload", load.isEmpty() ? "0" : load);
                    startActivity(new Intent(EBbill_Activity.this, EBresult_Activity.class));
                }
            }
        });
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
        // The ad strip is hidden on each resume once "pur_ads" is "yes".
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
    }
}
