/*
 * Shows the distinct CategoryName values from the internet_apply_data table as a numbered
 * RecyclerView list, and opens Apply_online_sub_list when a row is tapped. onCreate reads the
 * names from the database into categoryNames, hands that list to CategoryAdapter and then closes
 * the cursor. Each row sends its zero-based position under the key "id", and the sub-list screen
 * adds one to that number to form a CategoryID, so the row order here decides which category opens
 * there.
 */
package com.ixvemex.apply_online;

import android.content.Intent;
import android.database.Cursor;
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

import app.prefs.PreferenceHelper;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;

import java.util.ArrayList;

public class Apply_online_list extends AppCompatActivity {


    RecyclerView recyclerView;

    /**
     * Raw list of category names, filled once in onCreate and shared by reference with the
     * adapter, which reads it while binding rows.
     */
    ArrayList categoryNames;
    DictionaryDbHelper dbHelper;

    public void exit(View v){

        finish();
    }
    /**
     * Allocates categoryNames before onCreate runs, so the list exists even when the query returns
     * no rows.
     */
    public Apply_online_list() {
        PrefsHelper prefHelper = new PrefsHelper();
        categoryNames = new ArrayList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recyclerView = findViewById(R.id.stories_list);

        dbHelper=new DictionaryDbHelper(Apply_online_list.this);


        // Row positions, which become the "id" passed on a tap, follow the order in which this
        // query returns the names.
        Cursor pageList = dbHelper
                .query("select DISTINCT CategoryName from internet_apply_data");
        TextView toolText=(TextView)findViewById(R.id.learnpager_tool_text);
        toolText.setText("ஆன்லைனில் பதிவு மற்றும் தகவல்கள்");
        toolText.setTextSize(16);

        pageList.moveToFirst();
        // With zero rows no adapter is attached, so the list stays empty, but the cursor is still
        // closed below.
        if(pageList.getCount()!=0)
        {
            System.out.println("Inside");


            // moveToPosition walks each row in order, so for three names the list holds them at
            // positions 0, 1 and 2.
            for (int j = 0; j < pageList.getCount(); j++) {
                pageList.moveToPosition(j);
                categoryNames.add(pageList.getString(pageList.getColumnIndex("CategoryName")));
            }


            CategoryAdapter itemsAdapter = new CategoryAdapter(R.layout.list_item, categoryNames);


            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(itemsAdapter);

        }

        pageList.close();

        LinearLayout adsLay=(LinearLayout)findViewById(R.id.ads_lay);
        PreferenceHelper helper=new PreferenceHelper();
        System.out.println("######################PURCH"+helper.getValue(Apply_online_list.this,"pur_ads"));




    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {


        ArrayList items = new ArrayList();
        private int layoutResId;

        public CategoryAdapter(int layoutResId, ArrayList items) {
            this.layoutResId = layoutResId;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, final int position) {

            RelativeLayout topic=holder.topicLayout;
            final TextView title=holder.titleText;
            TextView cnt=holder.countText;


            title.setText(items.get(position)+"");
            // Shows a one-based number, so position 0 is labelled 1.
            cnt.setText((position+1)+"");



            // The title and the surrounding topic layout both start the same screen, using the
            // position captured when this row was bound.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent sublstIntent = new Intent(
                            Apply_online_list.this,
                            Apply_online_sub_list.class);
                    // Passes the zero-based row position; for example, the third row sends 2,
                    // which the sub-list turns into CategoryID 3.
                    sublstIntent.putExtra(
                            "id", position);
                    startActivity(sublstIntent);

                }
            });
            topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent sublstIntent = new Intent(
                            Apply_online_list.this,
                            Apply_online_sub_list.class);
                    sublstIntent.putExtra(
                            "id", position);
                    startActivity(sublstIntent);

                }
            });
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(layoutResId, viewGroup, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Returns 0 instead of failing if a null list was passed to the constructor.
            return items == null ? 0 : items.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView titleText,countText;
            public RelativeLayout topicLayout;


            public CategoryViewHolder(View itemView) {
                super(itemView);
                // The whole-row listener only logs the tapped position and title, while navigation
                // comes from the title and topic listeners set in onBindViewHolder.
                itemView.setOnClickListener(this);
                titleText = (TextView) itemView.findViewById(R.id.product_name);
                countText= (TextView) itemView.findViewById(R.id.no_of_count);
                topicLayout= (RelativeLayout) itemView.findViewById(R.id.topic_name);


            }

            @Override
            public void onClick(View view) {
                Log.d("onclick", "onClick " + getLayoutPosition() + " " + titleText.getText());
            }
        }
    }
}
