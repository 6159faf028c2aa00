/*
 * Shows one paged list picked by the "type" argument (categories, authors, publishers, or a
 * two-column book grid for "newarrivals" and "offer_zone_head"), fetched by POSTing last_id, link
 * and user_id to BookStoreUtils.gridUrl. loadFirstPage resets state and fetches on a worker
 * thread, and LoadHandler passes the result to ResultUpdater on the UI thread, which picks the
 * layout and adapter and parses rows into the shared items list. ResultUpdater then attaches
 * PageScrollListener, which calls loadMore near the end of the list. loadMore appends to the same
 * items and notifies the adapter already set. onAttach must run before onCreateView, which binds
 * every view before calling loadFirstPage.
 */
package app.books;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import app.books.ui.BookListAdapter2;
import app.books.ui.CategoryAdapter;
import app.books.ui.TitleAdapter;
import app.callbacks.CartListener;
import prefs.PrefsHelper;
import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

/**
 * Fragment whose view fields, paging counters and items list are shared between the UI thread, the
 * worker threads started by loadFirstPage and loadMore, and the nested LoadHandler classes, which
 * reach them through the fragment reference.
 */
public class CategoryFragment extends Fragment {
    Context context;

    Activity activity;

    PrefsHelper prefs = new PrefsHelper();

    ImageView loadingImage;

    AnimationDrawable loadingAnimation;

    /**
     * Paging offset sent as "last_id", kept as a decimal string and parsed with Integer.parseInt
     * on each page. It starts at "0", and each parsed page adds the array length minus one, the
     * trailing element not being a list item.
     */
    String lastId = "0";

    ProgressBar progressBar;

    RecyclerView recyclerView;

    /**
     * The RecyclerView that already carries a PageScrollListener. ResultUpdater compares it with
     * recyclerView so a second first-page load does not stack another listener on the same view.
     */
    RecyclerView pagedView;

    GridLayoutManager layoutManager;

    SwipeRefreshLayout swipeRefresh;

    /**
     * Single row list owned by the fragment. Each adapter is built over this same instance, so
     * clearing or appending here and then calling notifyDataSetChanged is how the shown rows
     * change.
     */
    ArrayList<HashMap<String, Object>> items;

    CategoryAdapter categoryAdapter;

    TitleAdapter listAdapter;

    BookListAdapter2 newArrivalsAdapter;

    RelativeLayout emptyView;

    ImageView emptyImage;

    TextView emptyText;

    CartListener cartListener;

    SQLiteDatabase favDatabase;

    /**
     * Value of the "type" argument. It is sent as "link" in each request and picks the grid span,
     * the adapter and which JSON keys each row map gets. Any value other than the five handled
     * strings matches no branch.
     */
    String type = "";

    String logTag = "dragon_test";
    String exceptionPrefix = "CategoryFragment Exception : ";
    String responsePrefix = "CategoryFragment Thread Response : ";
    String handlerResponsePrefix = "CategoryFragment Handler Response : ";

    /**
     * Paging gate, 0 when idle and 1 while a loadMore request is pending. Only a successfully
     * parsed page, or loadFirstPage, sets it back to 0, and that is what re-arms the scroll
     * listener.
     */
    int isLoadingMore = 0;
    int firstVisibleItem = 0;
    int visibleItemCount = 0;
    int totalItemCount = 0;

    /**
     * True from a swipe refresh until ResultUpdater finishes the reloaded first page. A loadMore
     * result that arrives in that window is dropped, so it cannot append old rows onto the freshly
     * cleared list.
     */
    boolean isRefreshing = false;

    /**
     * Factory that stores the list type in the arguments bundle, where onCreateView reads it back
     * into the type field.
     */
    public static CategoryFragment newInstance(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A set reloadCategory flag triggers a full reload, and this screen then clears all five
        // shared reload flags, including those of other screens, so they do not reload again for
        // the same change.
        if (BookStoreUtils.reloadCategory) {
            loadFirstPage();
            BookStoreUtils.reloadCategory = false;
            BookStoreUtils.reloadHome = false;
            BookStoreUtils.reloadWishlist = false;
            BookStoreUtils.reloadBookAndSearch = false;
            BookStoreUtils.reloadBooks = false;
        }
    }

    /**
     * Starts the list from scratch and needs the views bound in onCreateView. Offset and gate are
     * reset, swipe is disabled until ResultUpdater re-enables it, and the loading animation
     * replaces the list. The request runs on a worker thread that stores its reply in a one-slot
     * array read later by ResultUpdater.
     */
    public void loadFirstPage() {
        isLoadingMore = 0;
        lastId = "0";
        swipeRefresh.setEnabled(false);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        // Existing rows are cleared and the adapter told at once, before the request, so the
        // RecyclerView never holds positions beyond an emptied list while the new page loads.
        if (items.size() > 0) {
            items.clear();
            recyclerView.getRecycledViewPool().clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        emptyView.setVisibility(View.GONE);

        // One-element array because the anonymous thread can only capture effectively final
        // locals. The thread writes slot 0 and LoadHandler reads the same array. It stays null if
        // the request throws before assigning.
        final String[] strResponse = {null};
        // The handler is bound to the calling thread's Looper. requireNonNull fails fast if this
        // is called from a thread without one, such as a plain worker thread.
        final Handler handler = new LoadHandler(this, Objects.requireNonNull(Looper.myLooper()), strResponse);
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("last_id", lastId);
                        jsonObject.put("link", type);
                        jsonObject.put("user_id", "" + prefs.getString(context, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Blocking network call, which is why it runs off the UI thread. Each request
                    // sends the current lastId, so the first page is requested with "0".
                    strResponse[0] = apiClient.post(BookStoreUtils.gridUrl, jsonObject);
                    System.out.println(logTag + " " + responsePrefix + strResponse[0]);
                    Log.i(logTag, responsePrefix + "first_load_cat" + strResponse[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "first_load_cat" + e.getMessage());
                }
                // Sent outside the try so the UI is updated even after an exception. In that case
                // strResponse[0] is still null and ResultUpdater shows the empty or no-network
                // view.
                handler.sendEmptyMessage(0);
            }
        };

        // Without a network the thread is never started, so no handler message arrives.
        // Re-enabling swipe here is what lets the user retry, since ResultUpdater never runs.
        if (BookStoreUtils.isNetworkAvailable(context)) {
            thread.start();
        } else {
            showNoNetworkView(true);
            swipeRefresh.setEnabled(true);
        }
    }

    /**
     * Fetches the next page at the current lastId and appends it to items. Unlike loadFirstPage it
     * neither clears rows nor swaps the adapter, and it relies on the adapter field ResultUpdater
     * set for this type. It is triggered only by PageScrollListener once isLoadingMore is 0.
     */
    public void loadMore() {
        progressBar.setVisibility(View.VISIBLE);

        // Shared reply slot filled by the worker thread below. It starts as "" rather than null,
        // and if the request throws it keeps its previous value.
        final String[] response = {""};

        // Handler on the calling thread's Looper. The worker thread signals it once the reply is
        // stored, and it moves the parsing onto the UI thread through runOnUiThread.
        final Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                Runnable updateTask = new Runnable() {
                    @Override
                    public void run() {
                        if (response[0] != null) {
                            // A reply that contains the failure marker, or the text "[]" anywhere,
                            // adds no rows. The progress bar is still hidden below, but
                            // isLoadingMore stays 1.
                            if (!response[0].contains(Messages.statusFailedJson) && !response[0].contains("[]")) {
                                if (type.equals("get_category")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response[0]);
                                        // Offset arithmetic: with lastId "10" and a reply array of
                                        // 11 elements (10 rows plus the trailing element), lastId
                                        // becomes 10 + 11 - 1 = "20", matching the rows taken from
                                        // this page.
                                        lastId = "" + (Integer.parseInt(lastId) + jsonArray.length() - 1);
                                        System.out.println(logTag + " d===d=== last_id : " + lastId);
                                        // The last array element is not a list item, so it is skipped.
                                        for (int i = 0; i < jsonArray.length() - 1; i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> map = new HashMap<String, Object>();
                                            map.put("id", jsonObject.getString("id"));
                                            map.put("cname", jsonObject.getString("cname"));
                                            map.put("parent", jsonObject.getString("parent"));
                                            map.put("position", jsonObject.getString("position"));
                                            map.put("sub_cat", jsonObject.getString("sub_cat"));
                                            map.put("app_url", jsonObject.getString("app_url"));
                                            items.add(map);
                                        }
                                        categoryAdapter.notifyDataSetChanged();
                                        isLoadingMore = 0;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.i(logTag, handlerResponsePrefix + "first_load_cat get_category" + e);
                                    }
                                } else if (type.equals("newarrivals")
                                        || type.equals("offer_zone_head")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response[0]);
                                        lastId = "" + (Integer.parseInt(lastId) + jsonArray.length() - 1);
                                        Log.i(logTag, "last_id new arrivals outside : " + lastId);
                                        for (int i = 0; i < jsonArray.length() - 1; i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("bookid", jsonObject.getString("bookid"));
                                            map.put("book_amount", jsonObject.getString("book_amount"));
                                            map.put("discount_am", jsonObject.getString("discount_am"));
                                            map.put("discount_per", jsonObject.getString("discount_per"));
                                            map.put("last_id", jsonObject.getString("last_id"));
                                            map.put("consider_stock", jsonObject.getString("consider_stock"));
                                            map.put("qnty_consider", jsonObject.getString("qnty_consider"));
                                            map.put("thumbnail_image", jsonObject.getString("thumbnail_image"));
                                            map.put("title", jsonObject.getString("title"));
                                            map.put("weight", jsonObject.getString("weight"));
                                            map.put("stock", jsonObject.getString("stock"));
                                            // For a user whose registration status is
                                            // "Registration complete", the server's wishlist value
                                            // is used. For everyone else the flag comes from the
                                            // local fav_table, keyed by bookid.
                                            if (prefs.getString(context, "books_reg_status").equals("Registration complete")) {
                                                map.put("wishlist", jsonObject.getString("wishlist"));
                                            } else {
                                                Cursor cursor =
                                                        favDatabase.rawQuery("select * from fav_table where bookid = ?",
                                                                new String[]{jsonObject.getString("bookid")});
                                                Log.i(logTag, "cursor new arrivals : " + cursor.getCount());
                                                // A book with at least one fav_table row gets
                                                // wishlist "1" and a book with none gets "0". The
                                                // cursor is closed per book because one query runs
                                                // for each row in the page.
                                                if (cursor.getCount() != 0) {
                                                    cursor.moveToFirst();
                                                    if (cursor.getCount() != 0) {
                                                        map.put("wishlist", "1");
                                                    }
                                                } else {
                                                    map.put("wishlist", "0");
                                                }
                                                cursor.close();
                                            }
                                            map.put("in_cart", jsonObject.getString("in_cart"));
                                            map.put("app_url", jsonObject.getString("app_url"));
                                            items.add(map);
                                        }
                                        newArrivalsAdapter.notifyDataSetChanged();
                                        isLoadingMore = 0;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.i(logTag, handlerResponsePrefix +
                                                "first_load_cat newarrivals or offer_zone_head" + e);
                                    }
                                } else if (type.equals("get_author")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response[0]);
                                        lastId = "" + (Integer.parseInt(lastId) + jsonArray.length() - 1);
                                        for (int i = 0; i < jsonArray.length() - 1; i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("id", jsonObject.getString("id"));
                                            map.put("cname", jsonObject.getString("aname"));
                                            map.put("title", jsonObject.getString("title"));
                                            map.put("description", jsonObject.getString("description"));
                                            map.put("app_url", jsonObject.getString("app_url"));
                                            items.add(map);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                        isLoadingMore = 0;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.i(logTag, handlerResponsePrefix + "first_load_cat get_author" + e);
                                    }
                                } else if (type.equals("get_publisher")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response[0]);
                                        lastId = "" + (Integer.parseInt(lastId) + jsonArray.length() - 1);
                                        for (int i = 0; i < jsonArray.length() - 1; i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("id", jsonObject.getString("id"));
                                            map.put("cname", jsonObject.getString("pname"));
                                            map.put("title", jsonObject.getString("title"));
                                            map.put("description", jsonObject.getString("description"));
                                            map.put("app_url", jsonObject.getString("app_url"));
                                            items.add(map);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                        isLoadingMore = 0;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.i(logTag, handlerResponsePrefix + "first_load_cat get_publisher" + e);
                                    }
                                }
                            }
                        }
                        // Runs for every reply, including failed or empty ones, so the footer
                        // spinner shown at the start of loadMore is always taken down.
                        progressBar.setVisibility(View.GONE);
                    }
                };
                // During a swipe refresh the appended page would belong to the list being
                // replaced, so it is discarded and only the spinner is hidden.
                if (!isRefreshing) {
                    activity.runOnUiThread(updateTask);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };

        // Worker thread for the blocking request. The JSON body is built here, so it reads lastId
        // and type as they are when the thread runs.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        System.out.println("== book type_id : " + type);
                        jsonObject.put("last_id", lastId);
                        jsonObject.put("link", type);
                        jsonObject.put("user_id", "" + prefs.getString(context, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    response[0] = apiClient.post(BookStoreUtils.gridUrl, jsonObject);
                    System.out.println(logTag + " " + responsePrefix + response[0]);
                    Log.i(logTag, responsePrefix + "load_more_category" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "load_more_category" + e.getMessage());
                }
                // Signalled whether or not the request succeeded, so the handler hides the
                // progress bar in every case.
                mHandler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * Toggles the no-connection state. true hides the list, spinner and loading animation and
     * shows the empty layout with the no-network text and image. false only swaps the list back in
     * and leaves the loading views as they are.
     */
    public void showNoNetworkView(boolean status) {
        if (status) {
            recyclerView.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(Messages.noConnectionMsg);
            emptyImage.setImageResource(Drawables.noNetwork);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same toggle as showNoNetworkView but with the generic error text and no-data image.
     * ResultUpdater uses it for failed or empty first pages and for a null reply while the network
     * is up.
     */
    public void showEmptyView(boolean status) {
        if (status) {
            recyclerView.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(Messages.genericErrorMsg);
            emptyImage.setImageResource(Drawables.noData);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the host as a Context, an Activity and a CartListener. All three are used later:
     * context for prefs and the database, activity for runOnUiThread, and cartListener for cart
     * count updates.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (Activity) context;
        // The cast requires the hosting activity to implement CartListener. Attaching to any other
        // host throws ClassCastException here.
        cartListener = (CartListener) context;
    }

    /**
     * Binds every view, opens the favourites database, wires swipe-to-refresh and then starts the
     * first load. loadFirstPage touches most of these views, so it has to stay at the end of this
     * method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragmentCategory, container, false);
        if (getArguments() != null) {
            // type is read before loadFirstPage runs because the request body and all later
            // branching depend on it. With no arguments it stays "".
            type = getArguments().getString("type");
        }
        progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);

        loadingImage = (ImageView) view.findViewById(ViewIds.loadingImage);
        // The loading image's drawable must be an AnimationDrawable, or this cast fails.
        // loadFirstPage starts it and ResultUpdater or the empty views stop it.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

        recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView);
        items = new ArrayList<HashMap<String, Object>>();
        emptyView = (RelativeLayout) view.findViewById(ViewIds.emptyLayout);
        emptyImage = (ImageView) view.findViewById(ViewIds.emptyImage);
        emptyText = (TextView) view.findViewById(ViewIds.emptyText);

        // The database is reopened only if this instance lacks an open handle, so recreating the
        // view keeps an existing connection. The wishlist lookups for users not marked
        // "Registration complete" query fav_table through it.
        if (favDatabase == null || !favDatabase.isOpen()) {
            favDatabase = context
                    .openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        }

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setColorSchemeResources(Colors.colorPrimary, Colors.colorPrimary, Colors.colorPrimary);
        // Pull-to-refresh reloads the first page when online. Otherwise it shows the no-network
        // view without starting a request.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    // Set before loadFirstPage so that any loadMore reply still in flight is
                    // discarded. ResultUpdater clears it when the new first page has been handled.
                    isRefreshing = true;
                    recyclerView.getRecycledViewPool().clear();
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    loadFirstPage();
                } else {
                    showNoNetworkView(true);
                }
                // The layout's own spinner is stopped right away, since loadFirstPage shows its
                // own loading animation and disables swipe until the reply is handled.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        loadFirstPage();

        return view;
    }

    /**
     * Static nested handler holding the fragment and the shared reply array. It is created per
     * first-page load, so each load's result reaches the ResultUpdater built for it.
     */
    static class LoadHandler extends Handler {
        final CategoryFragment fragment;
        final String[] results;

        LoadHandler(CategoryFragment fragment, Looper looper, String[] results) {
            super(looper);
            this.fragment = fragment;
            this.results = results;
        }

        @Override
        public void handleMessage(Message msg) {
            // handleMessage already runs on the Looper the handler was built with. runOnUiThread
            // then queues or runs the update on the activity's UI thread.
            Runnable updater = new ResultUpdater(this);
            fragment.activity.runOnUiThread(updater);
        }

        /**
         * Applies a first-page reply on the UI thread: picks the grid span and adapter for the
         * type, parses rows into fragment.items, stores the trailing cart count and attaches
         * paging. It ends by restoring the idle state (loading animation off, swipe on,
         * isRefreshing false) whatever the outcome.
         */
        static class ResultUpdater implements Runnable {
            final LoadHandler handler;

            ResultUpdater(LoadHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                final CategoryFragment fragment = handler.fragment;
                // A null reply means the request threw or returned null. The branch below then
                // chooses between the empty view and the no-network view by checking connectivity
                // again.
                if (handler.results[0] != null) {
                    try {
                        if (!handler.results[0].contains(Messages.statusFailedJson)
                                && !handler.results[0].contains("[]")) {

                            // Span count: 1 column for the category, author and publisher lists
                            // and 2 for the book grids. PageScrollListener reads this same
                            // layoutManager field to find the visible range.
                            fragment.layoutManager = null;
                            if (fragment.type.equals("get_category") ||
                                    fragment.type.equals("get_author") ||
                                    fragment.type.equals("get_publisher")) {
                                fragment.layoutManager = new GridLayoutManager(fragment.context, 1);
                            } else if (fragment.type.equals("newarrivals") || fragment.type.equals("offer_zone_head")) {
                                fragment.layoutManager = new GridLayoutManager(fragment.context, 2);
                            }
                            fragment.recyclerView.setLayoutManager(fragment.layoutManager);

                            if (fragment.type.equals("get_category")) {
                                // The adapter is built over fragment.items itself, so loadMore only has
                                // to append to that list and notify.
                                fragment.categoryAdapter = new CategoryAdapter(fragment.context, fragment.items);
                                fragment.recyclerView.setAdapter(fragment.categoryAdapter);
                            } else if (fragment.type.equals("newarrivals") || fragment.type.equals("offer_zone_head")) {
                                // Book grids also get cartListener so the adapter can report cart
                                // changes back to the host.
                                fragment.newArrivalsAdapter = new BookListAdapter2(fragment.context, fragment.items, fragment.cartListener);
                                fragment.recyclerView.setAdapter(fragment.newArrivalsAdapter);
                            } else if (fragment.type.equals("get_author")) {
                                // Authors and publishers share TitleAdapter, told apart only by
                                // the mode string. Their rows both store the name under "cname",
                                // taken from "aname" or "pname".
                                fragment.listAdapter = new TitleAdapter(fragment.context, "author_wise", fragment.items);
                                fragment.recyclerView.setAdapter(fragment.listAdapter);
                            } else if (fragment.type.equals("get_publisher")) {
                                fragment.listAdapter = new TitleAdapter(fragment.context, "publisher_slider", fragment.items);
                                fragment.recyclerView.setAdapter(fragment.listAdapter);
                            }

                            if (fragment.type.equals("get_category")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(handler.results[0]);
                                    // Same offset rule as loadMore: starting from "0", a reply of
                                    // 16 elements (15 rows plus the trailing element) sets lastId
                                    // to "15".
                                    fragment.lastId = "" + (Integer.parseInt(fragment.lastId) + jsonArray.length() - 1);
                                    for (int i = 0; i < jsonArray.length() - 1; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("id", jsonObject.getString("id"));
                                        map.put("cname", jsonObject.getString("cname"));
                                        map.put("parent", jsonObject.getString("parent"));
                                        map.put("position", jsonObject.getString("position"));
                                        map.put("sub_cat", jsonObject.getString("sub_cat"));
                                        map.put("app_url", jsonObject.getString("app_url"));
                                        fragment.items.add(map);
                                    }

                                    // The last array element carries the cart count instead of a list item.
                                    JSONObject object = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    // The trailing element's cart_count is saved under
                                    // "global_cart_count" and the host is notified, so the cart
                                    // badge follows each first-page load.
                                    if (object.getString("cart_count") != null) {
                                        fragment.prefs.putString(fragment.context, "global_cart_count", object.getString("cart_count"));
                                        fragment.cartListener.onCartCountChanged();
                                    }

                                    // A page whose trailing element is its only entry adds no
                                    // rows, and then the list stays hidden while the loading image
                                    // is removed at the end.
                                    if (fragment.items.size() > 0) {
                                        fragment.categoryAdapter.notifyDataSetChanged();
                                        fragment.recyclerView.setVisibility(View.VISIBLE);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.i(fragment.logTag, fragment.handlerResponsePrefix + "first_load_cat get_category" + e);
                                }
                            } else if (fragment.type.equals("newarrivals") ||
                                    fragment.type.equals("offer_zone_head")) {

                                try {
                                    JSONArray jsonArray = new JSONArray(handler.results[0]);
                                    fragment.lastId = "" + (Integer.parseInt(fragment.lastId) + jsonArray.length() - 1);
                                    Log.i(fragment.logTag, "last_id new arrivals outside : " + fragment.lastId);
                                    for (int i = 0; i < jsonArray.length() - 1; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("bookid", jsonObject.getString("bookid"));
                                        map.put("book_amount", jsonObject.getString("book_amount"));
                                        map.put("discount_am", jsonObject.getString("discount_am"));
                                        map.put("discount_per", jsonObject.getString("discount_per"));
                                        map.put("last_id", jsonObject.getString("last_id"));
                                        map.put("consider_stock", jsonObject.getString("consider_stock"));
                                        map.put("qnty_consider", jsonObject.getString("qnty_consider"));
                                        map.put("thumbnail_image", jsonObject.getString("thumbnail_image"));
                                        map.put("title", jsonObject.getString("title"));
                                        map.put("weight", jsonObject.getString("weight"));
                                        map.put("stock", jsonObject.getString("stock"));

                                        // Same wishlist rule as in loadMore: the server value for
                                        // a completed registration, otherwise a lookup in local
                                        // fav_table by bookid.
                                        if (fragment.prefs.getString(fragment.context, "books_reg_status").equals("Registration complete")) {
                                            map.put("wishlist", jsonObject.getString("wishlist"));
                                        } else {
                                            Cursor cursor =
                                                    fragment.favDatabase.rawQuery("select * from fav_table where bookid = ?",
                                                            new String[]{jsonObject.getString("bookid")});
                                            Log.i(fragment.logTag, "cursor new arrivals : " + cursor.getCount());
                                            if (cursor.getCount() != 0) {
                                                cursor.moveToFirst();
                                                if (cursor.getCount() != 0) {
                                                    map.put("wishlist", "1");
                                                }
                                            } else {
                                                map.put("wishlist", "0");
                                            }
                                            cursor.close();
                                        }

                                        map.put("in_cart", jsonObject.getString("in_cart"));
                                        map.put("app_url", jsonObject.getString("app_url"));
                                        fragment.items.add(map);
                                    }

                                    // For books too, the last element supplies the cart count
                                    // rather than a row, which is why the row loop stops one short
                                    // of the array length.
                                    JSONObject object = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    if (object.getString("cart_count") != null) {
                                        fragment.prefs.putString(fragment.context, "global_cart_count", object.getString("cart_count"));
                                        fragment.cartListener.onCartCountChanged();
                                    }

                                    if (fragment.items.size() > 0) {
                                        fragment.newArrivalsAdapter.notifyDataSetChanged();
                                        fragment.recyclerView.setVisibility(View.VISIBLE);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.i(fragment.logTag, fragment.handlerResponsePrefix +
                                            "first_load_cat newarrivals or offer_zone_head" + e);
                                }
                            } else if (fragment.type.equals("get_author")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(handler.results[0]);
                                    fragment.lastId = "" + (Integer.parseInt(fragment.lastId) + jsonArray.length() - 1);
                                    for (int i = 0; i < jsonArray.length() - 1; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("id", jsonObject.getString("id"));
                                        map.put("cname", jsonObject.getString("aname"));
                                        map.put("title", jsonObject.getString("title"));
                                        map.put("description", jsonObject.getString("description"));
                                        map.put("app_url", jsonObject.getString("app_url"));
                                        fragment.items.add(map);
                                    }

                                    // Author and publisher replies also end with the cart count
                                    // element, stored and announced the same way.
                                    JSONObject object = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    if (object.getString("cart_count") != null) {
                                        fragment.prefs.putString(fragment.context, "global_cart_count", object.getString("cart_count"));
                                        fragment.cartListener.onCartCountChanged();
                                    }

                                    if (fragment.items.size() > 0) {
                                        fragment.listAdapter.notifyDataSetChanged();
                                        fragment.recyclerView.setVisibility(View.VISIBLE);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.i(fragment.logTag, fragment.handlerResponsePrefix + "first_load_cat get_author" + e);
                                }
                            } else if (fragment.type.equals("get_publisher")) {
                                try {
                                    JSONArray jsonArray = new JSONArray(handler.results[0]);
                                    fragment.lastId = "" + (Integer.parseInt(fragment.lastId) + jsonArray.length() - 1);
                                    for (int i = 0; i < jsonArray.length() - 1; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("id", jsonObject.getString("id"));
                                        map.put("cname", jsonObject.getString("pname"));
                                        map.put("title", jsonObject.getString("title"));
                                        map.put("description", jsonObject.getString("description"));
                                        map.put("app_url", jsonObject.getString("app_url"));
                                        fragment.items.add(map);
                                    }

                                    JSONObject object = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    if (object.getString("cart_count") != null) {
                                        fragment.prefs.putString(fragment.context, "global_cart_count", object.getString("cart_count"));
                                        fragment.cartListener.onCartCountChanged();
                                    }

                                    if (fragment.items.size() > 0) {
                                        fragment.listAdapter.notifyDataSetChanged();
                                        fragment.recyclerView.setVisibility(View.VISIBLE);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.i(fragment.logTag, fragment.handlerResponsePrefix + "first_load_cat get_publisher" + e);
                                }
                            }

                            // A scroll listener holding this updater is attached only after a
                            // first page that was neither failed nor empty, once per list view.
                            if (fragment.pagedView != fragment.recyclerView) {
                                fragment.recyclerView.addOnScrollListener(new PageScrollListener(this));
                                fragment.pagedView = fragment.recyclerView;
                            }
                        } else {
                            fragment.showEmptyView(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(fragment.logTag, fragment.handlerResponsePrefix + "first_load_cat" + e);
                    }
                } else if (BookStoreUtils.isNetworkAvailable(fragment.context)) {
                    fragment.showEmptyView(true);
                } else {
                    fragment.showNoNetworkView(true);
                }
                // Reached on every path. This stops the loading animation and re-enables swipe,
                // which loadFirstPage had disabled.
                fragment.loadingImage.setVisibility(View.GONE);
                fragment.loadingAnimation.stop();
                fragment.swipeRefresh.setEnabled(true);
                // Clearing the flag here lets the next loadMore reply be applied once this first
                // page is in place.
                fragment.isRefreshing = false;
            }

            /**
             * Triggers paging from scrolling. It holds the ResultUpdater only to reach the
             * fragment, so it always reads the fragment's current layoutManager and counters.
             */
            static class PageScrollListener extends RecyclerView.OnScrollListener {
                final ResultUpdater updater;

                PageScrollListener(ResultUpdater updater) {
                    this.updater = updater;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls (positive dy) can request a page. Scrolling up or the
                    // initial layout pass do nothing.
                    if (dy > 0) {
                        CategoryFragment fragment = updater.handler.fragment;
                        // When offline no request is made, and isLoadingMore stays 0, so a later
                        // scroll with the network back can still trigger the load.
                        if (!BookStoreUtils.isNetworkAvailable(fragment.context)) {
                            return;
                        }

                        fragment.visibleItemCount = fragment.layoutManager.getChildCount();
                        fragment.totalItemCount = fragment.layoutManager.getItemCount();
                        fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

                        if (fragment.isLoadingMore == 0) {
                            // End test: with 5 rows visible, the first visible at position 15 and
                            // 20 rows in all, 5 + 15 = 20 >= 20 starts loadMore. At position 14,
                            // 19 < 20 waits.
                            if ((fragment.visibleItemCount + fragment.firstVisibleItem) >= fragment.totalItemCount) {
                                // Setting the gate before loadMore means further scroll events
                                // during the request cannot start a second fetch for the same
                                // lastId.
                                fragment.isLoadingMore = 1;
                                fragment.loadMore();
                            }
                        }
                    }
                }
            }
        }
    }
}
