/*
 * Shows rows of the speaking_writting table whose type is Writing as a two-level list in a
 * RecyclerView. onViewCreated stores the list view and a new DictionaryDbHelper in static fields,
 * then calls loadMainCategories, which fills catIds and catNames with one entry per category.
 * Tapping a category calls loadSubCategories, which refills the lists with that category's rows.
 * Tapping a sub-category looks up its row and starts Show_story with the row's SNo. Both loaders
 * clear and refill the same list objects the adapter holds, so names, ids and catIds stay aligned
 * by position.
 */
package app.util;

import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvemex.R;
import com.ixvemex.Show_story;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.prefs.ThemeColors;

public class SpeakingWritingFragment extends Fragment {

    /**
     * Static, so every instance shares it. It is set by the Context constructor, or by onAttach
     * while still null, and is used for the DB helper, the layout manager and starting Show_story.
     */
    public static Context appContext;
    /**
     * Both static fields are set in onViewCreated, and both loaders use them, so no loader may run
     * before that.
     */
    public static RecyclerView storiesList;
    public static DictionaryDbHelper dbHelper;
    // "main" while categories are listed, "sub_type" while sub-categories are listed
    public static String currentLevel="";
    /**
     * At the main level this holds one id per category. At the sub level it holds the category id
     * of each row, and the sub-level tap reads it by position.
     */
    List<String> catIds = new LinkedList<String>();
    ArrayList catNames = new ArrayList<String>();
    List<String> subCatIds = new LinkedList<String>();
    List<String> extraList= new LinkedList<String>();
    ArrayList subCatNames = new ArrayList<String>();

    /**
     * Kept for the framework, which re-creates fragments through a no-argument constructor.
     * appContext then comes from onAttach.
     */
    public SpeakingWritingFragment() {
    }

    public SpeakingWritingFragment(Context ctx) {
        appContext = ctx;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check keeps a context already given to the other constructor.
        if (appContext == null) appContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates the layout. Its views are looked up in onViewCreated.
        return inflater.inflate(R.layout.activity_speaking, container, false);

    }

    /**
     * Binds each name with a 1-based number on a rounded badge, and routes taps on the name or the
     * surrounding layout by currentLevel. It holds the caller's lists themselves, not copies.
     */
    public class SpeakingAdapter extends RecyclerView.Adapter<SpeakingAdapter.ItemHolder> {


        private int layoutRes;
        ArrayList names =  new ArrayList<String>();
        List<String> ids =  new LinkedList<String>();

        public SpeakingAdapter(int layoutRes, ArrayList names,List<String> ids) {
            this.layoutRes = layoutRes;
            this.names = names;
            this.ids = ids;
        }



        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {

            RelativeLayout topicLayout = holder.topicLayout;
            TextView nameView = holder.nameView;
            TextView countView = holder.countView;

            nameView.setText("" + names.get(position));
            // The badge number is position plus 1, so the first row shows "1".
            countView.setText("" + (position + 1));

            int color;
            // A new drawable is built on every bind, filled from
            // ThemeColors.RandomColor.getColor() and rounded with a 45-pixel radius.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(color = ThemeColors.RandomColor.getColor());
            gd.setCornerRadius(45);
            countView.setBackground(gd);
            countView.setText("" + (position + 1));
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // currentLevel routes the tap. At "main" the id at the same position drills
                    // down; otherwise the sub-category is looked up by its name, category and id.
                    if(currentLevel.equals("main"))
                    loadSubCategories(ids.get(position));
                    else {

                        int id = 0;
                        Intent intent =null;
                        // Each value has its single quotes doubled before it goes into an SQL
                        // literal, so O'Neil becomes O''Neil.
                        Cursor cursor = dbHelper.query("select * from speaking_writting where sub_cat_name='" + String.valueOf(names.get(position)).replace("'", "''") + "' and cat_id='" + String.valueOf(catIds.get(position)).replace("'", "''") + "' and sub_cat_id='" + String.valueOf(ids.get(position)).replace("'", "''") + "'and type='"+ "Writing" +"'");
                        System.out.println("TEST=== select * from speaking_writting where sub_cat_name='" + names.get(position) + "'and type='"+ "Writing" +"'");
                        cursor.moveToFirst();
                        // With no matching row, id stays 0 and Show_story is still started with
                        // "0".
                        if (cursor.getCount() != 0){
                            // SNo is read as text and parsed. Text that is not a number makes
                            // Integer.parseInt throw NumberFormatException.
                            id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SNo")));
                        }
                        cursor.close();

                        System.out.println("####==## "+id);
                        intent=new Intent(appContext,Show_story.class);
                        intent.putExtra("id",""+id);
                        intent.putExtra("type", "speaking_writting");
                        appContext.startActivity(intent);

                    }

                }
            });


            // Repeats the name view's routing, so a tap on the name and a tap on the layout around
            // it act the same.
            topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(currentLevel.equals("main"))
                        loadSubCategories(ids.get(position));
                    else {
                        int id = 0;
                        Intent intent =null;
                        Cursor cursor = dbHelper.query("select * from speaking_writting where sub_cat_name='" + String.valueOf(names.get(position)).replace("'", "''") + "' and cat_id='" + String.valueOf(catIds.get(position)).replace("'", "''") + "' and sub_cat_id='" + String.valueOf(ids.get(position)).replace("'", "''") + "'and type='"+ "Writing" +"'");
                        System.out.println("TEST=== select * from speaking_writting where sub_cat_name='" + names.get(position) + "'and type='"+ "Writing" +"'");
                        cursor.moveToFirst();
                        if (cursor.getCount() != 0){
                            id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("SNo")));
                        }
                        cursor.close();

                        System.out.println("####==## "+id);
                        intent=new Intent(appContext,Show_story.class);
                        intent.putExtra("id",""+id);
                        intent.putExtra("type", "speaking_writting");
                        appContext.startActivity(intent);


                    }
                }
            });

        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates the row layout given to the constructor. Both loaders pass list_item.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null name list shows no rows.
            return names == null ? 0 :names.size();
        }

        /**
         * Looks up the three views once per holder. Its own click on the whole item only logs the
         * position and name, while navigation comes from the listeners set in onBindViewHolder.
         */
        class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView nameView, countView;
            public RelativeLayout topicLayout;

            public ItemHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameView = (TextView) itemView.findViewById(R.id.product_name);
                countView = (TextView) itemView.findViewById(R.id.no_of_count);
                topicLayout = (RelativeLayout) itemView.findViewById(R.id.topic_name);
            }

            @Override
            public void onClick(View view) {
                Log.d("onclick", "onClick " + getLayoutPosition() + " " + nameView.getText());
            }

        }


    }
    /**
     * DISTINCT applies to the whole (cat_name, cat_id) pair, not to the parenthesised column
     * alone, so several rows of one category give one entry. With no rows, no new adapter is set,
     * and currentLevel is already "main".
     */
    public void loadMainCategories(){
        currentLevel="main";
        clearLists();
        Cursor cursor = dbHelper.query("select  distinct (cat_name),cat_id from speaking_writting where type='"+ "Writing" +"'");
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            System.out.println("Inside");
            // Each row adds its id and name at the same index, which keeps adapter positions
            // aligned.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                catIds.add(cursor.getString(cursor.getColumnIndex("cat_id")));
                catNames.add(cursor.getString(cursor.getColumnIndex("cat_name")));
            }
            SpeakingAdapter adapter = new SpeakingAdapter(R.layout.list_item, catNames, catIds);
            storiesList.setLayoutManager(new LinearLayoutManager(appContext));
            storiesList.setItemAnimator(new DefaultItemAnimator());
            storiesList.setAdapter(adapter);

        }
        cursor.close();
    }
    /**
     * Empties all five lists in place. Adapters built earlier hold these same objects, so their
     * data empties too.
     */
    private void clearLists(){
        catIds.clear(); catNames.clear(); subCatIds.clear(); extraList.clear(); subCatNames.clear();
    }
    /**
     * currentLevel and the lists change before the query runs. If the category has no Writing
     * rows, no new adapter is set.
     */
    private void loadSubCategories(String catId){
        currentLevel="sub_type";
        clearLists();
        // String.valueOf turns a null id into "null", and single quotes are doubled as in the tap
        // query.
        Cursor cursor = dbHelper.query("select * from speaking_writting where cat_id='"+ String.valueOf(catId).replace("'", "''")+"' and type='"+ "Writing" +"'");
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            System.out.println("Inside");
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                catIds.add(cursor.getString(cursor.getColumnIndex("cat_id")));
                subCatIds.add(cursor.getString(cursor.getColumnIndex("sub_cat_id")));
                subCatNames.add(cursor.getString(cursor.getColumnIndex("sub_cat_name")));
            }
            // Sub-category ids are passed as ids; taps at this level look rows up by name, category and id.
            SpeakingAdapter adapter = new SpeakingAdapter(R.layout.list_item, subCatNames,subCatIds);
            storiesList.setLayoutManager(new LinearLayoutManager(appContext));
            storiesList.setItemAnimator(new DefaultItemAnimator());
            storiesList.setAdapter(adapter);
        }
        cursor.close();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the fullscreen flag on the hosting activity's window every time the view is
        // created.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        storiesList = (RecyclerView) view.findViewById(R.id.stories_list);
        // A new helper is made on each view creation, replacing the static one.
        dbHelper = new DictionaryDbHelper(appContext);
        TextView tv = (TextView) view.findViewById(R.id.learnpager_tool_text);

        // This must follow the assignments of storiesList and dbHelper above, because the loader
        // uses both.
        loadMainCategories();
        PrefsHelper prefsHelper=new PrefsHelper();
        System.out.println("######################PURCH"+prefsHelper.getString2(getActivity(),"pur_ads"));
    }
}
