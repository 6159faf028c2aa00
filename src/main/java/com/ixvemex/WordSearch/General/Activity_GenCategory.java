/*
 * Shows the grid-size picker as a two-column grid of four coloured cards, from 5x5 to 12x12, with
 * an optional medium-rectangle ad. Tapping a card stores its size under the "GRID" preference and
 * opens Activity_GenSubCategory, which reads that value back to choose its levels. Before the list
 * is built, onCreate resets two saved values when "db_move" is 0 and decides ad visibility from
 * the "pur_ads" flags and the network state. It also measures the screen diagonal that the adapter
 * uses to shrink text on small screens.
 */
package com.ixvemex.WordSearch.General;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;
import wordsearch.ThemeColors;

import com.ixvemex.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Activity_GenCategory extends AppCompatActivity {
    ImageView backButton;
    RecyclerView recyclerView;
    RelativeLayout topLayoutCircle,parLayout;
    LinearLayout ads_lay;
    /**
     * Preference accessor shared by onCreate and the adapter's click handler; the "GRID" value it
     * writes is the hand-off to the level list.
     */
    PrefsHelper prefs = new PrefsHelper();
    /**
     * categorySize, gridsize and the first four colorCodes line up by index: position 2 shows
     * "7x7", stores 7 and uses "#512da8". The item count comes from categorySize, so a new size
     * needs a matching gridsize entry and a colour.
     */
    String[] categorySize={"5x5","6x6","7x7","12x12"};
    int gridsize[]=new int[]{5,6,7,12};

    CategoryAdapter categoryAdapter;
    /**
     * Eight colours are listed, but with four cards only indices 0 to 3 are read.
     */
    String[] colorCodes = new String[]{"#d32f2f","#1976d2","#512da8","#00796b","#e64a19","#689f38","#71dcca","#303f9f"};
    /**
     * Set in onCreate before the adapter is attached, so every bind sees the measured value.
     */
    double diagonalInches;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category);
        // While "db_move" reads 0, every visit to this screen resets "movelocal" to 0 and clears
        // "dailytest".
        if(prefs.getInt2(getApplicationContext(),"db_move")==0){
            prefs.putInt2(getApplicationContext(), "movelocal", 0);
            prefs.putString2(getApplicationContext(), "dailytest", "");
        }
        topLayoutCircle = findViewById(R.id.topView);
        parLayout = findViewById(R.id.par_lay);
        // Colours the header and the parent layout from the current theme.
        ThemeColors.applyThemeToViews(getApplicationContext(),topLayoutCircle,parLayout);
        recyclerView = (RecyclerView)findViewById(R.id.category);
        backButton = (ImageView)findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is delayed by 500 ms on the current thread's looper; a second tap
                // inside that time posts another finish.
                final Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
        ads_lay = (LinearLayout)findViewById(R.id.ads_lay);
        // The ad slot is hidden if either preference store has "pur_ads" equal to "yes". Otherwise
        // it is hidden when there is no network, and with a network the banner is requested while
        // the slot keeps its layout visibility until the ad arrives.
        if(!new PreferenceHelper().getString(Activity_GenCategory.this,"pur_ads").equals("yes")) {
            System.out.println("########################pur_adsads_lay.setVisibil");
            if (prefs.getString2(Activity_GenCategory.this, "pur_ads").equals("yes")) {
                System.out.println("############################pur_ads");
                ads_lay.setVisibility(View.GONE);
            } else {
                System.out.println("############################no pur_ads");
                if (!AppUtils.isNetworkAvailable(Activity_GenCategory.this)) {
                    ads_lay.setVisibility(View.GONE);
                } else {
                    loadBannerAd(ads_lay);
                }
            }
        }
        else{
            System.out.println("############################no pur_ads");
            ads_lay.setVisibility(View.GONE);
        }
        // Each axis is converted to inches with its own dpi; int divided by float gives a float.
        // At 720 x 1280 px and 320 dpi both ways that is 2.25 and 4.0 inches, about 4.59 diagonal,
        // above the 4-inch limit, so text keeps its default size.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Screen diagonal in inches
        float x = width/dm.xdpi;
        float y = height/dm.ydpi;
        diagonalInches = Math.sqrt(x*x + y*y);

        categoryAdapter = new CategoryAdapter(Activity_GenCategory.this,categorySize);
        // Two columns, so the four cards form two rows.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(categoryAdapter);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes this screen directly, and the key is still passed to the superclass
            // afterwards.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a new AdView on each call. The listener swaps it into the given layout only on a
     * successful load, removing any earlier child first, so a failed load leaves the slot as it
     * was.
     */
    public void loadBannerAd(final LinearLayout frameLayout) {
        final AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Rectangle_Ad));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                System.out.println("@@@loaded");
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                frameLayout.setVisibility(View.VISIBLE);
                super.onAdLoaded();

            }

        });

        adView.loadAd(adRequest);
    }
    /**
     * Reads the label, size and colour arrays and diagonalInches straight from the enclosing
     * activity; the array handed to the constructor is not kept.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{
        Context context;

        CategoryAdapter(Context context,String[] level){
            this.context = context;
        }

        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_item, parent, false);
            return new CategoryAdapter.CategoryViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final CategoryAdapter.CategoryViewHolder holder, final int position) {
            holder.catNumber.setText(categorySize[position]);
            holder.cardView.setCardBackgroundColor(Color.parseColor(colorCodes[position]));
            // Screens measured at 4 inches or less get an 8sp time label.
            if(diagonalInches<=4){
                holder.time.setTextSize(8f);
            }
            // Every size card is shown unlocked.
            holder.re_lock.setVisibility(View.GONE);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The size must be stored before the next screen starts, because
                    // Activity_GenSubCategory reads "GRID" in onCreate for its title and its
                    // query. For example, tapping "12x12" stores 12.
                    prefs.putInt2(context, "GRID",gridsize[position]);
                    System.out.println("----go gride Activity_GenCategory : "+prefs.getInt2(context,"GRID"));
                    Intent intent = new Intent(context,Activity_GenSubCategory.class);
                    startActivity(intent);

                }
            });
        }




        /**
         * Holds the card's views; binding uses only catNumber, time, cardView and re_lock.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView catNumber,score,time,totalLevels;
            CardView cardView;
            RelativeLayout re_lock;
            CategoryViewHolder(View itemView) {
                super(itemView);
                catNumber = itemView.findViewById(R.id.cat_num);
                totalLevels = itemView.findViewById(R.id.subcount);
                score = itemView.findViewById(R.id.score);
                time = itemView.findViewById(R.id.time);
                cardView = itemView.findViewById(R.id.cat_bg);
                re_lock = itemView.findViewById(R.id.lock);

                ImageView img_complshed= itemView.findViewById(R.id.completed);
            }
        }

        @Override
        public int getItemCount() {
            return categorySize.length;
        }
    }
}
