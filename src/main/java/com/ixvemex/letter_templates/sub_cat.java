/*
 * Lists the sub categories of the main category saved in preferences. onCreate starts a background
 * query, then on the UI thread copies the results into items, inserting "ADS" placeholder rows
 * unless the "add_remove" preference is set, and hands items to SubCatAdapter. items is shared
 * state: the adapter draws it, and the click listener chain reads it by position and sets
 * selectedId. onStop destroys any ad controllers still alive.
 */
package com.ixvemex.letter_templates;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Room_DB.MainApplication;

import java.util.ArrayList;
import java.util.List;

import utils.AppExecutors;
import utils.PreferenceStore;

public class sub_cat extends AppCompatActivity {
    static {
        new ArrayList<String>();
    }
    /**
     * Rows the adapter shows and SampleLoader indexes by click position; it mixes sub category
     * names with "ADS" placeholders.
     */
    ArrayList<String> items = new ArrayList<String>();
    String mainCategory, frontValue;
    TextView headerText;
    ListView listView;
    ad.AdController bannerAd, interstitialAd;
    PreferenceStore prefs = new PreferenceStore();
    SubCatAdapter adapter;
    /**
     * Set by SampleResultRunnable to the first sample found for the tapped row.
     */
    String selectedId;
    Toolbar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the process-wide StrictMode VM policy with one built from an empty builder, so
        // no VM checks run.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_sub_cat);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        listView =(ListView) findViewById(R.id.sublist);
        prefs.getInt(getApplicationContext(), "pos_main");

        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.adslayout);


        mainCategory = prefs.getString(getApplicationContext(), "main_cat_cal");
        frontValue = prefs.getString(getApplicationContext(), "frontval");
        headerText =(TextView) findViewById(R.id.txt);
        // Concatenation turns a null frontValue into the text "null" rather than failing.
        headerText.setText("" + frontValue);


        System.out.println("sub==1 select distinct id,sub from  lettertemp where Category= '" + mainCategory + "'");
        toolbar = (Toolbar)findViewById(R.id.toolbar);

        MainApplication application = ((MainApplication) getApplication());

        AppExecutors.getInstance().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the background executor; items and the adapter are touched only after
                // switching back to the UI thread below.
                final List<String> subCatList = application.getExternalDatabase().letterDao().getSubCategories(mainCategory);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // an ad row goes before the fourth sub category and then before every eighth one
                        int i1 = 3;
                        // With 12 sub categories s0 to s11 and ads on, items becomes s0, s1, s2,
                        // ADS, s3 to s10, ADS, s11: 14 rows, with ads at positions 3 and 12. With
                        // "add_remove" set, the markers still move but no ADS row is added.
                        for (int i = 0; i < subCatList.size(); i++) {
                            if (i1 == i) {
                                if (!prefs.getBoolean( sub_cat.this , "add_remove")) {
                                    items.add("ADS");
                                }
                                items.add(subCatList.get(i));

                                i1 = i + 8;
                            } else {
                                items.add(subCatList.get(i));
                            }
                        }

                        adapter = new SubCatAdapter(getApplicationContext(), items);
                        listView.setAdapter(adapter);
                    }
                });

            }
        });

        // Set before the query finishes; until the adapter is set the list has no rows, so no item
        // click can arrive early.
        listView.setOnItemClickListener(new SubCatItemClickListener(this));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Each controller is destroyed at most once: null ones are skipped, and isDestroyed guards
        // against a second destroy across repeated stops.
        if (bannerAd != null) {
            if (!bannerAd.isDestroyed())
                bannerAd.destroy();
        }
        if (interstitialAd != null) {
            if (!interstitialAd.isDestroyed())
                interstitialAd.destroy();
        }
    }



    public class SubCatAdapter extends BaseAdapter {
        ArrayList<String> items;
        Context context;


        public SubCatAdapter(Context context, ArrayList<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public Object getItem(int position)
        {
            // Returns the position itself, not the row text; the click path reads the text from
            // items instead.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and convertView is ignored, so an ad row's
            // hidden card never carries over to a text row.
            convertView = inflater.inflate(R.layout.listadapter, null);
            Typeface ttfTitle = Typeface.createFromAsset(getAssets(), "georgiabolditalic.ttf");
            TextView tv = (TextView) convertView.findViewById(R.id.listtext);
            ImageView iv = (ImageView) convertView.findViewById(R.id.smile);
            LinearLayout nativeLayout = (LinearLayout) convertView.findViewById(R.id.native_banner);
            CardView cv = (CardView) convertView.findViewById(R.id.card);
            iv.setBackgroundResource(R.drawable.front_icon);

                // Any entry equal to "ADS", including a sub category with that exact name, is
                // drawn as an ad: the native ad goes into native_banner and the card is hidden.
                if (items.get(position).equals("ADS")) {
                    ListActivity.showNativeAd(context, nativeLayout);
                    cv.setVisibility(View.GONE);
                } else {
                    tv.setText(items.get(position));
                    tv.setTypeface(ttfTitle);
                    cv.setVisibility(View.VISIBLE);

                }


            return convertView;
        }


    }
}
