/*
 * Lists every story title from the local database in a scrolling list and opens Show_story for the
 * row tapped. onCreate reads the EnglishTitle column of all rows into titles, in query order, and
 * hands that list to StoryAdapter. The adapter binds each title with a one-based number and sends
 * the zero-based row position as the id extra.
 */
package com.ixvemex.Stories;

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

public class Stories extends AppCompatActivity
{
    RecyclerView storyList;
	private PrefsHelper prefs = new PrefsHelper();
    DictionaryDbHelper dbHelper;
    /**
     * Raw list of titles in cursor order; the index of each title is the position later sent to
     * Show_story.
     */
    ArrayList titles=new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        storyList = (RecyclerView)findViewById(R.id.stories_list);

        //$ This is to get database connection
        dbHelper = new DictionaryDbHelper(this);
        Cursor cursor = dbHelper.query("select * from storys");
        // With no rows, the adapter and layout manager are never set, so the list stays empty.
        cursor.moveToFirst();
        //$ This is to check whether the query result has records.
        if (cursor.getCount() != 0)
        {
            System.out.println("Inside");
            for (int i=0;i<cursor.getCount();i++)
            {
                // Moving by index i keeps the title order equal to the cursor order, so list
                // position i matches the i-th row.
                cursor.moveToPosition(i);
                titles.add(cursor.getString(cursor.getColumnIndex("EnglishTitle")));
            }
            StoryAdapter storyAdapter = new StoryAdapter(R.layout.list_item, titles);
            storyList.setLayoutManager(new LinearLayoutManager(this));
            storyList.setItemAnimator(new DefaultItemAnimator());
            storyList.setAdapter(storyAdapter);
        }
        cursor.close();
        // Both the cursor and the database helper are closed once the titles are copied, since the
        // adapter holds only the strings.
        dbHelper.close();


        final LinearLayout ads_lay=(LinearLayout) findViewById(R.id.ads_lay);
        PreferenceHelper helper = new PreferenceHelper();
        System.out.println("######################PURCH" + helper.getString(Stories.this, "pur_ads"));
    }
    /**
     * Binds a layout chosen by resource id to each title; titles is the same list object the
     * activity filled, not a copy.
     */
    public class StoryAdapter extends RecyclerView.Adapter<Stories.StoryAdapter.StoryViewHolder>
    {
        ArrayList titles= new ArrayList();
        private int layoutId;
        public StoryAdapter(int layoutId, ArrayList titles)
        {
            this.layoutId=layoutId;
            this.titles=titles;
        }

        @Override
        public void onBindViewHolder(StoryViewHolder holder, final int position)
        {
            StoryViewHolder myHolder = holder;

            final RelativeLayout entire_layout = myHolder.topicLayout;
            final TextView product_name = myHolder.titleView;
            final TextView no_of_count=myHolder.countView;
            // String concatenation turns each raw element, and the position plus one, into text,
            // so position 0 shows as 1.
            product_name.setText(titles.get(position)+"");
            no_of_count.setText((position+1)+"");
            // The title and the whole row start the same intent with the zero-based position,
            // which Show_story adds one to before querying.
            product_name.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent=new Intent(Stories.this,Show_story.class);
                    intent.putExtra("id",position);
                    startActivity(intent);
                }
            });
            entire_layout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent=new Intent(Stories.this,Show_story.class);
                    intent.putExtra("id",position);
                    startActivity(intent);
                }
            });
        }

        @Override
        public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
            return new StoryViewHolder(view);
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as zero items.
            return titles == null ? 0 : titles.size();
        }
        /**
         * The holder's own click listener only logs the position and title; navigation comes from
         * the listeners set in onBindViewHolder.
         */
        class StoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            public TextView titleView;
            public TextView countView;
            public RelativeLayout topicLayout;

            public StoryViewHolder(View view)
            {
                super(view);
                view.setOnClickListener(this);
                titleView = (TextView) view.findViewById(R.id.product_name);
                countView = (TextView) view.findViewById(R.id.no_of_count);
                topicLayout =(RelativeLayout) view.findViewById(R.id.topic_name);
            }

            @Override
            public void onClick(View v)
            {
                Log.d("onclick", "onClick " + getLayoutPosition() + " " + titleView.getText());
            }
        }
    }
    /**
     * Closes the list without any ad or confirmation step.
     */
    public void exit(View view) {
        finish();
    }
}
