/*
 * Shows a tabbed unit converter for the category stored in the "fess_title" preference: Basic,
 * Living, Quantity or Science. createAdapter calls addTab for each unit, which stores a fragment
 * whose "title" argument is the unit name, in step with the titles list. The ViewPager2 adapter
 * builds its pages from those fragments. TabLayoutMediator then labels each tab from titles and
 * takes its icon from that category's array by position. If the preference matches none of the
 * four names, no tabs are added and the pager is empty. onResume hides the ad layout when
 * "pur_ads" is "yes".
 */
package com.ixvemex.smarttools.unitconverter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.prefs.PreferenceHelper;
import app.units.ConverterFragment;
import app.units.InterestFragment;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public class covertActivity extends AppCompatActivity {

    private ViewPager2 pager;
    TabLayout tabLayout;
    /**
     * Every icon array follows the same tab order as its branch in createAdapter and has the same
     * count (5, 5, 4 and 6). For example, Living position 2 is the Interest tab, with t_interest.
     * Changing a branch without its array shifts icons or indexes past the end.
     */
    private int[] basicIcons = {
            R.drawable.t_length,
            R.drawable.t_area,
            R.drawable.t_weight,
            R.drawable.t_volume,
            R.drawable.angleconversion};

    private int[] livingIcons = {
            R.drawable.t_time,
            R.drawable.t_speed,
            R.drawable.t_interest,
            R.drawable.t_temp,
            R.drawable.cookingconversion};

    private int[] quantityIcons = {
            R.drawable.t_fuel,
            R.drawable.t_binary,
            R.drawable.t_blood,
            R.drawable.t_data};

    private int[] scienceIcons = {
            R.drawable.t_work,
            R.drawable.t_density,
            R.drawable.t_pressure,
            R.drawable.t_current,
            R.drawable.powerconversion,
            R.drawable.forceconversion};

    /**
     * These fragments hold each tab's arguments and type; the adapter creates new fragments from
     * them. Index i here matches titles index i.
     */
    private final List<Fragment> fragments = new java.util.ArrayList<>();
    private final java.util.List<String> titles = new java.util.ArrayList<>();
    PrefsHelper prefHelper;
    private FragmentAdapter createAdapter() {


        // The adapter keeps this list reference, so the tabs added below are counted even though
        // they are added after it is built.
        FragmentAdapter adapter = new FragmentAdapter(this, fragments);
        // Only Living uses InterestFragment, at position 2; all other tabs are ConverterFragment.
        if (prefHelper.getString2(this, "fess_title").equals("Basic")) {
            addTab(new ConverterFragment(), "Length");
            addTab(new ConverterFragment(), "Area");
            addTab(new ConverterFragment(), "Weight");
            addTab(new ConverterFragment(), "Volume");
            addTab(new ConverterFragment(), "Angle");
        } else  if (prefHelper.getString2(this, "fess_title").equals("Living")) {
            addTab(new ConverterFragment(), "Time");
            addTab(new ConverterFragment(), "Speed");
            addTab(new InterestFragment(), "Interest");
            addTab(new ConverterFragment(), "Temp");
            addTab(new ConverterFragment(), "Cooking");
        } else  if (prefHelper.getString2(this, "fess_title").equals("Quantity")) {
            addTab(new ConverterFragment(), "Fuel");
            addTab(new ConverterFragment(), "Binary");
            addTab(new ConverterFragment(), "Blood");
            addTab(new ConverterFragment(), "Data");
        } else  if (prefHelper.getString2(this, "fess_title").equals("Science")) {
            addTab(new ConverterFragment(), "Work");
            addTab(new ConverterFragment(), "Density");
            addTab(new ConverterFragment(), "Pressure");
            addTab(new ConverterFragment(), "Current");
            addTab(new ConverterFragment(), "Power");
            addTab(new ConverterFragment(), "Force");
        }

        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_covert_main);

        prefHelper = new PrefsHelper();
        getSupportActionBar().setTitle(""+prefHelper.getString2(this, "fess_title"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        PreferenceHelper helper = new PreferenceHelper();

        String pur_str = helper.getString(this,"pur_ads");

        boolean set_pur ;
        if(pur_str.equals("yes")) {
            set_pur = true;
        } else {
            set_pur = false;
        }

        // Quantity has four tabs and gets fixed equal-width tabs; the other categories, with five
        // or six tabs, scroll sideways.
        if (prefHelper.getString2(this, "fess_title").equals("Quantity")) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        pager = (ViewPager2) findViewById(R.id.viewpager);
        System.out.println("########==========fess_title "+prefHelper.getString2(this, "fess_title"));
        // The adapter must be set before attach below, because TabLayoutMediator.attach needs the
        // pager to have one. createAdapter also fills titles, which onConfigureTab reads.
        pager.setAdapter(createAdapter());

        new TabLayoutMediator(tabLayout, pager,new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Position indexes titles, which addTab filled in the same order as the fragments.
                tab.setText(""+titles.get(position));

                if(prefHelper.getString2(covertActivity.this, "fess_title").equals("Basic")) {
                    tab.setIcon(basicIcons[position]); } else if(prefHelper.getString2(covertActivity.this, "fess_title").equals("Living")) {
                    tab.setIcon(livingIcons[position]); }else if(prefHelper.getString2(covertActivity.this, "fess_title").equals("Quantity")) {
                    tab.setIcon(quantityIcons[position]); }else if(prefHelper.getString2(covertActivity.this, "fess_title").equals("Science")) {
                    tab.setIcon(scienceIcons[position]); }

            }
        }).attach();
    }
    /**
     * Returns a new fragment of each tab's class on every createFragment, carrying the arguments
     * of the instance built up front in addTab.
     */
    public class FragmentAdapter extends FragmentStateAdapter {

        final List<Fragment> fragments;

        public FragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The instanceof check chooses the page class; anything that is not an
            // InterestFragment becomes a ConverterFragment.
            Fragment fragment = fragments.get(position) instanceof InterestFragment ? new InterestFragment() : new ConverterFragment();
            // Copies the template's bundle, so each page gets its own arguments with the same
            // "title".
            fragment.setArguments(new Bundle(fragments.get(position).getArguments()));
            return fragment;
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // The lists do not change after creation, so the position works as a stable item id.
            return position;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
        LinearLayout linearLayout =(LinearLayout) findViewById(R.id.ads_lay);
        PreferenceHelper helper = new PreferenceHelper();
        String pur_str = helper.getString(this,"pur_ads");
        // Checked on every resume, so the ad layout is hidden as soon as "pur_ads" reads "yes".
        if(pur_str.equals("yes")) {
            linearLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Adds to fragments and titles together, which keeps the two lists index-aligned.
     */
    public void addTab( Fragment fragment, String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        fragments.add(fragment);
        titles.add(title);
    }
}
