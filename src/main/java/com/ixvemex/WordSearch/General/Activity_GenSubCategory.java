/*
 * Lists the levels for the grid size saved under "GRID". onCreate measures the screen and then
 * calls loadLevels, which queries the wordsearch table for that gameId, collects each row's
 * levelId, gives each row a palette colour and attaches a ListView adapter. Tapping a card either
 * keeps or clears the saved "Exit" state for that grid and level, stores the level under "LEVEL"
 * and opens Activity_General. onResume re-checks the ad flag, resets the title and refreshes the
 * list, so it relies on loadLevels having created the adapter during onCreate.
 */
package com.ixvemex.WordSearch.General;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrefsHelper;
import wordsearch.DataBaseHelper;
import wordsearch.PrefsStore;
import wordsearch.ThemeColors;

import com.ixvemex.R;

import java.util.ArrayList;

public class Activity_GenSubCategory extends AppCompatActivity {
    DataBaseHelper dataBaseHelper;
    /**
     * The lists are created here, before onCreate, so loadLevels can clear and refill them;
     * completedLevels stays empty and is only passed to the adapter.
     */
    public Activity_GenSubCategory(){
        levelIds = new ArrayList<Integer>();
        categoryNames = new ArrayList<Integer>();
        totalLevelArr = new ArrayList<Integer>();
        completedLevels = new ArrayList<Integer>();
    }

    ImageView backButton,tick_img;
    TextView titletext;
    SubCategoryAdapter subCategoryAdapter;
    RelativeLayout re_lock,topView;
    TextView catNumber, sScore,sTime,sCompleted;
    ListView sub_cat;
    ArrayList<Integer> levelIds,categoryNames,totalLevelArr,completedLevels; CardView cardView;
    LinearLayout ads_lay;
    FrameLayout adPlaceholder;
    PrefsHelper prefs = new PrefsHelper();
    /**
     * Measured in onCreate before loadLevels builds the adapter, so every bound card sees it.
     */
    double diagonalInches;
    /**
     * Per-level saved state checked on a card tap, under the "mLevel" and "grid" keys.
     */
    PrefsStore levelPrefs;
    RelativeLayout parLayout;
    /**
     * Filled in step with levelIds by loadLevels, so getView can take a colour by list position.
     */
    ArrayList<String> colorCodes = new ArrayList<>();
    /**
     * Twenty colours; rows past the twentieth start again from the first.
     */
    String[] colors = new String[]{"#00B09C","#577A90","#E94B35","#4EB08A","#848385","#71B4D1","#8B7353","#665973","#1FCE6D",
            "#2C97DE","#9C56B8","#546F8A","#F2C500","#E87E04","#60633B", "#F89281","#C193E6","#008081","#8B7353","#94B7E5"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sub_category);
        dataBaseHelper = new DataBaseHelper(Activity_GenSubCategory.this);
        levelPrefs = new PrefsStore(getApplicationContext());
        topView= findViewById(R.id.topView);
        parLayout= findViewById(R.id.par_lay);
        ThemeColors.applyThemeToViews(getApplicationContext(),topView,parLayout);
        // The levels are shown in the ListView with id sub_category1.
        sub_cat = (ListView)findViewById(R.id.sub_category1);
        RecyclerView sub_cat = (RecyclerView)findViewById(R.id.sub_category);

    backButton = findViewById(R.id.back);
        titletext = findViewById(R.id.title);
        // The title repeats the saved grid size, e.g. GRID 6 shows "6*6".
        String grid = String.valueOf(prefs.getInt2(getApplicationContext(),"GRID"));
        titletext.setText(grid+"*"+grid);
    backButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Screen diagonal in inches
        float x = width/dm.xdpi;
        float y = height/dm.ydpi;
        // Same measure as the size picker: 4 inches or less later shrinks each card's time text to
        // 8sp.
        diagonalInches = Math.sqrt(x*x + y*y);


        // Runs last so that diagonalInches is already set when cards are bound.
        loadLevels();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes this screen and still forwards the key to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The slot is only hidden here, when "pur_ads" is "yes"; otherwise its layout visibility
        // is left unchanged.
        ads_lay = (LinearLayout)findViewById(R.id.ads_lay);
        if(prefs.getString2(Activity_GenSubCategory.this,"pur_ads").equals("yes")) {
            ads_lay.setVisibility(View.GONE);
        }
        String grid = String.valueOf(prefs.getInt2(getApplicationContext(),"GRID"));
        titletext.setText(grid+"*"+grid);
        // Redraws the cards after returning from a game; the level list itself is not queried
        // again.
        subCategoryAdapter.notifyDataSetChanged();
    }
    public void loadLevels(){
        Cursor cursor = null;
        try{
            // The stored grid size is matched as a quoted string against gameId, e.g. GRID 7
            // queries gameId='7'.
            cursor = dataBaseHelper.query("Select * from wordsearch where gameId='"+prefs.getInt2(getApplicationContext(),"GRID")+"'");
            if(cursor!=null){
                System.out.println("wordsearch Select * from wordsearch where gameId='"+prefs.getInt2(getApplicationContext(),"GRID")+"'");
            }
            System.out.println("wordsearch cursor.getCount() : "+cursor.getCount());
            // Both lists are cleared first so they match the cursor's row count even if loadLevels
            // runs again.
            levelIds.clear();
            colorCodes.clear();
            int count=0;
            for(int i=0; i<cursor.getCount();i++){
                // Rows are read by position in cursor order, so the list follows the order of the
                // query result.
                cursor.moveToPosition(i);
                levelIds.add(cursor.getInt(cursor.getColumnIndex("levelId")));
                // Cycle through the palette, wrapping back to its start
                if(count<colors.length){
                    colorCodes.add(colors[count]);
                    count++;
                }else {
                    // With twenty colours, row index 20 arrives with count 20, takes colors[0] and
                    // sets count to 1, so row 21 takes colors[1]. The colour list thus always has
                    // one entry per levelId.
                    count=1;
                    colorCodes.add(colors[0]);
                }
            }
        }finally {
            // The cursor is closed whether or not reading it throws.
            if(cursor!=null){
                cursor.close();
            }
        }
        // A new adapter is made on each call and shares the levelIds list itself, so list changes
        // show after notifyDataSetChanged.
        subCategoryAdapter = new SubCategoryAdapter(Activity_GenSubCategory.this,levelIds,completedLevels);
        sub_cat.setAdapter(subCategoryAdapter);
        subCategoryAdapter.notifyDataSetChanged();
    }

    public class SubCategoryAdapter extends BaseAdapter {
        boolean clicked = false;
        ArrayList<Integer> levelIds;
        Context context;
        /**
         * Keeps a reference to the level list rather than a copy; completedLevels is only logged
         * for its size.
         */
        public SubCategoryAdapter(Context context,ArrayList<Integer> levelIds,ArrayList<Integer> completedLevels){
            this.levelIds = levelIds;
            this.context = context;
            System.out.println("------ListAdpater  levelid.size()"+ levelIds.size());
            System.out.println("------ListAdpater  completed.size()"+ completedLevels.size());
        }

        @Override
        public int getCount() {
            return levelIds.size();
        }

        @Override
        public Object getItem(int position) {
            // Item and id are both just the position; the click handler reads levelIds directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position,View view,ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and the passed view is not reused. The views
            // found here are stored in the activity's fields, which thus refer to whichever row
            // was built last.
            view = inflater.inflate(R.layout.sub_category_item,parent,false);
            catNumber = (TextView)view.findViewById(R.id.cat_num);
            sScore = (TextView)view.findViewById(R.id.score);
            sTime = (TextView)view.findViewById(R.id.time);
            cardView= (CardView)view.findViewById(R.id.cat_bg);
            re_lock = (RelativeLayout)view.findViewById(R.id.lock);
            sCompleted = (TextView)view.findViewById(R.id.completed);
            tick_img = view.findViewById(R.id.tick);
            adPlaceholder = view.findViewById(R.id.adplaceholder);
            System.out.println("Level=="+String.valueOf(levelIds.get(position)));

            System.out.println("----------------------"+position);
            // Colour and number come from the same position, so card i shows levelIds[i] on
            // colorCodes[i].
            cardView.setCardBackgroundColor(Color.parseColor(colorCodes.get(position)));
            catNumber.setText(""+String.valueOf(levelIds.get(position)));
            if(diagonalInches<=4){
                sTime.setTextSize(8f);
            }
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card is disabled at once, so a second tap cannot start another game
                    // until the list is rebuilt.
                    v.setEnabled(false);
                    // Keep the saved exit state only when it belongs to this grid and level
                    if(levelPrefs.getInt("mLevel"+prefs.getInt2(getApplicationContext(),"GRID")+String.valueOf(levelIds.get(position)))
                            ==levelIds.get(position)
                            &&prefs.getInt2(getApplicationContext(),"GRID")
                            ==levelPrefs.getInt("grid"+prefs.getInt2(getApplicationContext(),"GRID")+String.valueOf(levelIds.get(position)))){


                        // Keys join grid and level as text: GRID 6 with level 3 reads "mLevel63"
                        // and "grid63" and writes "Exit63". Writing the stored value back to
                        // itself leaves it unchanged.
                        prefs.putString2(getApplicationContext(),"Exit"+prefs.getInt2(getApplicationContext(),"GRID")+String.valueOf(levelIds.get(position)),
                                prefs.getString2(getApplicationContext(),"Exit"+prefs.getInt2(getApplicationContext(),"GRID")+String.valueOf(levelIds.get(position))));

                    }else {
                        // On any mismatch the exit state for this grid and level is cleared to an
                        // empty string.
                        prefs.putString2(getApplicationContext(),"Exit"+prefs.getInt2(getApplicationContext(),"GRID")+String.valueOf(levelIds.get(position)),
                                "");
                    }
                    // The chosen level must be stored before Activity_General starts.
                    prefs.putInt2(getApplicationContext(),"LEVEL",levelIds.get(position));

                    clicked = true;
                    // The intent carries no extras; the grid and level chosen here are stored only
                    // in the preferences.
                    Intent intent = new Intent(getApplicationContext(), Activity_General.class);
                    startActivity(intent);
                    System.out.println("-----------click_action : "+clicked );
                }
            });
            return view;
        }

    }
}
