/*
 * Shows the list of tip titles for one sub-category and opens a tapped tip in a detail screen.
 * onCreate reads a table name, a sub-category name and a title from the launching intent's extras.
 * Only when the title is "Tips and Tricks" does it query that table for distinct titles and
 * sub-category ids and attach a TipsAdapter to the RecyclerView. The adapter keeps the same titles
 * list the activity filled, so row positions and the indices openTip receives line up. Clicks on a
 * row call openTip, which looks the title up again in the same table and starts Learn_More_Show
 * with the id of the matching row.
 */
package com.ixvemex;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import java.util.ArrayList;

import app.prefs.ThemeColors;

public class Learn_More_Sub_Categories extends AppCompatActivity {
	{
		// the helper is created but not kept
		new PrefsHelper();
	}
	RecyclerView storiesList;
    /**
     * Titles in query order; the adapter holds this same list object, so index i here is row i on
     * screen.
     */
    ArrayList titles = new ArrayList();
    /**
     * Filled by its own distinct query, so its length and order need not match titles.
     */
    ArrayList subCatIds = new ArrayList();
    DictionaryDbHelper db;
    /**
     * Empty defaults let the equals check in onCreate run when the activity starts without extras.
     */
    String type = "", catName = "", topicTitle = "";
    TextView titleText;
    /**
     * Closes this screen; the View parameter lets it serve as a click handler.
     */
    public void exit(View view)
    {
    	finish();
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        storiesList = (RecyclerView) findViewById(R.id.stories_list);
        db = new DictionaryDbHelper(this);
        titleText = (TextView) findViewById(R.id.learnpager_tool_text);
        TextView favourites = (TextView) findViewById(R.id.favourite_txt);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString without a fallback returns null for a missing key, so type and catName
            // become null if those extras are absent.
            type = bundle.getString("type");
            catName = bundle.getString("cat_name");
            // topicTitle keeps its empty default when the tittle extra is missing, because that
            // default is passed as the fallback.
            topicTitle = bundle.getString("tittle", topicTitle);
            titleText.setText("" + topicTitle);
        }
        // Only this topic fills the list; for any other title no adapter is set and the list stays
        // empty.
        if (topicTitle.equals("Tips and Tricks")) {
            // The table name is joined in as given, while the sub-category name goes through
            // sqlEscapeString, which wraps it in single quotes and doubles any quote inside, so a
            // name like Kid's Tips becomes the literal 'Kid''s Tips'.
            Cursor titleCursor = db.query("select distinct (tittle) from " + type + " where sub_cat_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(catName)));
            System.out.println("######=== tb_name" + type);
            System.out.println("######=== cat_name" + catName);

            Cursor subCatIdCursor = db.query("select distinct (sub_cat_id) from " + type + " where sub_cat_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(catName)));

            titleCursor.moveToFirst();
            subCatIdCursor.moveToFirst();
            if (subCatIdCursor.getCount() != 0) {
                // Each row is read by position; getColumnIndex finds the column named in the
                // select.
                for (int i = 0; i < subCatIdCursor.getCount(); i++) {
                    subCatIdCursor.moveToPosition(i);
                    subCatIds.add(subCatIdCursor.getString(subCatIdCursor.getColumnIndex("sub_cat_id")));
                    System.out.println("######=== sub_cat_id " + subCatIdCursor.getString(subCatIdCursor.getColumnIndex("sub_cat_id")));
                }
            }
            // The adapter is attached only when at least one title came back, so an empty result
            // leaves the list without an adapter.
            if (titleCursor.getCount() != 0) {
                System.out.println("Inside");
                for (int i = 0; i < titleCursor.getCount(); i++) {
                    titleCursor.moveToPosition(i);
                    titles.add(titleCursor.getString(titleCursor.getColumnIndex("tittle")));
                }
                TipsAdapter tipsAdapter = new TipsAdapter(R.layout.list_item, titles, subCatIds, topicTitle);
                storiesList.setLayoutManager(new LinearLayoutManager(this));
                storiesList.setItemAnimator(new DefaultItemAnimator());
                storiesList.setAdapter(tipsAdapter);
            }
            // Both cursors are closed after their rows are copied into the lists, which the
            // adapter reads later.
            titleCursor.close();
            subCatIdCursor.close();
        }
        LinearLayout linearAds = (LinearLayout) findViewById(R.id.ads_lay);
        PrefsHelper sh = new PrefsHelper();
        System.out.println("######################PURCH" + sh.getString2(this, "pur_ads"));

    }

    /**
     * Opens the tip at the given list position. The lookup matches on title text only, so when several
     * rows share a title, the first row returned supplies the id. If no row matches, nothing is
     * started.
     */
    public void openTip(int position) {

        System.out.println("============== Tips i " + titles.get(position));
        System.out.println("============== Tips" + topicTitle);
        System.out.println("============== Tips ID" + position);
        // Matches on title alone within the table named by type, so the same title under another
        // sub-category in that table matches too.
        Cursor tipCursor = db.query("select * from " + type + " where tittle=" + DatabaseUtils.sqlEscapeString(String.valueOf(titles.get(position))));
        tipCursor.moveToFirst();
        System.out.println("============== Tips count" + tipCursor.getCount());
        // The count check keeps getInt from reading an empty cursor; with no match nothing is
        // started.
        if (tipCursor.getCount() != 0) {
            int id = tipCursor.getInt(tipCursor.getColumnIndex("id"));
            Intent intent = new Intent(this, Learn_More_Show.class);
            intent.putExtra("id", id);
            // The detail screen is always told the topic is Tips and Tricks, whatever topicTitle
            // holds.
            intent.putExtra("tittle", "Tips and Tricks");
            startActivity(intent);
        }
        tipCursor.close();
    }


    /**
     * Binds each title to one inflated row of the given layout and sends taps on the row to
     * openTip.
     */
    public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipViewHolder> {
        private int layoutRes;
        ArrayList items = new ArrayList();
        public TipsAdapter(int layoutId, ArrayList titleList, ArrayList subCatIds, String tittle) {
            this.layoutRes = layoutId;
            ArrayList mCursorList = new ArrayList();
            // The list is kept by reference, so later changes to the activity's titles show here
            // after a data change notice.
            this.items = titleList;
        }

        @Override
        public void onBindViewHolder(TipViewHolder holder, final int position) {
            RelativeLayout topicName = holder.topicLayout;
            RelativeLayout linearLayout = holder.listTextLayout;
            TextView productName = holder.productName;
            TextView countText = holder.countText;
            productName.setText("" + items.get(position));
            // A colour is requested on every bind, not stored per row.
            int color = ThemeColors.palette.randomColor();
            GradientDrawable shape = new GradientDrawable();
            // The corner radius is in pixels; the counter shows the 1-based position, so position
            // 0 shows 1.
            shape.setCornerRadius(45f);
            shape.setColor(color);
            countText.setBackground(shape);
            countText.setText("" + (position + 1));
            // Three views of the row open the same tip; position is captured as final when the row
            // is bound.
            productName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openTip(position);
                }
            });
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openTip(position);
                }
            });
            topicName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openTip(position);
                }
            });
        }

        @Override
        public TipViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new TipViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != items ? items.size() : 0);
        }

        class TipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView productName, countText;
            public RelativeLayout topicLayout, listTextLayout;

            public TipViewHolder(View view) {
                super(view);
                // The whole row gets a listener that only logs; the inner views get their own
                // listeners in onBindViewHolder.
                view.setOnClickListener(this);
                productName = (TextView) view.findViewById(R.id.product_name);
                countText = (TextView) view.findViewById(R.id.no_of_count);
                topicLayout = (RelativeLayout) view.findViewById(R.id.topic_name);
                listTextLayout = (RelativeLayout) view.findViewById(R.id.list_text2);
            }

            @Override
            public void onClick(View v) {
                Log.d("onclick", "onClick " + getLayoutPosition() + " " + productName.getText());
            }

        }
    }
}
