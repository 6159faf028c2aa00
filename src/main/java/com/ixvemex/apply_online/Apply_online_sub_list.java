/*
 * Lists the Title of every internet_apply_data row in one category and opens Apply_online_view for
 * the tapped title. onCreate turns the zero-based "id" extra from the category screen into a
 * CategoryID, queries the matching rows, stores their titles in titleNames and gives that list to
 * SubListAdapter. A tap sends the title text itself, not a number, under the key "id".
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

public class Apply_online_sub_list extends AppCompatActivity {


    RecyclerView recyclerView;

    ArrayList titleNames;
    DictionaryDbHelper dbHelper;
    /**
     * Holds the zero-based position received from the previous screen until onCreate adds one to
     * it.
     */
    int categoryId;

    public void exit(View v){

        finish();
    }
    public Apply_online_sub_list() {
        PrefsHelper prefHelper = new PrefsHelper();
        titleNames = new ArrayList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recyclerView = findViewById(R.id.stories_list);

        dbHelper=new DictionaryDbHelper(Apply_online_sub_list.this);

        TextView toolText=(TextView)findViewById(R.id.learnpager_tool_text);
        Bundle bundle=getIntent().getExtras();
        // Without extras, categoryId keeps its default of 0, and with extras but no "id" key,
        // getInt also returns 0.
        if(bundle!=null)
        {
            categoryId=bundle.getInt("id");



        }

        // Converts the received position to a one-based CategoryID, so position 0 queries
        // CategoryID=1, and a missing extra also lands on 1.
        categoryId+=1;
        System.out.println("################################ID"+categoryId);
        // Selects every column of the matching rows, though only Title is read below.
        Cursor pageList = dbHelper
                .query("select * from internet_apply_data where CategoryID="+categoryId);
        System.out.println("################################IDselect * from internet_apply_data where CategoryID="+categoryId);


        pageList.moveToFirst();
        // An empty result leaves the list without an adapter, so nothing is shown, and the cursor
        // is still closed afterwards.
        if(pageList.getCount()!=0)
        {
            System.out.println("Inside");


            // Collects titles in cursor order, and that order sets both the displayed numbers and
            // which title each row sends on.
            for (int j = 0; j < pageList.getCount(); j++) {
                pageList.moveToPosition(j);
                titleNames.add(pageList.getString(pageList.getColumnIndex("Title")));
            }


            SubListAdapter itemsAdapter = new SubListAdapter(R.layout.list_item, titleNames);


            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(itemsAdapter);

        }
        pageList.close();

        // The toolbar title is set after the query and uses the same fixed text as the category
        // screen.
        toolText.setText("ஆன்லைனில் பதிவு மற்றும் தகவல்கள்");
        toolText.setTextSize(16);

        LinearLayout adsLay=(LinearLayout)findViewById(R.id.ads_lay);
        PreferenceHelper helper=new PreferenceHelper();
        System.out.println("######################PURCH"+helper.getValue(Apply_online_sub_list.this,"pur_ads"));




    }

    public class SubListAdapter extends RecyclerView.Adapter<SubListAdapter.SubListViewHolder> {


        ArrayList items = new ArrayList();
        private int layoutResId;

        public SubListAdapter(int layoutResId, ArrayList items) {
            this.layoutResId = layoutResId;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(SubListViewHolder holder, final int position) {

            RelativeLayout topic=holder.topicLayout;
            final TextView title=holder.titleText;
            TextView cnt=holder.countText;


            title.setText(items.get(position)+"");
            // Displays a one-based count, so the first title shows 1.
            cnt.setText((position+1)+"");



            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent sublstIntent = new Intent(
                            Apply_online_sub_list.this,
                            Apply_online_view.class);
                    // Sends the title string as the "id" value, so the next screen receives text,
                    // not a number, under that key.
                    sublstIntent.putExtra(
                            "id", items.get(position)+"");
                    startActivity(sublstIntent);

                }
            });
            // Tapping the topic layout opens the same title as tapping the title text.
            topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent sublstIntent = new Intent(
                            Apply_online_sub_list.this,
                            Apply_online_view.class);
                    sublstIntent.putExtra(
                            "id", items.get(position)+"");
                    startActivity(sublstIntent);

                }
            });
        }

        @Override
        public SubListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(layoutResId, viewGroup, false);
            return new SubListViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Guards against a null list by reporting no items.
            return items == null ? 0 : items.size();
        }

        class SubListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView titleText,countText;
            public RelativeLayout topicLayout;


            public SubListViewHolder(View itemView) {
                super(itemView);
                // This listener only logs, and navigation happens through the listeners attached
                // in onBindViewHolder.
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
