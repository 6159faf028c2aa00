/*
 * Fetches a list of categories as JSON from a remote endpoint, shows them as tappable cards and
 * lets the user flip the sort order. onCreate wires the back, share and sort buttons, picks the
 * sort icon from the stored flag "main_story_sort_bd", then calls loadStories. loadStories posts
 * that flag from a background thread into the shared response field, and a Handler on the calling
 * thread parses it into the stories list and installs a fresh StoryAdapter. Tapping a card saves
 * its id, title and image under preference keys, then starts Main_story1. The same sort flag
 * drives the button icon, the popup handler and the request body.
 */
package com.ixvemex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.JsonHttpClient;
import app.util.PrefsHelper;
import app.util.StoryRow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main_story extends AppCompatActivity
{

   /**
    * Hidden at the start of every parse, then shown again when the reply is null, is the "NoData"
    * marker, or fails to parse.
    */
   RelativeLayout emptyLayout;
    RecyclerView recyclerView;
    /**
     * Static, so all instances share one PrefsHelper; each onCreate replaces it.
     */
    static PrefsHelper prefs;
    TextView backButton;
    TextView shareButton;
    TextView sortButton;
   LinearLayout adsLayout;
    /**
     * Backing list read directly by StoryAdapter. The parser appends to it, and the sort handler
     * clears it before reloading; loadStories itself never clears it.
     */
    private List<StoryRow>stories=new ArrayList<>();
    /**
     * Written by the background thread before it sends the handler message, and read in
     * onPostExecute after that message arrives, so the parse sees the value from this load.
     */
    String response=null;
    private StoryAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the first layout pass already
        // uses the full window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_story);
        FirebaseAnalytics.getInstance(this);
        prefs=new PrefsHelper();
        recyclerView = (RecyclerView) findViewById(R.id.list);
        emptyLayout= (RelativeLayout) findViewById(R.id.empty_lay);
        adsLayout= (LinearLayout) findViewById(R.id.ads_lay);
        getSupportActionBar().hide();
        backButton = findViewById(R.id.txt_back);
        TextView tv_title = findViewById(R.id.tit);
        shareButton = findViewById(R.id.txt_share);
        sortButton = (TextView) findViewById(R.id.pop_up_menu);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
            }
        });
        // A stored 0 shows desc_icon1 and any other value shows asc_icon1, matching what the popup
        // handler stores with each icon.
        if (prefs.getInt2(Main_story.this,"main_story_sort_bd")==0)
        {
            sortButton.setBackgroundResource(R.drawable.desc_icon1);

        }
        else
        {
            sortButton.setBackgroundResource(R.drawable.asc_icon1);
        }
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(Main_story.this, sortButton);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.ase_dse_menu, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // When offline, nothing changes: the stored order, the icon and the
                        // current rows all stay as they were.
                        if (AppUtils.isNetworkAvailable(Main_story.this)) {
                            // This compares against the literal item title, so it depends on the
                            // text in the menu resource. A match stores order 0 and anything else
                            // stores 1. Both branches empty the list and notify the adapter first,
                            // so old rows vanish while the new request runs with the order just
                            // saved.
                            if (item.getTitle().equals("ஏறுவரிசை")) {
                                prefs.putInt2(Main_story.this,"main_story_sort_bd", 0);
                                stories.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                                sortButton.setBackgroundResource(R.drawable.desc_icon1);
                                loadStories();
                            } else {
                                prefs.putInt2(Main_story.this,"main_story_sort_bd", 1);
                                stories.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                                sortButton.setBackgroundResource(R.drawable.asc_icon1);
                                loadStories();
                            }
                        }
                        else {
                            AppUtils.showToast(Main_story.this,"இணையதள சேவையை சரிபார்க்கவும் ");
                        }
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(Main_story.this)) {
                    // The share button only navigates. Unlike the options-menu share, it writes no
                    // "fess_title" preference first.
                    Intent intent=new Intent(Main_story.this,Jothidam_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
                }else{
                    AppUtils.showToast(Main_story.this,"இணையதள சேவையை சரிபார்க்கவும் ");
                }
            }
        });
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater()
                .inflate(R.layout.native_banner, null);
        // The first load sends whatever order is already stored.
        loadStories();

    }
    /**
     * Shows a progress dialog, runs the POST off the main thread, then parses the reply back on
     * this thread. Rows are appended to stories, so callers that want a fresh list must clear it
     * first, as the sort handler does.
     */
    private void loadStories() {
        ProgressDialog pd= AppUtils.showProgress(this,"ஏற்றுகிறது. காத்திருக்கவும் ",false);
        pd.show();
        // The Handler is tied to the calling thread's looper; requireNonNull throws if loadStories
        // runs on a thread with no looper, so it has to be called from the UI thread.
        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            private void onPostExecute() {
                System.out.println("onPostExecute");
                emptyLayout.setVisibility(View.GONE);
                // A null here means the request threw or returned null; that case shows the empty
                // layout and dismisses the local pd.
                if(response!=null){
                    try{
                        // A reply that is a JSON object or is malformed throws JSONException and
                        // ends in the catch, which shows the empty layout.
                        JSONArray jsonArray=new JSONArray(response);
                        // A one-element array is either the "NoData" marker or a single real row,
                        // which has no "Data" key.
                        if (jsonArray.length()==1){
                            JSONObject  jsonObject = jsonArray.getJSONObject(0);
                            // optString yields an empty string when "Data" is absent, so a real
                            // one-row reply falls to the else branch.
                            String  data=jsonObject.optString("Data");
                            if (data.equals("NoData"))
                            {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                JSONObject  storyJson = jsonArray.getJSONObject(0);
                                StoryRow storyItem = new StoryRow();
                                // Mapping: "cat" goes to title, "count" to subCatName, "id" to sNo
                                // as an int, and "image" to catId, which the adapter later loads
                                // as an image. A row missing any key throws; rows appended before
                                // it stay in stories, but no new adapter is installed.
                                storyItem.setTitle(storyJson.getString("cat"));
                                storyItem.setSubCatName(storyJson.getString("count"));
                                storyItem.setSNo(storyJson.getInt("id"));
                                storyItem.setCatId(storyJson.getString("image"));
                                stories.add(storyItem);
                            }
                        }else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                System.out.println(jsonArray.length() + "---" + i);
                                JSONObject storyJson = jsonArray.getJSONObject(i);
                                StoryRow storyItem = new StoryRow();
                                storyItem.setTitle(storyJson.getString("cat"));
                                storyItem.setSubCatName(storyJson.getString("count"));
                                storyItem.setSNo(storyJson.getInt("id"));
                                storyItem.setCatId(storyJson.getString("image"));
                                stories.add(storyItem);
                            }
                        }
                        // setLayoutManager has to come before new StoryAdapter(), because the
                        // adapter's constructor reads the layout manager from recyclerView. Each
                        // successful parse replaces both.
                        recyclerView.setLayoutManager(new LinearLayoutManager(Main_story.this));
                        adapter = new StoryAdapter();
                        recyclerView.setAdapter(adapter);

                    }catch (JSONException e) {
                        e.printStackTrace();
                        Log.i("EVENT", "response : " + e);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // This dismisses the dialog held in AppUtils.progressDialog, and the try keeps
                    // a failure there from escaping the handler.
                    try{ AppUtils.progressDialog.dismiss();}
                    catch (Exception e){e.printStackTrace();}
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    pd.dismiss();
                }
            }

            @Override
            public void handleMessage(Message msg) {
                // handleMessage already runs on the looper's thread, so when that is the UI
                // thread, runOnUiThread runs onPostExecute at once.
                runOnUiThread(this::onPostExecute);

            }
        };
        new Thread() {
            public void run() {
                try {
                    JsonHttpClient httpClient = new JsonHttpClient();
                    org.json.JSONObject jsonParam = new org.json.JSONObject();
                    try {
                        // Request body: type "category", app_name "bd", and order sent as the
                        // string "0" or "1".
                        jsonParam.put("type", "category");
                        jsonParam.put("app_name", "bd");
                        jsonParam.put("order",prefs.getInt2(Main_story.this,"main_story_sort_bd")+"");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    response = httpClient.post("https://api.example/apps/calarticles/getarticles.php",jsonParam);
                    System.out.println("response : " + response);

                    Log.i("EVENT", "response : " + response);
                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                    response = null;
                }
                // The message is sent whether or not the request threw, so onPostExecute always
                // runs once per load. If post throws, response is cleared so the previous
                // result is not shown again.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Inflates the same sort menu into the options menu. findItem(R.id.up_type) must exist in that
     * resource, or the next call throws on null.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.ase_dse_menu, menu);
        MenuItem subItem = menu.findItem(R.id.up_type);
        subItem.getActionView();
        return super.onCreateOptionsMenu(menu);

    }
    /**
     * Home finishes the activity. action_share stores "fess_title" even when offline, and only the
     * start of Jothidam_Activity depends on the network check. Both paths then fall through to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        if (item.getItemId() == R.id.action_share) {
            prefs.putString2(Main_story.this,"fess_title","ஜோதிட சந்தேகங்கள்");
            if (AppUtils.isNetworkAvailable(Main_story.this)) {
                Intent intent=new Intent(Main_story.this,Jothidam_Activity.class);
                startActivity(intent);
            }else{
                AppUtils.showToast(Main_story.this,"இணையதள சேவையை சரிபார்க்கவும் ");
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Reads the outer stories list directly, so clearing that list and calling
     * notifyDataSetChanged is enough to empty the screen.
     */
    class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private boolean loading;
        private int lastVisible;
        private int threshold = 5;
        private int totalItemCount;
        private listener.OnLoadMoreListener loadMoreListener;
        public StoryAdapter() {
            // Requires recyclerView to already hold a LinearLayoutManager: any other type fails
            // the cast, and none at all leaves null for the scroll listener.
            final LinearLayoutManager layoutManager =

                    (LinearLayoutManager) recyclerView.getLayoutManager();
            // Removes the listener added by any earlier adapter, so after a reload only the newest
            // adapter's scroll check runs.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisible = layoutManager.findLastVisibleItemPosition();
                    // Near the end of the list: request more items once
                    if (!loading && (totalItemCount <= (lastVisible + threshold))) {
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }

            });
        }
        @Override
        public int getItemCount() {
            return (stories == null ? 0 : stories.size());
        }
        @Override
        public int getItemViewType(int position) {
            // A null entry is drawn with the loading layout (type 1); the parser only ever adds
            // non-null rows, so parsed data always yields type 0.
            return (stories.get(position) == null ? 1 : 0);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            if (holder instanceof StoryViewHolder) {
                StoryRow storyItem = stories.get(position);
                StoryViewHolder pHolder = (StoryViewHolder) holder;
                // catId holds the "image" value from the reply; the string concatenation turns a
                // null into the text "null" instead of passing null to Glide.
                Glide.with(Main_story.this).load(""+storyItem.getCatId())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(pHolder.thumbnail);
   // Both branches hide the row's two ad containers. Only a stored "yes" for "pur_ads" also hides
   // the activity-level adsLayout. equals is called on the returned value, so it must not be null.
   if (new PreferenceHelper().getString(Main_story.this,"pur_ads").equals("yes"))
                {
                    adsLayout.setVisibility(View.GONE);
                    pHolder.adsLayout.setVisibility(View.GONE) ;
                    pHolder.newAdLayout.setVisibility(View.GONE) ;
                } else {
                    pHolder.adsLayout.setVisibility(View.GONE);
                    pHolder.newAdLayout.setVisibility(View.GONE);
                }
                pHolder.titleText.setText(storyItem.getTitle()+" ("+storyItem.getSubCatName()+")");
                pHolder.itemCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils.isNetworkAvailable(Main_story.this)) {

                            // The three keys are written from the row at the bound position before
                            // Main_story1 starts, so that screen can find the chosen category's
                            // id, title and image in preferences.
                            prefs.putString2(Main_story.this,"story_catid", "" + stories.get(position).getSNo());
                            prefs.putString2(Main_story.this,"story_title", stories.get(position).getTitle());
                            prefs.putString2(Main_story.this,"story_img", stories.get(position).getCatId());
                            Intent intent=new Intent(Main_story.this,Main_story1.class);
                            startActivity(intent);
                        }
                        else {
                            AppUtils.showToast(Main_story.this,"இணையதள சேவையை சரிபார்க்கவும் ");
                        }
                    }
                });

            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
                loadingHolder.progressBar.setIndeterminate(true);
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // viewType comes from getItemViewType: 0 inflates a story card, 1 a loading row, and
            // any other value returns null.
            if (viewType == 0) {
                View photoBookCover = LayoutInflater.from(Main_story.this).inflate(R.layout.story_item, viewGroup, false);
                StoryViewHolder pvh = new StoryViewHolder(photoBookCover);
                return pvh;
            } else if (viewType == 1) {
                View loadingCoverLayoutView = LayoutInflater.from(Main_story.this).inflate(R.layout.layout_loading_item, viewGroup, false);
                LoadingViewHolder lvh = new LoadingViewHolder(loadingCoverLayoutView);
                return lvh;
            }
            return null;
        }

    }
    /**
     * Holder for the loading row; it only caches the progress bar that onBindViewHolder makes
     * indeterminate.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
    /**
     * Caches the story card's views once per inflation, so binding does no lookups.
     */
    static class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleText;
        public CardView itemCard;
        LinearLayout newAdLayout;
        LinearLayout adsLayout;

        public StoryViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.image);
            titleText = (TextView) v.findViewById(R.id.text);
            itemCard = (CardView) v.findViewById(R.id.item_card);
            // Both ad containers are looked up inside story_item, separate from the activity's own
            // ads_lay.
            newAdLayout=(LinearLayout)v.findViewById(R.id.new_ad);
            adsLayout=(LinearLayout)v.findViewById(R.id.ads_lay);
        }
    }

}
