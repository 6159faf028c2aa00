/*
 * Menu of four unit groups. Each tap goes through openGroup, which first stores the group name
 * under "fess_title" and then starts covertActivity with a slide-in animation, so the converter is
 * launched after the name has been written.
 */
package com.ixvemex.smarttools.unitconverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;

/**
 * The unit converter's groups. A tapped group is stored as "fess_title" (Basic, Living, Quantity
 * or Science), which covertActivity reads to build its tabs.
 */
public class UnitActivity extends AppCompatActivity {

    PrefsHelper prefHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_unit_main);
        getSupportActionBar().setTitle("Unit Converter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        prefHelper = new PrefsHelper();

        // Each view passes its own group name; these four strings are the only values this screen
        // stores under the key.
        findViewById(R.id.unit_basic).setOnClickListener((v) -> openGroup("Basic"));
        findViewById(R.id.unit_living).setOnClickListener((v) -> openGroup("Living"));
        findViewById(R.id.unit_quantity).setOnClickListener((v) -> openGroup("Quantity"));
        findViewById(R.id.unit_science).setOnClickListener((v) -> openGroup("Science"));
    }

    private void openGroup(String group) {
        // Written before startActivity so the key already holds the new group when the next screen
        // starts.
        prefHelper.putString2(this, "fess_title", group);
        startActivity(new Intent(this, covertActivity.class));
        // Called right after startActivity so the slide animation replaces the default transition
        // for this launch.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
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
