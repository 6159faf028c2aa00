/*
 * Shows a two-level reading menu in a RecyclerView: three fixed categories first, then the tests
 * stored for the chosen category, and finally Comprehension_Questions for a picked test. The list
 * view, the context, the database helper and currentScreen live in static fields, so every
 * instance shares them. onViewCreated or the context constructor must set them before the menu
 * builds. currentScreen is "firstOrder" on the main menu and "main" on a topic list; the back-key
 * listener and getCurrentScreen use it to return to the menu.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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

import app.prefs.ThemeColors;

import com.ixvemex.Comprehension_Questions;
import com.ixvemex.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReadingFragment extends Fragment {
    /**
     * Replaced with a fresh helper on every showTopicList call and closed there after the query.
     */
    public static DictionaryDbHelper databaseHelper;
    public static RecyclerView storiesList;
    public static String currentScreen = "";
    public static Context appContext;

    /**
     * Both adapters keep these same list objects rather than copies, so clearLists also empties
     * the data behind the attached adapter. menuIds and menuTitles stay parallel: index i of one
     * matches index i of the other.
     */
    List<String> menuIds = new LinkedList<String>();
    ArrayList menuTitles = new ArrayList<>();
    List<String> topicTitles = new LinkedList<>();
    ArrayList topicCounts = new ArrayList<>();

    /**
     * The fixed ids "1" to "3" are passed to showTopicList as CatId values; tapping the second row
     * passes "2".
     */
    private void showMainMenu () {


        currentScreen = "firstOrder";
        clearLists();

        menuTitles.add("Cloze Test");
        menuIds.add("1");

        menuTitles.add("Reading Comprehension");
        menuIds.add("2");


        menuTitles.add("Articles for Vocabulary Building");
        menuIds.add("3");

        // appContext must already be set by the constructor or onViewCreated, and storiesList
        // must already be found, before this runs.
        MenuAdapter myAdapter = new MenuAdapter(R.layout.list_item, menuTitles, menuIds, appContext);
        storiesList.setLayoutManager(new LinearLayoutManager(appContext));
        storiesList.setItemAnimator(new DefaultItemAnimator());
        storiesList.setAdapter(myAdapter);


    }

    private void clearLists() {
        menuIds.clear();
        menuTitles.clear();
        topicTitles.clear();
        topicCounts.clear();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);




        // Puts the host activity's window into fullscreen; nothing here clears the flag when the
        // fragment goes away.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        storiesList = (RecyclerView) view.findViewById(R.id.stories_list);
        // A context given to the constructor takes precedence; the activity is used only when none
        // was set.
        if (appContext == null) {
            appContext = getActivity();
        }
        databaseHelper = new DictionaryDbHelper(getActivity());
        TextView textView = (TextView) view.findViewById(R.id.learnpager_tool_text);

        showMainMenu();

        PrefsHelper ph = new PrefsHelper();
        // Prints the stored "pur_ads" string, or "" when absent, to standard output.
        System.out.println("######################PURCH"+ph.getString2(getActivity(),"pur_ads"));

        // The root view must be focusable and focused, or it never receives the key events the
        // listener below waits for.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        // Back from a topic list returns to the main menu
        requireView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press acts once. Returning false on the
                // main menu leaves Back to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!currentScreen.equals("firstOrder")) {
                        showMainMenu();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

    }


    /**
     * Each main-menu row shows its title and a round badge with its 1-based number. A tap on the
     * name or the row layout opens that entry's topic list.
     */
    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

        ArrayList titles = new ArrayList<>();
        List<String> ids = new LinkedList<>();

        private int layoutId;
        Context context;


        public MenuAdapter(int layoutId, ArrayList nameset, List<String> idset, Context context) {
            this.layoutId = layoutId;
            this.titles = nameset;
            this.ids = idset;
            this.context = context;

        }


        @Override
        public void onBindViewHolder(MenuViewHolder mainHolder, int listPosition) {

            RelativeLayout layout = mainHolder.topicLayout;
            TextView nameView = mainHolder.nameView;
            TextView countView = mainHolder.countView;
            nameView.setText(titles.get(listPosition) + "");
            countView.setText((listPosition + 1) + ")" + " ");

            // The badge colour is fetched anew on every bind rather than stored per item. The "1)
            // " text set above is then replaced by the bare number, so position 0 shows "1".
            int badgeColor = ThemeColors.RandomColor.nextColor();
            GradientDrawable gdDefault = new GradientDrawable();
            gdDefault.setCornerRadius(45);
            gdDefault.setColor(badgeColor);
            countView.setBackground(gdDefault);
            countView.setText(""+(listPosition + 1));

            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ids and titles are parallel, so position 1 passes id "2".
                    showTopicList("" + ids.get(listPosition), context);
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTopicList("" + ids.get(listPosition), context);
                }
            });
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mainGroup = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new MenuViewHolder(mainGroup);
        }

        @Override
        public int getItemCount() {
            return (null != titles ? titles.size() : 0);
        }


        class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            public TextView nameView;
            public TextView countView;
            public RelativeLayout topicLayout;

            public MenuViewHolder(View convertView) {
                super(convertView);
                convertView.setOnClickListener(this);

                nameView = (TextView) convertView.findViewById(R.id.product_name);
                countView = (TextView) convertView.findViewById(R.id.no_of_count);
                topicLayout = (RelativeLayout) convertView.findViewById(R.id.topic_name);
            }

            /**
             * Only logs; the real actions are the listeners attached in onBindViewHolder.
             */
            @Override
            public void onClick(View v) {
                Log.d("onclick", "onClick " + getLayoutPosition() + " " + nameView.getText());
            }


        }
    }

    /**
     * The query returns each distinct (CatId, Cat) pair for one CatId, so the rows are the
     * distinct Cat names under that category. A single quote in topic is doubled so it stays
     * inside the SQL literal; O'x becomes 'O''x'. Rows are copied out before the cursor and helper
     * close, and the adapter is replaced only when at least one row came back.
     */
    public void showTopicList(String topic, final Context context) {
        // Set before the query, so Back returns to the main menu even when no rows are found.
        currentScreen = "main";
        clearLists();
        databaseHelper = new DictionaryDbHelper(context);
        Cursor cursor = databaseHelper.query("select distinct (CatId),Cat from comprehenson where CatId='" + topic.replace("'", "''") + "'");
        cursor.moveToFirst();
        if(cursor.getCount()!=0) {
            System.out.println("Inside");
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                menuIds.add(cursor.getString(cursor.getColumnIndex("CatId")));
                menuTitles.add(cursor.getString(cursor.getColumnIndex("Cat")));
            }

            TestListAdapter myAdapter = new TestListAdapter(R.layout.list_item, menuTitles, menuIds, context);
            storiesList.setLayoutManager(new LinearLayoutManager(context));
            storiesList.setItemAnimator(new DefaultItemAnimator());
            storiesList.setAdapter(myAdapter);

        }
        cursor.close();
        databaseHelper.close();
    }

    /**
     * A tap on a test's name or row starts Comprehension_Questions with that row's title as
     * "test_name".
     */
    public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.TestViewHolder> {

        ArrayList titles = new ArrayList<>();
        List<String> ids = new LinkedList<>();

        private int layoutId;
        Context context;


        public TestListAdapter(int layoutId, ArrayList nameset, List<String> idset, Context context) {
            this.layoutId = layoutId;
            this.titles = nameset;
            this.ids = idset;
            this.context = context;

        }


        @Override
        public void onBindViewHolder(TestViewHolder mainHolder, int listPosition) {

            RelativeLayout layout = mainHolder.topicLayout;
            TextView nameView = mainHolder.nameView;
            TextView countView = mainHolder.countView;
            nameView.setText(titles.get(listPosition) + "");
            countView.setText((listPosition + 1) + ")" + " ");

            int badgeColor = ThemeColors.RandomColor.nextColor();
            GradientDrawable gdDefault = new GradientDrawable();
            gdDefault.setCornerRadius(45);
            gdDefault.setColor(badgeColor);
            countView.setBackground(gdDefault);
            countView.setText(""+(listPosition + 1));

            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,Comprehension_Questions.class);
                    intent.putExtra("test_name",""+titles.get(listPosition));
                    context.startActivity(intent);
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,Comprehension_Questions.class);
                    intent.putExtra("test_name",""+titles.get(listPosition));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mainGroup = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new TestViewHolder(mainGroup);
        }

        @Override
        public int getItemCount() {
            return (null != titles ? titles.size() : 0);
        }


        class TestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            public TextView nameView;
            public TextView countView;
            public RelativeLayout topicLayout;

            public TestViewHolder(View convertView) {
                super(convertView);
                convertView.setOnClickListener(this);

                nameView = (TextView) convertView.findViewById(R.id.product_name);
                countView = (TextView) convertView.findViewById(R.id.no_of_count);
                topicLayout = (RelativeLayout) convertView.findViewById(R.id.topic_name);
            }

            @Override
            public void onClick(View v) {
                Log.d("onclick", "onClick " + getLayoutPosition() + " " + nameView.getText());
            }


        }
    }

    /**
     * Switches back to the main menu when another screen is showing, so it always returns
     * "firstOrder" and may redraw the list as a side effect.
     */
    public String getCurrentScreen() {
        if (!currentScreen.equals("firstOrder")) {

            showMainMenu();

        }
        return currentScreen;
    }

    public ReadingFragment() {
    }


    /**
     * Stores the context in the static appContext so showMainMenu can use it before
     * onViewCreated's fallback. The framework recreates fragments through the no-argument
     * constructor.
     */
    public ReadingFragment(Context context) {
        PrefsHelper ph = new PrefsHelper();
        appContext = context;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reading, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static list only if it still points at this fragment's view, so a newer
        // instance that already replaced it keeps its own.
        if (getView() != null && storiesList == getView().findViewById(R.id.stories_list)) {
            storiesList = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same guard for the context: drop it only when it is this fragment's own activity.
        if (appContext == getActivity()) {
            appContext = null;
        }
    }

}
