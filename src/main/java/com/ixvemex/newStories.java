/*
 * Lists every row of the database table named by the "type" extra, showing each row's title beside
 * a 1-based number in a randomly coloured rounded badge. Tapping a row looks it up again by its
 * title and opens Show_story with that row's id and the table name. Rows of "learn_more" use the
 * sub_cat_name and id columns; any other table uses EnglishTitle and SNo. Back reloads the full
 * list when the header reads "Favorites" and otherwise closes the screen.
 */
package com.ixvemex;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.ThemeColors;
import app.util.DictionaryDbHelper;
import app.util.PrefsHelper;

import java.util.ArrayList;

public class newStories extends AppCompatActivity {
    RecyclerView storiesList;
    DictionaryDbHelper db;
    TextView titleText,favouriteText;
    PrefsHelper prefs=new PrefsHelper();
    String tableName = "";

    /**
     * Binds the title strings from loadList to list rows; titles alone drive the count and the
     * click lookups.
     */
    public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.StoryViewHolder> {
        private int layoutId;
        ArrayList titles = new ArrayList();
        ArrayList itemMap = new ArrayList();

        class StoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public RelativeLayout topicView;
            public TextView titleView;
            public TextView countView;

            public StoryViewHolder(View v) {
                super(v);
                v.setOnClickListener(this);
                titleView = (TextView) v.findViewById(R.id.product_name);
                countView = (TextView) v.findViewById(R.id.no_of_count);
                topicView = (RelativeLayout) v.findViewById(R.id.topic_name);
            }

            @Override
            public void onClick(View v) {
                // The holder's own click only logs; navigation comes from listeners set on the
                // title and topic views in onBindViewHolder.
                Log.d("onclick", "onClick " + getLayoutPosition() + " " + titleView.getText());
            }
        }

        public StoryAdapter(int layoutResourceId, ArrayList items, ArrayList ids) {
            this.layoutId = layoutResourceId;
            this.titles = items;


        }

        @Override
        public int getItemCount() {
            // A null title list counts as empty.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public void onBindViewHolder(StoryViewHolder holder, final int position) {

            RelativeLayout topicView=holder.topicView;
            final TextView titleView=holder.titleView;
            final TextView countView=holder.countView;

            titleView.setText(titles.get(position)+"");

            // A fresh colour is drawn on every bind, so a row's badge can change colour when it
            // scrolls back into view.
            int newColor= ThemeColors.RandomColor.nextColor();
            GradientDrawable gradientDrawable=new GradientDrawable();
            gradientDrawable.setCornerRadius(45f);
            gradientDrawable.setColor(newColor);
            countView.setBackground(gradientDrawable);
            // Numbering is 1-based: the row at position 2 shows "3".
            countView.setText((position + 1) + "");

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String story_id="";
                    // Quotes in the title are doubled so the SQL literal stays intact
                    Cursor cursor=db.query("select * from "+quotedTableName()+" where "+(tableName.equals("learn_more") ? "sub_cat_name" : "EnglishTitle")+"='"+String.valueOf(titles.get(position)).replace("'", "''")+"'");
                    // On an empty result moveToFirst does nothing and the count check below skips
                    // navigation.
                    cursor.moveToFirst();
                    if(cursor.getCount()!=0) {
                        if (tableName.equals("learn_more")) {
                            story_id = cursor.getString(cursor.getColumnIndex("id"));
                        } else {
                             story_id = cursor.getString(cursor.getColumnIndex("SNo"));
                        }
                        System.out.println("##############==============id"+story_id);
                        Intent intent = new Intent(newStories.this, Show_story.class);
                        intent.putExtra("id", story_id);
                        intent.putExtra("type", tableName);
                        startActivity(intent);
                    }
                    cursor.close();
                }
            });
            // Repeats the title lookup, so tapping either the title or the surrounding layout
            // opens the same story.
            topicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String story_id="";
                    // Quotes in the title are doubled so the SQL literal stays intact
                    Cursor cursor=db.query("select * from "+quotedTableName()+" where "+(tableName.equals("learn_more") ? "sub_cat_name" : "EnglishTitle")+"='"+String.valueOf(titles.get(position)).replace("'", "''")+"'");
                    cursor.moveToFirst();
                    if(cursor.getCount()!=0) {
                        if (tableName.equals("learn_more")) {
                            story_id = cursor.getString(cursor.getColumnIndex("id"));
                        } else {
                            story_id = cursor.getString(cursor.getColumnIndex("SNo"));
                        }
                        System.out.println("##############==============id"+story_id);
                        Intent intent = new Intent(newStories.this, Show_story.class);
                        intent.putExtra("id", story_id);
                        intent.putExtra("type", tableName);
                        startActivity(intent);
                    }
                    cursor.close();
                }
            });
        }

        @Override
        public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
            return new StoryViewHolder(view);
        }
    }

    /**
     * Wraps the name in double quotes and doubles any inner double quote so SQLite reads it as one
     * identifier: a name my"tab becomes "my""tab".
     */
    private String quotedTableName() {
        return "\"" + tableName.replace("\"", "\"\"") + "\"";
    }

    /**
     * Reads all rows, collects titles and ids with the column pair chosen by table, then builds a
     * new adapter and layout manager. When the table has no rows nothing is attached, so any
     * adapter already set stays.
     */
    private void loadList(){
        ArrayList cat_list=new ArrayList();
        ArrayList ids=new ArrayList();
        String query = "select * from " + quotedTableName();
        Cursor cursor = db.query(query);
        System.out.println("##Table: "+query);
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            System.out.println("Inside");
            for(int i=0;i<cursor.getCount();i++) {

                // Each row is reached by absolute position, so the earlier moveToFirst only
                // matters for the count check.
                cursor.moveToPosition(i);
                if (tableName.equals("learn_more")) {
                    cat_list.add(cursor.getString(cursor.getColumnIndex("sub_cat_name")));
                    ids.add(cursor.getString(cursor.getColumnIndex("id")));
                } else {
                    cat_list.add(cursor.getString(cursor.getColumnIndex("EnglishTitle")));
                    ids.add(cursor.getString(cursor.getColumnIndex("SNo")));
                }

            }
            StoryAdapter adapter = new StoryAdapter(R.layout.list_item, cat_list,ids);
            storiesList.setLayoutManager(new LinearLayoutManager(this));
            storiesList.setItemAnimator(new DefaultItemAnimator());
            storiesList.setAdapter(adapter);
        }
        cursor.close();
    }

    /**
     * Lets a view's click follow the same back logic as the hardware button.
     */
    public void exit(View v){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving the "Favorites" header restores "Conversation" only for the exact table name
        // "Conversation"; every other table, "GrmConversation" included, gets "Stories". The full
        // table list is then reloaded.
        if (titleText.getText().toString().equals("Favorites"))
        {


                if (tableName.equals("Conversation")) {
                    titleText.setText("Conversation");
                    loadList();
                } else {
                    titleText.setText("Stories");
                    loadList();
                }
                favouriteText.setVisibility(View.VISIBLE);
        }else
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Opening and closing "myDB" creates that private database if it is absent, before the
        // helper is built.
        openOrCreateDatabase("myDB",MODE_PRIVATE,null).close();
        storiesList = (RecyclerView) findViewById(R.id.stories_list);
        db = new DictionaryDbHelper(this);
        titleText=(TextView)findViewById(R.id.learnpager_tool_text);
        favouriteText=(TextView)findViewById(R.id.favourite_txt);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // Without extras tableName stays the empty string.
            tableName = extras.getString("type");

        }
        // Only "GrmConversation" changes the header here; other tables keep the layout's text.
        if (tableName.equals("GrmConversation")) {
            titleText.setText("Conversation");
        }

        loadList();

        PrefsHelper ps = new PrefsHelper();
        String ad_status = ps.getString2(newStories.this, "pur_ads");

        System.out.println("######################PURCH"+ad_status);

    }



}
