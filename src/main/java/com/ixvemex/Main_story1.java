/*
 * Shows a paged list of stories for the category id stored in preferences, fetched as JSON from a
 * remote endpoint. onCreate wires the header buttons and the sort popup, then calls loadStories,
 * which clears the shared stories list, fetches the first page on a worker thread and parses it on
 * the UI thread. Scrolling to the bottom calls loadMore, which sends the id of the last parsed
 * story and hands the raw reply back through a Handler. loadGeneration lets a sort change discard
 * next-page replies still in flight. StoryAdapter draws each story and, on tap, packs the whole
 * list into storyArray before opening Main_Story_view.
 */
package com.ixvemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.JsonHttpClient;
import app.util.ListItemData;
import app.util.PrefsHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen activity with its own header row of text buttons in place of the action bar; the ad
 * layout is hidden on resume once a purchase flag is stored.
 */
public class Main_story1 extends AppCompatActivity {

    LinearLayout adsLayout;
    ListView listView;
    /**
     * Backing list for StoryAdapter. Because it is static it outlives any one instance of this
     * activity and is reachable from other classes, so loadStories clearing it empties it for
     * every holder.
     */
    public static List<ListItemData> stories = new ArrayList<>();
    RelativeLayout emptyLayout;
    private StoryAdapter adapter;
    /**
     * Filled on each item tap with one entry per story: image URL, title and content joined by
     * apostrophes.
     */
    public static String[] storyArray;
    TextView backButton, titleView, pop_up_menu, shareButton;
    PreferenceHelper pref;

    /**
     * Value of loadedCount when the last next-page request was issued; the scroll listener asks
     * again only after loadedCount grows past it.
     */
    int previousCount;
    /**
     * Footer spinner, created once, added while a next page loads and removed by loadMore's
     * handler.
     */
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_story1);
        pref = new PreferenceHelper();
        emptyLayout = findViewById(R.id.empty_lay);
        adsLayout = findViewById(R.id.ads_lay);


        // The title, back, share and sort controls are text views in the layout, so the bar would
        // only duplicate them.
        getSupportActionBar().hide();
        this.backButton = (TextView) findViewById(R.id.txt_back);
        this.titleView = (TextView) findViewById(R.id.tit);
        this.shareButton = (TextView) findViewById(R.id.txt_share);
        this.pop_up_menu = (TextView) findViewById(R.id.pop_up_menu);


        // Sort preference 0 shows desc_icon1 and any other value asc_icon1; the popup below
        // applies the same mapping when it changes the value.
        if (pref.getInt(this, "submain_story_sort") == 0) {
            pop_up_menu.setBackgroundResource(R.drawable.desc_icon1);
        } else {
            pop_up_menu.setBackgroundResource(R.drawable.asc_icon1);
        }
        System.out.println("########======= Main Story");
        pop_up_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(Main_story1.this, pop_up_menu);
                // Inflating the Popup using xml file
                popupMenu.getMenuInflater().inflate(R.menu.ase_dse_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Re-sorting needs a fresh fetch, so without network the preference stays
                        // unchanged and only a toast is shown.
                        if (AppUtils.isNetworkAvailable(Main_story1.this)) {


                            // Only the item whose title equals this literal stores order 0; every
                            // other item stores 1. Both branches reset previousCount, loadedCount
                            // and lastId to 0 so the reload starts from the first page instead of
                            // after the old last id.
                            if (item.getTitle().equals("ஏறுவரிசை")) {
                                pref.putInt(Main_story1.this, "submain_story_sort", 0);
                                pop_up_menu.setBackgroundResource(R.drawable.desc_icon1);
                                previousCount = 0;
                                loadedCount = 0;
                                lastId = 0;
                                stories.clear();
                                // Notifying after the clear makes the ListView drop its rows
                                // before the reload starts.
                                adapter.notifyDataSetChanged();
                                loadStories();
                            } else {
                                pref.putInt(Main_story1.this, "submain_story_sort", 1);
                                pop_up_menu.setBackgroundResource(R.drawable.asc_icon1);
                                previousCount = 0;
                                loadedCount = 0;
                                lastId = 0;
                                stories.clear();
                                adapter.notifyDataSetChanged();
                                loadStories();
                            }

                        } else {
                            AppUtils.showToast(Main_story1.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Finishing with a slide-out animation returns to the previous screen.
                Main_story1.this.finish();
                Main_story1.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(Main_story1.this)) {
                    Intent intent = new Intent(Main_story1.this, Jothidam_Activity.class);
                    Main_story1.this.startActivity(intent);
                } else {
                    AppUtils.showToast(Main_story1.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                }
            }
        });
        // Prefixing with an empty string makes a null preference value show as the text null
        // instead of throwing.
        this.titleView.setText("" + pref.getString(this, "story_title"));

        this.listView = (ListView) findViewById(R.id.list);
        // The adapter wraps the same static list the loaders append to, so notifyDataSetChanged
        // alone is enough to show new rows.
        this.adapter = new StoryAdapter(this, stories);
        this.listView.setAdapter(adapter);
        pb = new ProgressBar(Main_story1.this);
        // First page: lastId is 0 here unless an earlier load in this process left it set, since
        // it is an instance field starting at 0.
        loadStories();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Paging is only considered once more than two stories are shown, which also rules
                // out the empty and NoData states.
                if (stories.size() > 2) {
                    try {
                        // loadedCount must have grown since the last request was issued; if a
                        // request leaves it unchanged, for example when the reply is null, no
                        // further page is asked for.
                        if (loadedCount != 0 && loadedCount > previousCount) {
                            int threshold = 1;
                            // With threshold 1 this matches only when the last adapter position is
                            // visible; the bottom check then requires that row to be fully on
                            // screen.
                            if (listView.getLastVisiblePosition() == listView.getAdapter().getCount() - threshold) {
                                if (listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight()) {
                                    // REQUEST FOR NEXT PAGE

                                    previousCount = loadedCount;
                                    listView.addFooterView(pb);
                                    Main_story1.this.loadMore();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to the superclass call below.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_share) {
            // Stores a title under fess_title, then opens the same screen as the header share
            // button.
            pref.putString(Main_story1.this, "fess_title", "ஜோதிட சந்தேகங்கள்");

            if (AppUtils.isNetworkAvailable(Main_story1.this)) {
                Intent intent = new Intent(Main_story1.this, Jothidam_Activity.class);
                Main_story1.this.startActivity(intent);
            } else {
                AppUtils.showToast(Main_story1.this, "இணையதள சேவையை சரிபார்க்கவும் ");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        PreferenceHelper preferenceHelper = new PreferenceHelper();
        String purchase = preferenceHelper.getString(this, "pur_ads");

        // Ads are hidden only when pur_ads equals yes exactly; otherwise their visibility is left
        // as the layout set it.
        if (purchase.equals("yes")) {
            adsLayout.setVisibility(View.GONE);

        }


        super.onResume();
    }

    /**
     * Get The Stories List From The Server & View The Results.
     */
    public void loadStories() {
        System.out.println("########======= Main Load");

        // Clearing and bumping loadGeneration before the fetch makes loadMore's generation check
        // drop any next-page reply still in flight.
        stories.clear();
        loadGeneration++;
        emptyLayout.setVisibility(View.GONE);
        // The dialog is closed through AppUtils.progressDialog in the finally block below on every
        // parse outcome, including a null reply, and in the outer catch on network failure.
        AppUtils.showProgress(this, "ஏற்றுகிறது. காத்திருக்கவும் ", false).show();


        // The blocking post runs off the UI thread; parsing and list changes are posted back with
        // runOnUiThread because an adapter's data may only change on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JsonHttpClient http = new JsonHttpClient();

                    JSONObject param = new JSONObject();

                    try {
                        param.put("type", "article");
                        // Sent as id: 0 after a reset, otherwise the id of the last story parsed,
                        // together with the sort order and the stored category id.
                        param.put("id", "" + lastId);
                        param.put("order", "" + pref.getInt(Main_story1.this, "submain_story_sort"));
                        param.put("catid", "" + pref.getString(Main_story1.this, "story_catid"));

                        System.out.println("Update===type : article");
                        System.out.println("Update===id : " + lastId);
                        System.out.println("Update===order : " + pref.getInt(Main_story1.this, "submain_story_sort"));
                        System.out.println("Update===catid : " + pref.getString(Main_story1.this, "story_catid"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println("########======= Main e"  + e.toString());
                    }
                    final String response = http.post("https://articles.example/apps/calarticles/getarticles.php", param);
                    System.out.println("====" + response);
                    System.out.println("feedback_update_thread ends");
                    Main_story1.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    JSONArray jArray;
                    try {
                    // A null reply leaves the list empty and the empty view hidden; this return
                    // still runs the finally block that closes the dialog.
                    if (response == null) {
                        return;
                    }

                    try {
                        jArray = new JSONArray(response);


                        System.out.println("Update===" + response);

                        {
                            // Worked count: a 10-item page adds 10 here and 10 again in the else
                            // branch, so loadedCount rises by 20; a one-story reply adds 2 and a
                            // NoData reply adds 1. The scroll listener only checks whether it grew
                            // past previousCount.
                            loadedCount += jArray.length();

                            // A one-element array is either the server's NoData marker or a single
                            // story.
                            if (jArray.length() == 1) {

                                if (jArray.getJSONObject(0).optString("Data").equals("NoData")) {

                                    // The empty view is shown only on this first-page path;
                                    // loadMore ignores NoData.
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    return;

                                } else {
                                    loadedCount += jArray.length();

                                    JSONObject object = jArray.getJSONObject(0);

                                    ListItemData data = new ListItemData();

                                    // Fields are stored crosswise: title goes into catId, content
                                    // into catName and the image URL into subCatName. The adapter
                                    // and storyArray read them back through those getters, so
                                    // changing one side means changing the other.
                                    data.ignoreText(object.getString("cat"));
                                    data.setCatId(object.getString("title"));
                                    data.setCatName(object.getString("content"));
                                    data.ignoreIndex(object.getInt("id"));
                                    data.setSubCatName(object.getString("image"));
                                    // lastId ends as the id of the last object in the reply and is
                                    // sent as id with the next request.
                                    lastId = object.getInt("id");
                                    stories.add(data);


                                    adapter.notifyDataSetChanged();

                                }
                            } else {

                                loadedCount += jArray.length();
                                // Stories are appended in reply order, so the list order is
                                // whatever the server returns for the chosen order value.
                                for (int i = 0; i < jArray.length(); i++) {

                                    System.out.println(jArray.length() + "---" + i);
                                    {
                                        JSONObject object = jArray.getJSONObject(i);


                                        ListItemData data = new ListItemData();

                                        data.ignoreText(object.getString("cat"));
                                        data.setCatId(object.getString("title"));
                                        data.setCatName(object.getString("content"));
                                        data.ignoreIndex(object.getInt("id"));
                                        lastId = object.getInt("id");
                                        data.setSubCatName(object.getString("image"));
                                        stories.add(data);
                                    }
                                }
                                adapter.notifyDataSetChanged();

                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println("******* "+e.toString());
                        return;
                    }
                    } finally {
                    // Any exception from the dismissal is only logged.
                    try {
                        AppUtils.progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                        }
                    });
                } catch (Exception e) {
                    // Failures before the UI post, such as an exception from http.post, still
                    // close the dialog on the UI thread.
                    System.out.println("*******ss "+e.toString());
                    Main_story1.this.runOnUiThread(() -> {
                        try {
                            AppUtils.progressDialog.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Fetches the stories after lastId and appends them. The Handler binds to Looper.myLooper(),
     * so this must run on a thread with a Looper, here the UI thread via onScroll; requireNonNull
     * throws otherwise.
     */
    public void loadMore() {
        //Code For HTTP request
        final int generation = loadGeneration;

        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override

            public void handleMessage(Message msg) {
                // Called from onScroll, the Handler's looper is the UI looper, so runOnUiThread
                // runs processResponse straight away.
                runOnUiThread(() -> processResponse());
            }



            private void processResponse() {
                System.out.println("onPostExecute");
                JSONArray jArray;

                // A null reply from a failed post or a stale generation skips parsing, but the
                // footer is still removed below.
                if (pendingResponse != null && generation == loadGeneration) {
                    try {
                        jArray = new JSONArray(pendingResponse);
                        System.out.println(loadedCount + "Update===" + pendingResponse);

                        {
                            loadedCount += jArray.length();


                            if (jArray.length() == 1) {

                                // NoData at the end of the list adds nothing and shows no empty
                                // view, unlike the first load.
                                if (!jArray.getJSONObject(0).optString("Data").equals("NoData")) {

                                    loadedCount += jArray.length();

                                    JSONObject object = jArray.getJSONObject(0);

                                    ListItemData data = new ListItemData();

                                    data.ignoreText(object.getString("cat"));
                                    data.setCatId(object.getString("title"));
                                    data.setCatName(object.getString("content"));
                                    data.ignoreIndex(object.getInt("id"));
                                    data.setSubCatName(object.getString("image"));
                                    lastId = object.getInt("id");
                                    stories.add(data);


                                    adapter.notifyDataSetChanged();

                                }
                            } else {

                                loadedCount += jArray.length();
                                for (int i = 0; i < jArray.length(); i++) {

                                    System.out.println(jArray.length() + "---" + i);
                                    {
                                        JSONObject object = jArray.getJSONObject(i);


                                        ListItemData data = new ListItemData();

                                        data.ignoreText(object.getString("cat"));
                                        data.setCatId(object.getString("title"));
                                        data.setCatName(object.getString("content"));
                                        data.ignoreIndex(object.getInt("id"));
                                        lastId = object.getInt("id");
                                        data.setSubCatName(object.getString("image"));
                                        stories.add(data);
                                    }
                                }
                                adapter.notifyDataSetChanged();

                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Removing the footer on every outcome hides the spinner even when nothing was
                    // added.
                    listView.removeFooterView(pb);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {


                try {
                    JsonHttpClient http = new JsonHttpClient();
                    JSONObject param = new JSONObject();
                    try {
                        param.put("type", "article");
                        param.put("id", "" + lastId);
                        param.put("order", "" + pref.getInt(Main_story1.this, "submain_story_sort"));
                        param.put("catid", "" + pref.getString(Main_story1.this, "story_catid"));

                        System.out.println("Update===type : article");
                        System.out.println("Update===id : " + lastId);
                        System.out.println("Update===order : " + pref.getInt(Main_story1.this, "submain_story_sort"));
                        System.out.println("Update===catid : " + pref.getString(Main_story1.this, "story_catid"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Cleared first so a post that throws leaves it null and processResponse skips
                    // parsing; the message is sent after the try so the footer is removed on
                    // failure too.
                    pendingResponse = null;
                    pendingResponse = http.post("https://articles.example/apps/calarticles/getarticles.php", param);
                    System.out.println(pref.getString(Main_story1.this, "story_catid") + "====" + pendingResponse);
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                    e.printStackTrace();
                }


                handler.sendEmptyMessage(0);

            }

        };
        thread.start();
    }

    /**
     * Raw reply of the latest next-page request, written by the worker thread in loadMore and read
     * by its handler; one field is shared by all such requests.
     */
    String pendingResponse = "";
    /**
     * Grows with each parsed reply, is compared with previousCount to gate paging and is reset to
     * 0 on a sort change.
     */
    int loadedCount = 0;
    /**
     * Id of the last story parsed, sent as the id parameter of the next request; reset to 0 on a
     * sort change.
     */
    int lastId;
    /**
     * Incremented by each loadStories call; loadMore replies captured under an older value are
     * discarded.
     */
    int loadGeneration;

    /**
     * Adapter over the static stories list; each row shows an image and a title, and a tap opens
     * the detail screen.
     */
    public class StoryAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater;
        private List<ListItemData> items;


        /**
         * items is the same static stories list passed in onCreate; getView reads stories
         * directly, so both must stay the same object.
         */
        public StoryAdapter(Activity activity, List<ListItemData> items) {
            this.activity = activity;
            this.items = items;
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int location) {
            return this.items.get(location);
        }

        public long getItemId(int position) {
            // The position doubles as the id, since stories carry no stable id here.
            return position;
        }

        public View getView(final int position, View view, ViewGroup parent) {
            // The inflater is fetched lazily on the first getView call and reused after that.
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Recycled rows are reused as they are; every view below is set again on each call, so
            // nothing carries over from the previous row.
            if (view == null) {
                view = this.inflater.inflate(R.layout.story_item, null);
            }
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView title = (TextView) view.findViewById(R.id.text);
            CardView cd = view.findViewById(R.id.item_card);
            LinearLayout newAdLay = (LinearLayout) view.findViewById(R.id.new_ad);
            LinearLayout adsLayout = (LinearLayout) view.findViewById(R.id.ads_lay);
            PreferenceHelper preferenceHelper = new PreferenceHelper();
            // Both ad placeholders in each row are hidden regardless of the purchase flag.
            adsLayout.setVisibility(View.GONE);
            newAdLay.setVisibility(View.GONE);
            final ListItemData story = stories.get(position);
            // Loads the image URL kept in subCatName with a cross-fade; prefixing with an empty
            // string always hands Glide a string, even when the getter returns null.
            Glide.with(Main_story1.this).load("" + story.getSubCatName())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(image);

            title.setText(story.getCatId() + "");

            cd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds storyArray from the full list at tap time, so it holds every story
                    // loaded so far, and stores the tapped position under story_poss. Example:
                    // three stories give three entries of the form image'title'content, and
                    // tapping the second row stores 1.
                    if (stories != null && stories.size() != 0) {
                        storyArray = new String[stories.size()];
                        for (int i = 0; i < stories.size(); i++) {
                            storyArray[i] = stories.get(i).getSubCatName() + "'" + stories.get(i).getCatId() + "'" + stories.get(i).getCatName();
                        }
                        Intent in = new Intent(Main_story1.this, Main_Story_view.class);
                        pref.putInt(Main_story1.this, "story_poss", position);
                        startActivity(in);

                    }
                }
            });
            return view;
        }
    }
}
