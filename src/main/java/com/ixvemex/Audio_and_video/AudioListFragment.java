/*
 * Shows a pull-to-refresh list of audio entries fetched as pages of JSON from a remote endpoint,
 * and starts playback when a row is tapped. onCreateView builds the list and its adapter over a
 * static item list, then reloadList resets paging state and calls loadLatest, which posts the last
 * seen id from a background thread and rebuilds the rows on the UI thread. After a first page of
 * more than seven entries, a footer and a ScrollLoadListener are attached, and reaching the end of
 * the list calls loadMore, which appends the page that follows lastId. loadGeneration lets
 * loadMore drop a response that arrives after a newer loadLatest has started. The static adapter
 * and playingId let setPlaying mark the playing row from outside the fragment.
 */
package com.ixvemex.Audio_and_video;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;
import app.util.JsonHttpClient;

import com.ixvemex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioListFragment extends Fragment {
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Static so setPlaying can refresh the rows without a fragment reference; replaced on every
     * onCreateView.
     */
    public static AudioAdapter adapter;
    LayoutInflater inflater;
    /**
     * Rows as maps keyed by the JSON field names plus "isplay". The adapter holds this same list
     * instance, so it is only changed in place and then followed by notifyDataSetChanged.
     */
    public static ArrayList<HashMap<String, Object>> items;
    /**
     * Id of the last entry parsed, sent as "lastid" so the server continues after it; reset to
     * empty before loading the first page.
     */
    String lastId = "";
    /**
     * Set to 1 when a response contains the no-data status; while it is 1, no notify, footer or
     * scroll listener is set up after a load.
     */
    int noDataFlag = 0;
    /**
     * previousSize is the row count when a scroll triggers loading and totalSize is the count
     * after a load. If they match after loadMore, allLoaded becomes 1 and scrolling stops
     * requesting pages, e.g. 15 rows before and 15 after.
     */
    int previousSize = 0, totalSize = 0, allLoaded = 0;
    /**
     * loadedCount sums the entries received, and lastLoadedCount holds its value at the last
     * scroll trigger. A load is triggered only when loadedCount has grown past it, so each page
     * triggers at most one request.
     */
    int loadedCount, lastLoadedCount;
    /**
     * Raw response handed from the handler to the UI runnable; written just before the runnable is
     * posted.
     */
    String responseText = "";
    /**
     * Bumped by each loadLatest; loadMore captures it and ignores its response if it has changed
     * since.
     */
    int loadGeneration = 0;
    /**
     * Id of the row drawn with the running animation; 0 means no row, and each row's id is parsed
     * as an int for the comparison.
     */
    public static int playingId;
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;
    View footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_audio, container, false);
        listView = view.findViewById(R.id.list);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        // A new list and adapter are created together so both share one instance; the static
        // fields now point to this view's list.
        items = new ArrayList<HashMap<String, Object>>();
        adapter = new AudioAdapter(getActivity(), items);

        emptyLayout = view.findViewById(R.id.empty_lay);
        emptyImage = view.findViewById(R.id.empty_imgg);
        emptyText = view.findViewById(R.id.empty_txttt);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The footer is inflated once and reused; it is removed when a result arrives and added
        // back only when another page may follow.
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater1.inflate(R.layout.progress_bar_footer, null, false);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        // Pull-to-refresh clears rows and paging state as reloadList does, but leaves playingId
        // unchanged, then loads the first page again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastId = "";
                loadedCount = 0;
                lastLoadedCount = 0;
                items.clear();
                listView.removeFooterView(footerView);
                adapter.notifyDataSetChanged();
                lastId = "";
                loadedCount = 0;
                lastLoadedCount = 0;
                swipeRefresh.setRefreshing(true);
                emptyLayout.setVisibility(View.GONE);
                allLoaded = 0;
                loadLatest();
            }
        });
        // Must run after the view fields above are assigned, since reloadList uses listView,
        // swipeRefresh and emptyLayout.
        reloadList();
        return view;
    }

    /**
     * Fetches the first page and replaces the rows with it. The handler is bound to the calling
     * thread's looper, and Objects.requireNonNull throws if that thread has none, so this must be
     * called from a looper thread such as the main thread. Incrementing loadGeneration makes any
     * loadMore still in flight discard its result.
     */
    public void loadLatest() {
        swipeRefresh.setRefreshing(true);
        loadGeneration++;
        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            public void handleMessage(Message msg) {
                Runnable updateResults = new Runnable() {
                    public void run() {

                        System.out.println("onPostExecute");
                        System.out.println(" date_load : Update===" + responseText);
                        JSONArray jArray = null;
                        if (responseText != null) {

                            try {
                                jArray = new JSONArray(responseText);
                                // Rows are cleared only once the text parses as an array; a null
                                // response skips this block, and text that does not parse throws
                                // before the clear, leaving the current rows as they are.
                                items.clear();

                                if (jArray.length() > 0) {
                                    // Quotes are stripped first, so a response holding
                                    // {"status":"No Data"} matches this check.
                                    if (responseText.replaceAll("\"", "").contains("status:No Data")) {
                                        noDataFlag = 1;

                                    } else {
                                        noDataFlag = 0;

                                        // Each entry copies thirteen string fields; getString
                                        // throws JSONException on a missing field, which ends the
                                        // loop and keeps the entries added before it.
                                        for (int i = 0; i < jArray.length(); i++) {
                                            JSONObject json_data = jArray.getJSONObject(i);
                                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                            hashMap.put("id", json_data.getString("id"));
                                            hashMap.put("title", json_data.getString("title"));
                                            hashMap.put("image", json_data.getString("image"));
                                            hashMap.put("url", json_data.getString("url"));
                                            hashMap.put("length", json_data.getString("length"));
                                            hashMap.put("type", json_data.getString("type"));
                                            hashMap.put("pubDate", json_data.getString("pubDate"));
                                            hashMap.put("duration", json_data.getString("duration"));
                                            hashMap.put("summary", json_data.getString("summary"));
                                            hashMap.put("subtitle", json_data.getString("subtitle"));
                                            hashMap.put("description", json_data.getString("description"));
                                            hashMap.put("link", json_data.getString("link"));
                                            hashMap.put("author", json_data.getString("author"));
                                            hashMap.put("isplay", "0");
                                            items.add(hashMap);
                                            // Main_AV.playService is used here without a check, so
                                            // it must be set before a non-empty page arrives.
                                            Main_AV.playService.addToPlaylist(hashMap);
                                            // After the loop this holds the id of the last entry,
                                            // the cursor that loadMore sends.
                                            lastId = json_data.getString("id");
                                        }

                                    }
                                }
                            } catch (JSONException e) {
                                System.out.println("EXJSONException===" + e);
                            }
                        }
                        try {
                            // Dismisses the shared progress dialog if there is one; any exception,
                            // such as the dialog not existing, is only printed.
                            AppUtils.progressDialog.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        totalSize = items.size();
                        listView.removeFooterView(footerView);
                        swipeRefresh.setRefreshing(false);
                        if (noDataFlag == 0) {
                            // More than seven rows counts as a full page: loadedCount grows by the
                            // page length, and the footer and scroll listener are attached. For
                            // example, 10 entries give loadedCount 10 against lastLoadedCount 0,
                            // so the first scroll to the end calls loadMore. With seven or fewer,
                            // loadedCount stays 0 after a reset, so a listener left from before
                            // never fires.
                            if (items.size() > 7) {
                                if (jArray != null) {
                                    loadedCount = loadedCount + jArray.length();
                                }

                                adapter.notifyDataSetChanged();
                                listView.addFooterView(footerView);
                                listView.setOnScrollListener(new ScrollLoadListener());
                            } else {
                                if (items != null) {
                                    if (Main_AV.playService != null) {
                                        adapter.notifyDataSetChanged();
                                    }

                                }

                            }
                        }
                        // An empty list shows the empty layout, with one image and message when
                        // the network is available and another when it is not.
                        if (items.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            if (AppUtils.isNetworkAvailable(getActivity())) {
                                emptyImage.setImageResource(R.drawable.music_not_fount);
                                emptyText.setText("ஆடியோ தகவல் ஏதும் இல்லை");
                            } else {
                                emptyImage.setImageResource(R.drawable.no_data_icon);
                                emptyText.setText("இணைய சேவையை சரிபார்க்கவும்...");
                            }
                            listView.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    }

                };

                // A result that arrives after the fragment is detached is dropped; otherwise the
                // response is stored before the runnable reads it.
                if (getActivity() != null) {
                    responseText = (String) msg.obj;
                    getActivity().runOnUiThread(updateResults);
                }
            }
        };

        // Network work runs off the UI thread. Any exception is swallowed, leaving text null, and
        // a message is still sent, so the UI stops the refresh indicator and shows the empty state
        // if there are no rows.
        Thread feedback_update_thread = new Thread() {
            @Override
            public void run() {
                String text = null;
                try {
                    JsonHttpClient jsonClient = new JsonHttpClient();
                    JSONObject jobj = new JSONObject();
                    try {
                        // The JSON body carries the current cursor; an empty lastId asks for the
                        // first page.
                        jobj.put("lastid", "" + lastId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    text = jsonClient.post("https://audio.example/soundcloud/soundcload_json_new.php", jobj);

                    System.out.println("response : " + text);
                    Log.i("EVENT", "response : " + text);

                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                }

                // The response text, possibly null, travels to the handler as the message object.
                handler.sendMessage(handler.obtainMessage(0, text));
            }
        };
        feedback_update_thread.start();
    }

    /**
     * Appends the page after lastId to the current rows. The generation is captured here so a
     * response that comes back after a refresh or reload is ignored.
     */
    public void loadMore() {
        final int generation = loadGeneration;

        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            public void handleMessage(Message msg) {
                Runnable updateResults = new Runnable() {
                    @Override
                    public void run() {

                        System.out.println("onPostExecute");
                        JSONArray jArray = null;
                        System.out.println("load_filtter_below : Update===" + responseText);
                        if (responseText != null) {
                            try {
                                jArray = new JSONArray(responseText);

                                // Unlike loadLatest, the rows are not cleared here; new entries
                                // are added after the existing ones.
                                if (jArray.length() > 0) {

                                    JSONObject json_data = jArray.getJSONObject(0);

                                    // Same quote-stripped no-data check as in loadLatest.
                                    if (responseText.replaceAll("\"", "").contains("status:No Data")) {
                                        noDataFlag = 1;

                                    } else {
                                        noDataFlag = 0;

                                        for (int i = 0; i < jArray.length(); i++) {
                                            JSONObject json_data1 = jArray.getJSONObject(i);
                                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                            hashMap.put("id", json_data1.getString("id"));
                                            hashMap.put("title", json_data1.getString("title"));
                                            hashMap.put("image", json_data1.getString("image"));
                                            hashMap.put("url", json_data1.getString("url"));
                                            hashMap.put("length", json_data1.getString("length"));
                                            hashMap.put("type", json_data1.getString("type"));
                                            hashMap.put("pubDate", json_data1.getString("pubDate"));
                                            hashMap.put("duration", json_data1.getString("duration"));
                                            hashMap.put("summary", json_data1.getString("summary"));
                                            hashMap.put("subtitle", json_data1.getString("subtitle"));
                                            hashMap.put("description", json_data1.getString("description"));
                                            hashMap.put("link", json_data1.getString("link"));
                                            hashMap.put("author", json_data1.getString("author"));
                                            hashMap.put("isplay", "0");
                                            items.add(hashMap);
                                            Main_AV.playService.addToPlaylist(hashMap);
                                            // Moves the cursor forward, so the next loadMore asks
                                            // for the entries after this page.
                                            lastId = json_data1.getString("id");
                                        }

                                    }
                                }


                            } catch (JSONException e) {
                                System.out.println("EXJSONException===" + e);
                            }
                        }


                        totalSize = items.size();
                        listView.removeFooterView(footerView);
                        swipeRefresh.setRefreshing(false);
                        if (noDataFlag == 0) {
                            // The list is notified even when the page was empty or failed, since
                            // the footer has just been removed.
                            adapter.notifyDataSetChanged();
                            if (jArray != null) {
                                loadedCount = loadedCount + jArray.length();

                                // A page of exactly five entries is taken to mean more may follow,
                                // so the footer and a fresh listener are set; a page of three, for
                                // example, leaves the footer removed.
                                if (jArray.length() == 5) {
                                    listView.setOnScrollListener(new ScrollLoadListener());
                                    listView.addFooterView(footerView);
                                }
                            }


                        }
                        // previousSize is recorded in onScroll when this load started; equal sizes
                        // mean nothing was appended, so allLoaded stops further requests until a
                        // reset.
                        if (previousSize == totalSize) {
                            allLoaded = 1;
                        }


                    }

                };


                // Drops the response if the fragment is detached or if a loadLatest has started
                // since, so an old page is never appended to a list that was just replaced.
                if (getActivity() != null && generation == loadGeneration) {
                    responseText = (String) msg.obj;
                    getActivity().runOnUiThread(updateResults);
                }
            }
        };

        Thread feedback_update_thread = new Thread() {
            @Override
            public void run() {
                String text = null;
                try {
                    JsonHttpClient jsonClient = new JsonHttpClient();
                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put("lastid", "" + lastId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sends the lastId that was current when the thread ran, so the request
                    // continues after the last row already shown.
                    text = jsonClient.post("https://audio.example/soundcloud/soundcload_json_new.php", jobj);

                    System.out.println("feedback_update_thread ends");

                } catch (Exception e) {
                }

                handler.sendMessage(handler.obtainMessage(0, text));
            }
        };
        feedback_update_thread.start();
    }

    /**
     * Binds each row from the shared list. Rows read the title, description, duration, id and
     * image keys, so every item must carry all of them.
     */
    public class AudioAdapter extends BaseAdapter {
        private Context context;

        ArrayList<HashMap<String, Object>> data;

        public AudioAdapter(Context context, ArrayList<HashMap<String, Object>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids change whenever rows are cleared or
            // replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The inflater is the fragment's field, created on first use. convertView may be a
            // reused row, so every view property below is set in both branches of each check.
            if (inflater == null)
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null)
                convertView = inflater.inflate(R.layout.audio_item, null);

            TextView titile_textView, desc_txt, length_txt;
            ImageView title_image, img_loading, img_loading1;
            LinearLayout click_lay;
            RequestOptions options;

            titile_textView = convertView.findViewById(R.id.tit_txt);
            desc_txt = convertView.findViewById(R.id.dec_txt);
            length_txt = convertView.findViewById(R.id.lenght_txt);
            title_image = convertView.findViewById(R.id.image);
            img_loading = convertView.findViewById(R.id.img_loading);
            img_loading1 = convertView.findViewById(R.id.img_loading1);
            click_lay = convertView.findViewById(R.id.click_lay);


            titile_textView.setText("" + data.get(position).get("title").toString());
            desc_txt.setText("" + data.get(position).get("description").toString());
            length_txt.setText("" + data.get(position).get("duration").toString());

            // The playing row shows the animated indicator and starts it; every other row shows
            // the static icon. A non-numeric id throws NumberFormatException here.
            if (AudioListFragment.playingId == Integer.parseInt(data.get(position).get("id").toString())) {
                img_loading1.setVisibility(View.GONE);
                img_loading.setVisibility(View.VISIBLE);
                // Requires the drawable of img_loading to be an AnimationDrawable, otherwise the
                // cast throws.
                AnimationDrawable frameAnimation = (AnimationDrawable) img_loading.getDrawable();
                frameAnimation.start();
            } else {
                img_loading1.setVisibility(View.VISIBLE);
                img_loading.setVisibility(View.GONE);

            }


            // An image value longer than five characters is loaded with Glide as a URL, with a
            // placeholder and error drawable; a shorter one, such as an empty string, gets the
            // fixed empty-audio image.
            if (data.get(position).get("image").toString().length() > 5) {
                options = new RequestOptions().placeholder(R.drawable.music_player_center)
                        .centerCrop().error(R.drawable.music_player_center);
                Glide.with(context).load(data.get(position).get("image").toString()).apply(options).into(title_image);
            } else {
                title_image.setImageResource(R.drawable.audio_empty);
            }
            // Tapping the row that is already playing, or the one paused by the user, only opens
            // the player dialog. Any other tap plays the row's entry if the network is available,
            // or shows a toast if it is not.
            click_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Main_AV.playService.isPlaying()) {
                        // Compared as strings with PlayServices.currentId, while the paused case
                        // below compares parsed int ids.
                        if (PlayServices.currentId.equals("" + data.get(position).get("id").toString())) {
                            Main_AV.playDialog.show();
                        } else {
                            if (AppUtils.isNetworkAvailable(getActivity())) {
                                Main_AV.playService.setCurrent(data.get(position));
                                Main_AV.playService.playCurrent();
                                Main_AV.playDialog.show();
                            } else {
                                AppUtils.showToast(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                            }
                        }
                    } else if (Main_AV.isPausedByUser) {
                        if (Main_AV.lastPlayedId == Integer.parseInt(data.get(position).get("id").toString())) {
                            Main_AV.playDialog.show();
                        } else {
                            if (AppUtils.isNetworkAvailable(getActivity())) {
                                Main_AV.playService.setCurrent(data.get(position));
                                Main_AV.playService.playCurrent();
                                Main_AV.playDialog.show();
                            } else {
                                AppUtils.showToast(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                            }
                        }
                    } else {
                        if (AppUtils.isNetworkAvailable(getActivity())) {
                            Main_AV.playService.setCurrent(data.get(position));
                            Main_AV.playService.playCurrent();
                            Main_AV.playDialog.show();
                        } else {
                            AppUtils.showToast(getActivity(), "இணையதள சேவையை சரிபார்க்கவும் ");
                        }
                    }
                }
            });

            return convertView;
        }
    }


    /**
     * An isPlay of 0 marks playingId as playing and any other value clears it; for example,
     * setPlaying(42, 0) animates the row with id "42" and setPlaying(42, 1) clears every row. The
     * static adapter must exist, so onCreateView must have run first.
     */
    public static void setPlaying(int playingId, int isPlay) {
        if (isPlay == 0) {
            AudioListFragment.playingId = playingId;
        } else {
            AudioListFragment.playingId = 0;
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Full reset used on first display: besides the paging state, it also clears playingId, then
     * loads the first page.
     */
    public void reloadList() {
        lastId = "";
        loadedCount = 0;
        lastLoadedCount = 0;
        playingId = 0;
        items.clear();
        listView.removeFooterView(footerView);
        swipeRefresh.setRefreshing(true);
        emptyLayout.setVisibility(View.GONE);
        allLoaded = 0;
        loadLatest();
    }

    // Requests the next page once the list has been scrolled to its end.
    public class ScrollLoadListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Fires only when some rows have loaded, loadedCount has grown since the last trigger,
            // and the last item is visible. For example, with 20 items and 6 visible, the end is
            // reached at first visible 14. Saving lastLoadedCount blocks repeated calls until the
            // next page raises loadedCount.
            if (loadedCount != 0 && loadedCount > lastLoadedCount && firstVisibleItem == totalItemCount - visibleItemCount) {
                lastLoadedCount = loadedCount;
                if (allLoaded == 0) {
                    loadMore();
                }

                // Recorded even when allLoaded is set, so the next loadMore result is compared
                // against the row count at this trigger.
                previousSize = items.size();

            }

        }

    }
}
