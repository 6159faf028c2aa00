/*
 * Shows a paged feed from a server and opens a tapped entry in a detail screen. loadFeed and
 * loadMoreFeed each POST the uid of the last entry seen on a worker thread, parse the JSON array
 * reply into FeedItem objects, and queue the page onto the UI thread, where it is appended to
 * items and its size added to totalCount. After that, each method signals a Handler on the main
 * looper to finish up: loadFeed appends an ad placeholder and closes its progress dialog,
 * loadMoreFeed removes the footer spinner. The scroll listener starts the next page when the last
 * row is fully visible and totalCount has grown past lastLoadedCount. Rows titled "ads" are
 * placeholders and are ignored on click.
 */
package com.ixvemex;

import adapters.ItemAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.android.volley.toolbox.NetworkImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import model.FeedItem;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * uid of the last entry parsed; sent as the uid parameter of the next request, and 0 before
     * any load.
     */
    int uid;
    /**
     * totalCount at the time the last extra page was requested; the scroll listener waits until
     * totalCount grows past it.
     */
    int lastLoadedCount;
    /**
     * Entries received from the server so far, ad rows not counted; changed only on the UI thread.
     */
    int totalCount;
    ProgressBar footerProgress;
    private ListView listView;
    private ItemAdapter adapter;
    private List<FeedItem> items = new ArrayList<FeedItem>();
    PrefsHelper sh = new PrefsHelper();

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        FirebaseAnalytics.getInstance(this);
        // Ads are shown unless the stored pur_ads value is exactly yes.
        if (!sh.getString2(this, "pur_ads").equals("yes")) {
            showAds();
        }
        TextView tit = (TextView) findViewById(R.id.tit);
        TextView back = (TextView) findViewById(R.id.txt_back);
        tit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Jothidam_Activity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        listView = (ListView) findViewById(R.id.list);
        adapter = new ItemAdapter(this, items, this);
        listView.setAdapter(adapter);
        // The first page is requested before the scroll listener is set, so the listener only sees
        // counts from that load onward.
        loadFeed();
        LinearLayout mAdslay = (LinearLayout) findViewById(R.id.ads_lay);
        footerProgress = new ProgressBar(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: a first load of 10 entries makes totalCount 10 while lastLoadedCount is
                // 0, so reaching the bottom loads more and sets lastLoadedCount to 10; if that
                // page returns 0 entries, totalCount stays 10 and no further request is made.
                if (totalCount != 0 && totalCount > lastLoadedCount) {
                    if (listView.getLastVisiblePosition() == (listView.getAdapter().getCount() - 1)) {
                        // The last child's bottom within the list height means the final row is
                        // fully in view, not just partly shown.
                        if (listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight()) {
                            // Set before the request so further scroll events during the load do
                            // not start a second one.
                            lastLoadedCount = totalCount;
                            // The spinner footer is removed again by loadMoreFeed's handler once
                            // the request ends.
                            listView.addFooterView(footerProgress);
                            loadMoreFeed();
                        }
                    }
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past items.size() belong to the footer spinner, so taps there
                // are ignored.
                if (position >= items.size()) {
                    return;
                }
                TextView title = (TextView) view.findViewById(R.id.title);
                ImageView thumbnail = (NetworkImageView) view.findViewById(R.id.thumbnail);
                if (!items.get(position).getTitle().equals("ads")) {
                    if (AppUtils.isNetworkAvailable(MainActivity.this)) {
                        Intent intent = new Intent(MainActivity.this, notiview_Activity.class);
                        // The id and image URL come from tags on the row's views, not from items,
                        // so they hold whatever the adapter stored there.
                        intent.putExtra("idd", title.getTag().toString());
                        intent.putExtra("title", title.getText().toString());
                        intent.putExtra("image_url", thumbnail.getTag().toString());
                        startActivity(intent);
                    } else {
                        AppUtils.showToast(MainActivity.this, "Please check your internet conncetion");
                    }
                }
            }
        });
    }


    public void loadFeed() {
        // Not cancelable, so the user waits until the handler dismisses it after the worker ends.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("\u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0b95\u0bbf\u0bb1\u0ba4\u0bc1 \u0b95\u0bbe\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd....");
        dialog.show();
        // Bound to the calling thread's looper, the main one when called from onCreate, so
        // handleMessage runs there.
        @SuppressLint("HandlerLeak") final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable updateTask = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute" + items.size());
                        FeedItem adRow = new FeedItem();
                        adRow.setTitle("ads");
                        adRow.setImageUrl("");
                        adRow.setUid(0);
                        // The page was queued on the main thread before this message was sent, so
                        // the ad row lands after the first page's entries.
                        items.add(items.size(), adRow);
                        adapter.notifyDataSetChanged();
                    }
                };
                runOnUiThread(updateTask);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        };
        Thread lowTread = new Thread() {
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    List<FeedItem> page = new ArrayList<FeedItem>();
                    // A one-element array lets the lambda below read a count set inside the try,
                    // since a captured local must be effectively final.
                    int[] received = {0};
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    // Sends 0 on the first call, as uid starts at its default.
                    nameValuePairs.add(new BasicNameValuePair("uid", "" + uid));
                    nameValuePairs.add(new BasicNameValuePair("app", "bd"));
                    InputStream is = null;
                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        // The server base comes from the content.server system property when set,
                        // otherwise from the built-in default.
                        HttpPost httppost = new HttpPost(System.getProperty("content.server", "https://www.feedhost.example") + "/oldpost/getpost.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }
                    String result = null;
                    try {
                        // Bytes are decoded as ISO-8859-1 with an 8-character buffer; titles are
                        // then URL-decoded as UTF-8 further down.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line = "0";
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        result = sb.toString();
                    } catch (Exception e) {
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                    try {
                        // A reply that is not a JSON array throws JSONException, which is caught
                        // here, so received stays 0 and page stays empty.
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("Update===" + result);
                        received[0] = jArray.length();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            FeedItem item = new FeedItem();
                            String title = "";
                            try {
                                // URL decoding turns %20 and + into spaces; a failure leaves the
                                // title empty.
                                title = java.net.URLDecoder.decode(json_data.getString("title"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            item.setTitle(title);
                            item.setImageUrl(json_data.getString("imgurl"));
                            item.setUid(json_data.getInt("uid"));
                            // Overwritten for every entry, so only the last entry's uid is sent
                            // with the next request.
                            uid = json_data.getInt("uid");
                            page.add(item);
                        }
                    } catch (JSONException e) {
                    }
                    // The page joins the list on the UI thread, where the list and its count are read.
                    runOnUiThread(() -> { totalCount += received[0]; items.addAll(page); adapter.notifyDataSetChanged(); });
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                }
                // Outside the outer try, so the dialog is dismissed even when a step above throws.
                handler.sendEmptyMessage(0);
            }
        };
        lowTread.start();
    }

    public void loadMoreFeed() {
        // Only removes the footer; no ad row is added here, as later pages carry their own.
        @SuppressLint("HandlerLeak") final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable updateTask = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        try {
                            // The footer may already be gone, so any exception from removing it is
                            // ignored.
                            listView.removeFooterView(footerProgress);
                        } catch (Exception e) {
                        }
                    }
                };
                runOnUiThread(updateTask);
            }
        };
        Thread lowTread = new Thread() {
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    List<FeedItem> page = new ArrayList<FeedItem>();
                    int[] received = {0};
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    nameValuePairs.add(new BasicNameValuePair("uid", "" + uid));
                    nameValuePairs.add(new BasicNameValuePair("app", "bd"));
                    InputStream is = null;
                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost(System.getProperty("content.server", "https://www.feedhost.example") + "/oldpost/getpost.php");
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }
                    String result = null;
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        sb.append(reader.readLine() + "\n");
                        String line = "0";
                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();
                        result = sb.toString();
                    } catch (Exception e) {

                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e) {
                            }
                        }
                    }

                    try {
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("Update===" + result);
                        received[0] = jArray.length();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            FeedItem item = new FeedItem();
                            String title = "";
                            try {
                                title = java.net.URLDecoder.decode(json_data.getString("title"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            item.setTitle(title);
                            item.setImageUrl(json_data.getString("imgurl"));
                            item.setUid(json_data.getInt("uid"));
                            uid = json_data.getInt("uid");
                            page.add(item);
                            // an ads placeholder goes after the seventh entry
                            if (i == 6) {
                                FeedItem adRow = new FeedItem();
                                adRow.setTitle("ads");
                                adRow.setImageUrl("");
                                adRow.setUid(0);
                                page.add(adRow);
                            }
                        }
                    } catch (JSONException e) {
                    }
                    // The page joins the list on the UI thread, where the list and its count are read.
                    runOnUiThread(() -> { totalCount += received[0]; items.addAll(page); adapter.notifyDataSetChanged(); });
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                }
                // Always signalled, so the footer spinner is removed whether the load worked or
                // not.
                handler.sendEmptyMessage(0);
            }
        };
        lowTread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called from onCreate only when pur_ads is not yes; it does nothing when called.
     */
    public void showAds() {
    }
}
