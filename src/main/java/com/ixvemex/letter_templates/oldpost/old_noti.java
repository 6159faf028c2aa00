/*
 * Shows a paged, pull-to-refresh list of posts fetched from a remote endpoint, and opens a detail
 * activity when a post is tapped. loadPosts fetches the first page on a worker thread.
 * loadMorePosts fetches the next page once the last row is fully visible. Both send the page count
 * and the last item's uid back through a Handler, and the list is updated on the UI thread.
 * lastUid is the paging cursor sent with each request, totalLoaded and loadedCountMark decide when
 * another page may load, and refreshGeneration lets a swipe refresh discard responses still in
 * flight. Ad placeholder rows are mixed into the shared postItems list unless the stored
 * "add_remove" flag is set.
 */
package com.ixvemex.letter_templates.oldpost;

import model.FeedItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvemex.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonHttpClient;
import util.NetworkUtil;
import util.ToastUtil;
import utils.PreferenceStore;

public class old_noti extends Activity {

    ProgressBar footerProgress;
    ImageView backButton;
    SwipeRefreshLayout swipeRefresh;

    public static void setupAdLayout(Context context, LinearLayout adLayout) {
    }

    /**
     * totalLoaded counts server posts received since the last refresh, not counting ad rows.
     * lastUid is the uid of the last post received and is sent as the cursor for the next request.
     * loadedCountMark records totalLoaded when a next-page load last started, so the scroll
     * listener fires once per page.
     */
    int totalLoaded, lastUid, loadedCountMark;
    /**
     * Incremented on each swipe refresh; every request captures it at start, and its callback
     * drops the result if it has changed, so a page requested before a refresh is not appended to
     * the cleared list.
     */
    int refreshGeneration;
    /**
     * End-of-list footer added when a next page comes back empty; kept so a refresh can remove it
     * and let paging resume.
     */
    View endFooter;

    /**
     * Read for the "add_remove" boolean, which suppresses ad placeholder rows in both loaders.
     */
    PreferenceStore adHelper = new PreferenceStore();

    private ListView listView;
    private PostListAdapter postAdapter;

    /**
     * Shared with postAdapter; the shown code changes it only on the UI thread and calls
     * notifyDataSetChanged afterwards.
     */
    private List<FeedItem> postItems = new ArrayList<>();

    /*---------------- 1 - onCreate method----------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oldnoti);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        LinearLayout ads_lay = findViewById(R.id.ads_lay);
        listView = findViewById(R.id.list);
        backButton = findViewById(R.id.back);
        TextView titleText = findViewById(R.id.tit);

        postAdapter = new PostListAdapter(this, postItems);
        listView.setAdapter(postAdapter);

    /*---------------- 2 - Refresh indicator----------------*/
        // Set up the SwipeRefreshLayout
        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        // Posting defers the first load until the view's message queue runs, so the indicator
        // shows on an attached layout and loadPosts is called from the UI thread, whose looper its
        // Handler binds to.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadPosts();
            }
        });

    /*---------------- 3 - Swipe refresh----------------*/
        // Set the refresh listener
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting lastUid to 0 makes the next request start from the beginning, and
                // zeroing both counters stops the scroll listener from loading more until the new
                // first page arrives.
                loadedCountMark = 0;
                totalLoaded = 0;
                lastUid = 0;
                refreshGeneration++;
                if (endFooter != null) {
                    listView.removeFooterView(endFooter);
                    endFooter = null;
                }
                // Refresh the data
                swipeRefresh.setRefreshing(true);
                postItems.clear();
                postAdapter.notifyDataSetChanged();
                loadPosts();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }


        });

        footerProgress = new ProgressBar(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load the next page once the last row is fully visible
                if (totalLoaded != 0 && totalLoaded > loadedCountMark) {
                    // Once a footer is added, the ListView's adapter counts footer rows too, so
                    // the last position can be a footer; the second test requires the last child's
                    // bottom edge to be within the list's height.
                    if (listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1 &&
                            listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight()) {
                        // Example: after a first page of 10 posts, totalLoaded 10 > mark 0 starts
                        // a load and the mark becomes 10. Until that page adds posts, 10 > 10
                        // fails. An empty page leaves totalLoaded at 10, so paging stops until a
                        // refresh.
                        loadedCountMark = totalLoaded;
                        listView.addFooterView(footerProgress);
                        loadMorePosts();
                        // The response reaches the list through a Handler message handled on this
                        // same UI thread, so this size is recorded before the new page is
                        // appended, even though the load starts first.
                        sizeBeforePage = postItems.size();
                    }
                }
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position,
                                    long id) {
                TextView tv = (TextView) view.findViewById(R.id.listtext);
                // Taps on rows beyond postItems, such as footers, and on rows without the listtext
                // view are ignored.
                if (tv == null || position >= postItems.size()) {
                    return;
                }


                if (NetworkUtil.isOnline(old_noti.this)){

                    Intent intent = new Intent(old_noti.this, notiview_Activity.class);
                    // The post id comes from the row view's tag and the title from its text; only
                    // the image URL is read from postItems.
                    intent.putExtra("idd", tv.getTag().toString());
                    intent.putExtra("title", tv.getText().toString());
                    FeedItem data = postItems.get(position);
                    intent.putExtra("image_url", data.getImageUrl());
                    startActivity(intent);

                } else {

                    ToastUtil.show(old_noti.this, "Please check your internet connection ");
                }


            }
        });
    }


    public void loadPosts() {
        final List<FeedItem> page = new ArrayList<>();
        // Captured so the callback can tell whether a refresh happened while the request was
        // running.
        final int generation = refreshGeneration;
        // Bound to the calling thread's looper, which is the UI thread for both callers. arg1
        // carries the page's post count and arg2 the last uid, while the parsed items travel
        // through the captured page list.
        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                final int pageCount = msg.arg1, pageUid = msg.arg2;
                Runnable actions = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        if (generation != refreshGeneration) {
                            return;
                        }
                        totalLoaded = totalLoaded + pageCount;
                        lastUid = pageUid;
                        postItems.addAll(page);

                        // insert an ad placeholder row unless ads were removed
                        if (!adHelper.getBoolean(old_noti.this,"add_remove")) {

                            if (postItems.size() != 0) {
                                FeedItem ads = new FeedItem();
                                ads.setTitle("ADS");
                                ads.setImageUrl("ADS");
                                ads.setUid(0);
                                // With at least four rows the ad goes to index 3 and becomes the
                                // fourth row; with exactly three it goes to index 2; with fewer,
                                // no ad is added. For example, a first page of 10 posts gives 11
                                // rows with the ad fourth, while totalLoaded stays 10.
                                if (postItems.size() >= 4) {
                                    postItems.add(3, ads);
                                } else if (postItems.size() >= 3) {
                                    postItems.add(2, ads);
                                }

                            }
                        }
                        postAdapter.notifyDataSetChanged();
                        // This also runs for an empty or failed response, because the worker sends
                        // its message on every path.
                        swipeRefresh.setRefreshing(false);
                    }
                };
                runOnUiThread(actions);
            }
        };
        new Thread() {
            @Override
            public void run() {
                JsonHttpClient req = new JsonHttpClient();
                JSONObject jsonobj = new JSONObject();
                // The cursor defaults to lastUid, so an empty or unparseable response leaves the
                // paging position unchanged and reports zero posts.
                int pageCount = 0, pageUid = lastUid;
                try {
                    jsonobj.put("uid", "" + lastUid);
                    jsonobj.put("app", "lt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Blocking network call, which is why it runs on this worker thread.
                String response = req.post("https://api.example/oldpost/getpost.php", jsonobj);
                try {
                    System.out.println("feedback_update_thread starts");

                    try {

                        // If the response is not a JSON array, the JSONException is swallowed,
                        // page stays empty and both counts keep their defaults.
                        JSONArray json_array = new JSONArray(response);
                        System.out.println("Update===" + response);
                        // Set from the array length before any item is parsed, so it counts server
                        // entries even if a later item fails and ends the loop early.
                        pageCount = json_array.length();
                        for (int i = 0; i < json_array.length(); i++) {

                            JSONObject json_inside = json_array
                                    .getJSONObject(i);
                            FeedItem item = new FeedItem();

                            String title = "";
                            try {
                                // Titles arrive URL-encoded and are decoded as UTF-8; on
                                // UnsupportedEncodingException the title stays empty.
                                title = java.net.URLDecoder.decode(json_inside
                                                .getString("title"),
                                        "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                            item.setTitle(title);
                            item.setImageUrl(json_inside
                                    .getString("imgurl"));
                            item.setUid(json_inside
                                    .getInt("uid"));
                            // After the loop this holds the uid of the array's last parsed post,
                            // which becomes the cursor for the next request.
                            pageUid = json_inside
                                    .getInt("uid");


                            page.add(item);


                        }

                    } catch (JSONException e) {

                    }
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {

                }
                // Sent on every path, including failures, so the UI callback always runs.
                handler.sendMessage(handler.obtainMessage(0, pageCount, pageUid));

            }

        }.start();
    }

    /**
     * sizeBeforePage is set by the scroll listener just after a next-page load starts, and the
     * callback compares it with sizeAfterPage to detect an empty page.
     */
    int sizeBeforePage = 0, sizeAfterPage = 0;

    public void loadMorePosts() {
        final List<FeedItem> page = new ArrayList<>();
        final int generation = refreshGeneration;
        final Handler handler = new Handler(Looper.myLooper()) {

            @Override
            public void handleMessage(Message msg) {
                final int pageCount = msg.arg1, pageUid = msg.arg2;
                Runnable actions = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        // Removed before the generation check, so the progress footer also
                        // disappears when a stale response is dropped.
                        listView.removeFooterView(footerProgress);
                        if (generation != refreshGeneration) {
                            return;
                        }
                        totalLoaded = totalLoaded + pageCount;
                        lastUid = pageUid;
                        postItems.addAll(page);
                        // Example: 30 rows before and an empty array returned gives 30 after, so
                        // the end footer is added; since totalLoaded did not grow, no further page
                        // is requested until a refresh.
                        sizeAfterPage = postItems.size();
                        // nothing new arrived: show the end-of-list footer
                        if (sizeBeforePage == sizeAfterPage) {
                            final LayoutInflater inflater = (LayoutInflater) old_noti.this
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final View view = inflater.inflate(R.layout.footer_layout, null, false);
                            endFooter = view;
                            listView.addFooterView(view);
                        }
                        postAdapter.notifyDataSetChanged();
                    }
                };
                runOnUiThread(actions);
            }
        };
        new Thread() {
            @Override
            public void run() {
                JsonHttpClient req = new JsonHttpClient();
                JSONObject jsonobj = new JSONObject();
                int pageCount = 0, pageUid = lastUid;
                try {
                    jsonobj.put("uid", "" + lastUid);
                    jsonobj.put("app", "lt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                String response = req.post("https://api.example/oldpost/getpost.php", jsonobj);
                try {
                    System.out.println("feedback_update_thread starts");
                    try {

                        JSONArray json_array = new JSONArray(response);
                        System.out.println("Update===" + response);
                        pageCount = json_array.length();
                        for (int i = 0; i < json_array.length(); i++) {

                            JSONObject json_inside = json_array
                                    .getJSONObject(i);
                            FeedItem item = new FeedItem();
                            String title = "";
                            try {
                                title = java.net.URLDecoder.decode(json_inside
                                                .getString("title"),
                                        "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            item.setTitle(title);

                            item.setImageUrl(json_inside
                                    .getString("imgurl"));
                            item.setUid(json_inside
                                    .getInt("uid"));
                            pageUid = json_inside
                                    .getInt("uid");
                            page.add(item);

                            // insert an ad placeholder row after the third post unless ads were removed
                            if (!adHelper.getBoolean(old_noti.this,"add_remove")) {
                                // i is the index in the server array, so the ad follows the page's
                                // third post and pages with fewer than three posts get none. The
                                // preference is read here on the worker thread, and the ad row is
                                // not counted in pageCount.
                                if (i == 2) {
                                    FeedItem ads = new FeedItem();
                                    ads.setTitle("ADS");
                                    ads.setImageUrl("ADS");
                                    ads.setUid(0);
                                    page.add(ads);
                                }
                            }

                        }

                    } catch (JSONException e) {

                    }
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {

                }
                // Always sent, as in loadPosts, so the progress footer is removed even on failure.
                handler.sendMessage(handler.obtainMessage(0, pageCount, pageUid));
            }

        }.start();
    }

}
