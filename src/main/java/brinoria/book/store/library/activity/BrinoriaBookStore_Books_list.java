/*
 * Shows a two-column grid of books fetched page by page from BookStoreUtils.gridUrl, with cart and
 * wishlist actions on each card. loadFirstPage resets lastId and the list and hands its response
 * to a FirstLoadHandler. loadMoreBooks appends further pages when PaginationScrollListener finds
 * isLoading at 0, and it advances lastId. Each request runs on a plain thread that writes into a
 * one-element String array and then signals a Handler on the caller's looper, which applies the
 * result on the UI thread. Cart and wishlist taps branch on the "books_reg_status" preference:
 * registered users go through the server, while others get the registration screen for the cart
 * and the local fav_db table for the wishlist.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

import network.ApiClient;

import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen that lists books in a grid.
 * <p>
 * The row at index <code>size() - 1</code> of a response holds metadata (e.g. cart_count).
 * Pagination issues the next request using <code>last_id = last_id + size - 1</code>.
 */
public class BrinoriaBookStore_Books_list extends AppCompatActivity {

    /**
     * Action strings sent to the server or passed as the "action" extra to
     * BrinoriaBookStore_Main_num_reg. CART_ACTION_ADD is used both ways: as the add-to-cart API
     * action and as that extra.
     */
    private static final String CART_ACTION_ADD = "add_to_cart";
    private static final String CART_ACTION_MY_CART = "my_cart";
    /**
     * Both wishlist branches in onBindViewHolder send this same action, whether the book is being
     * added or removed.
     */
    private static final String WISHLIST_ACTION_ADD = "wishlist";
    /**
     * Value of a row's "stock" field that hides the cart icon and shows the out-of-stock label in
     * onBindViewHolder.
     */
    private static final String RESPONSE_OUT_OF_STOCK = "out";

    /**
     * logTag and handlerResponsePrefix are package-visible, and WishlistRunnable reads them
     * through the adapter's activity() when it logs parse failures.
     */
    String logTag = "dragon_test";
    String exceptionPrefix = "Books_list Exception : ";
    String threadResponsePrefix = "Books_list Thread Response : ";
    String handlerResponsePrefix = "Books_list Handler Response : ";
    /**
     * Sent as last_id. It is a decimal string that loadFirstPage resets to "0" and each parsed
     * page advances, so Integer.parseInt in loadMoreBooks must always succeed on it.
     */
    String lastId = "0";
    /**
     * Read once in onCreate from the "app_url" preference and sent as "link" in every grid
     * request.
     */
    String appUrl = "";
    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ImageView loaderImage;
    AnimationDrawable loaderAnimation;
    TextView titleView;

    /**
     * Each row is a map of string fields filled in loadMoreBooks. The same instance is handed to
     * BookAdapter, so clears and appends here show up there after notifyDataSetChanged.
     */
    ArrayList<HashMap<String, Object>> bookList;
    BookAdapter bookAdapter;
    PrefsHelper prefs;

    /**
     * 0 lets PaginationScrollListener start a page load, and it sets 1 before calling
     * loadMoreBooks. Only a successfully parsed page and loadFirstPage set it back to 0.
     */
    int isLoading = 0;
    GridLayoutManager gridManager;
    /**
     * Written by PaginationScrollListener on each downward scroll; this class only declares them.
     */
    int visibleItemCount = 0, firstVisibleItem = 0, totalItemCount = 0;

    /**
     * Private database "fav_db" whose fav_table keeps one row per bookid. It holds the wishlist of
     * users who have not completed registration.
     */
    SQLiteDatabase favDatabase;

    LinearLayout cartLayout;
    TextView cartCountView;

    SwipeRefreshLayout swipeRefresh;

    RelativeLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyTitle;
    /**
     * Set by pull-to-refresh; while it is true, loadMoreBooks discards its responses.
     */
    boolean isRefreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.booksListLayout);

        prefs = new PrefsHelper();
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // Opened before any binding, because loadMoreBooks and the wishlist listener in
        // onBindViewHolder both query fav_table.
        favDatabase = openOrCreateDatabase("fav_db", MODE_PRIVATE, null);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // String concatenation turns a missing "books_title" preference into the text "null" here.
        toolbar.setTitle("" + prefs.read(BrinoriaBookStore_Books_list.this, "books_title"));
        getSupportActionBar().setTitle("" + prefs.read(BrinoriaBookStore_Books_list.this, "books_title"));
        getSupportActionBar().setHomeAsUpIndicator(Drawables.navIcon);

        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
        loaderImage = (ImageView) findViewById(ViewIds.loaderImage);
        // The cast requires loaderImage's drawable to be an animation-list; any other drawable
        // throws ClassCastException.
        loaderAnimation = (AnimationDrawable) loaderImage.getDrawable();
        recyclerView = (RecyclerView) findViewById(ViewIds.booksRecycler);
        titleView = (TextView) findViewById(ViewIds.titleText);
        titleView.setText(prefs.read(BrinoriaBookStore_Books_list.this, "books_title"));

        cartLayout = (LinearLayout) findViewById(ViewIds.cartLayout);
        cartCountView = (TextView) findViewById(ViewIds.cartCount);

        gridManager = new GridLayoutManager(BrinoriaBookStore_Books_list.this, 2);
        recyclerView.setLayoutManager(gridManager);
        bookList = new ArrayList<>();
        // The adapter receives the activity's own bookList, not a copy, so both refer to one list.
        bookAdapter = new BookAdapter(BrinoriaBookStore_Books_list.this, bookList);
        recyclerView.setAdapter(bookAdapter);

        appUrl = prefs.read(BrinoriaBookStore_Books_list.this, "app_url");

        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cart badge tap: with a connection, registered users open the cart list and
                // others open the registration screen with action "my_cart". Without one, only a
                // toast appears.
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_list.this)) {
                    if (prefs.read(BrinoriaBookStore_Books_list.this, "books_reg_status").equals("Registration complete")) {
                        Intent intent = new Intent(BrinoriaBookStore_Books_list.this, BrinoriaBookStore_Cart_list.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BrinoriaBookStore_Books_list.this, BrinoriaBookStore_Main_num_reg.class);
                        intent.putExtra("action", CART_ACTION_MY_CART);
                        startActivity(intent);
                    }
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Books_list.this, Messages.noInternetMsg);
                }
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setColorSchemeResources(Colors.refreshColor, Colors.refreshColor, Colors.refreshColor);
        emptyLayout = (RelativeLayout) findViewById(ViewIds.emptyLayout);
        emptyImage = (ImageView) findViewById(ViewIds.emptyImage);
        emptyTitle = (TextView) findViewById(ViewIds.emptyText);

        swipeRefresh
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        isRefreshing = true;
                        // Dropping pooled views and notifying before the reload keeps no stale
                        // cards bound while the list is rebuilt.
                        recyclerView.getRecycledViewPool().clear();
                        if (recyclerView.getAdapter() != null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        loadFirstPage();

                        // The swipe spinner is hidden right after the request starts, and the
                        // centred loader animation from loadFirstPage shows progress instead.
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });

        loadFirstPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes the screen, and the call then still falls through to super for
            // its return value.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloadBooks is a static flag on BookStoreUtils. Clearing it after the reload makes each
        // setting trigger one reload only.
        if (BookStoreUtils.reloadBooks) {
            loadFirstPage();
            BookStoreUtils.reloadBooks = false;
        }
        // Runs on every resume, so the badge follows the stored "global_cart_count" whenever the
        // screen returns to the front.
        updateCartCount();
    }

    /**
     * Loads the first page of the grid. Clears the existing list and requests the next
     * batch from the server using the current <code>last_id</code> ("0" for the first page).
     */
    public void loadFirstPage() {
        System.out.println(logTag + "first load list size === " + bookList.size());
        // Pull-to-refresh is disabled while the first page loads; the offline branch below
        // re-enables it at once.
        swipeRefresh.setEnabled(false);
        lastId = "0";
        // Resetting the guard lets pagination run again after a page load stopped without
        // resetting it.
        isLoading = 0;
        progressBar.setVisibility(View.GONE);
        loaderImage.setVisibility(View.VISIBLE);
        loaderAnimation.start();
        recyclerView.setVisibility(View.GONE);

        // The list is cleared and notified together so the adapter never binds positions past the
        // emptied list.
        if (bookList.size() > 0) {
            bookList.clear();
            recyclerView.getRecycledViewPool().clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        emptyLayout.setVisibility(View.GONE);

        // A one-element array lets the worker thread hand its response to the handler, which holds
        // the same array.
        final String[] stringResponse = {""};

        // Looper.myLooper() is the calling thread's looper, which is the main looper from
        // onCreate, onResume and onRefresh. On a thread without a looper, requireNonNull throws
        // NullPointerException.
        FirstLoadHandler mHandler = new FirstLoadHandler(BrinoriaBookStore_Books_list.this,
                Objects.requireNonNull(Looper.myLooper()), stringResponse);

        Thread requestThread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("last_id", "" + lastId);
                        jsonObject.put("link", appUrl);
                        jsonObject.put("user_id", "" + prefs.read(
                                BrinoriaBookStore_Books_list.this, "books_user_id"));
                        System.out.println("response : get_group type_id" + prefs.read(
                                BrinoriaBookStore_Books_list.this, "app_url"));

                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    // Blocking POST off the UI thread. If it or the JSON building throws,
                    // stringResponse[0] keeps its initial empty string.
                    stringResponse[0] = apiClient.post(BookStoreUtils.gridUrl, jsonObject);
                    System.out.println(logTag + " " + threadResponsePrefix + stringResponse[0]);
                    Log.i(logTag, threadResponsePrefix + "first_load" + stringResponse[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "first_load" + ex.getMessage());
                }
                // Sent after the try/catch, so the handler is signalled whether the request
                // succeeded or failed.
                mHandler.sendEmptyMessage(0);
            }

        };
        // When offline, the thread is never started, so the handler receives no message and the
        // no-connection state is shown instead.
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_list.this)) {
            requestThread.start();
        } else {
            setNetworkErrorState(true);
            swipeRefresh.setEnabled(true);
        }
    }

    /** Fetches the next page of books when {@link PaginationScrollListener} triggers. */
    public void loadMoreBooks() {
        // The small progress bar shows below the grid while the next page loads; every path of the
        // handler hides it again.
        progressBar.setVisibility(View.VISIBLE);
        final String[] responseString = {""};

        // Bound to the caller's looper, which is the main looper when the scroll listener calls
        // this from onScrolled.
        Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                Runnable uiUpdate = new Runnable() {
                    @Override
                    public void run() {

                        if (responseString[0] != null) {
                            try {

                                // A response containing the failure marker, or "[]" anywhere in
                                // its text, appends nothing and leaves isLoading at 1. The scroll
                                // listener then starts no further page loads until loadFirstPage
                                // resets it.
                                if (responseString[0].contains(Messages.statusFailedJson)) {

                                } else if (responseString[0].contains("[]")) {

                                } else {
                                    // An empty response, which is what a failed request leaves,
                                    // throws JSONException here. The exception is logged below and
                                    // isLoading also stays 1.
                                    JSONArray arr = new JSONArray(responseString[0]);
                                    // The last element is the metadata row, so only length - 1
                                    // books are counted. For example, lastId "20" and an
                                    // 11-element response give 10 books and a new lastId of "30".
                                    lastId = "" + (Integer.parseInt(lastId) + arr.length() - 1);
                                    Log.i(logTag, "load_more last_id new arrivals : " + lastId);
                                    // Stops before the final element, so the metadata row is never
                                    // turned into a card.
                                    for (int i = 0; i < arr.length() - 1; i++) {
                                        JSONObject jsonobject = arr.getJSONObject(i);
                                        HashMap<String, Object> map = new HashMap<String, Object>();

                                        // getString throws JSONException when a key is missing.
                                        // Rows already added in this pass stay in the list, and
                                        // lastId has already been advanced.
                                        map.put("bookid", jsonobject.getString("bookid"));
                                        map.put("book_amount", jsonobject.getString("book_amount"));
                                        map.put("discount_am", jsonobject.getString("discount_am"));
                                        map.put("discount_per", jsonobject.getString("discount_per"));
                                        map.put("consider_stock", jsonobject.getString("consider_stock"));
                                        map.put("qnty_consider", jsonobject.getString("qnty_consider"));
                                        map.put("thumbnail_image", jsonobject.getString("thumbnail_image"));
                                        map.put("title", jsonobject.getString("title"));
                                        map.put("weight", jsonobject.getString("weight"));
                                        map.put("stock", jsonobject.getString("stock"));
                                        map.put("app_url", jsonobject.getString("app_url"));

                                        // Registered users take the wishlist state from the
                                        // server's "wishlist" field. For others, the presence of
                                        // the bookid in fav_table gives "1", and its absence gives
                                        // "0".
                                        if (prefs.read(BrinoriaBookStore_Books_list.this, "books_reg_status").equals("Registration complete")) {
                                            map.put("wishlist", jsonobject.getString("wishlist"));
                                        } else {
                                            Cursor cursor = favDatabase.rawQuery(
                                                    "select * from fav_table where bookid = ?",
                                                    new String[]{jsonobject.getString("bookid")});
                                            cursor.moveToFirst();
                                            int count = cursor.getCount();
                                            if (cursor.getCount() != 0) {
                                                map.put("wishlist", "1");
                                            } else {
                                                map.put("wishlist", "0");
                                            }
                                            cursor.close();
                                        }

                                        map.put("in_cart", jsonobject.getString("in_cart"));

                                        bookList.add(map);
                                    }

                                    if (bookList.size() > 0) {
                                        bookAdapter.notifyDataSetChanged();
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    // Reset only here, after a page parsed without error.
                                    isLoading = 0;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.i(logTag, handlerResponsePrefix + "load_more" + e);
                            }
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                };

                // While a pull-to-refresh is in progress, this page is dropped so it is not
                // appended to the list that loadFirstPage is rebuilding.
                if (!isRefreshing) {
                    runOnUiThread(uiUpdate);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

            }
        };

        Thread requestThread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        // Sends the lastId current when the thread runs. Because the listener sets
                        // isLoading first, it starts only one request of this kind at a time.
                        jsonObject.put("last_id", "" + lastId);
                        jsonObject.put("link", appUrl);
                        jsonObject.put("user_id", "" + prefs.read(
                                BrinoriaBookStore_Books_list.this, "books_user_id"));
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    responseString[0] = apiClient.post(BookStoreUtils.gridUrl, jsonObject);
                    System.out.println(logTag + " " + threadResponsePrefix + responseString[0]);
                    Log.i(logTag, threadResponsePrefix + "load_more" + responseString[0]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "load_more" + ex.getMessage());
                }
                mHandler.sendEmptyMessage(0);
            }
        };

        requestThread.start();
    }

    /**
     * Adapter for the grid of book cards. Handles clicks on the card, the cart icon
     * and the wishlist icon.
     */
    public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
        /**
         * The activity's own list instance, so getItemCount and every bind read the live data.
         */
        ArrayList<HashMap<String, Object>> bookList;
        Context context;

        public BookAdapter(Context ctx, ArrayList<HashMap<String, Object>> arrayList) {
            this.bookList = arrayList;
            this.context = ctx;
        }

        /**
         * Adds or removes a wishlist row server-side and updates the local wishlist icon
         * depending on the response status.
         *
         * @param apiAction plain API action string (e.g. "wishlist")
         * @param userId    books_user_id
         * @param bookId    book id
         * @param addFlag   1 to add, 0 to remove
         */
        public void toggleWishlist(final String apiAction, final String userId,
                                   final String bookId, final int addFlag,
                                   final BookViewHolder viewHolder, final int position) {

            // The dialog text follows addFlag: 1 shows "Adding...", and any other value shows
            // "Removing...".
            if (addFlag == 1) {
                BookStoreUtils.createProgressDialog(BrinoriaBookStore_Books_list.this,
                        "Adding...", false).show();
            } else {
                BookStoreUtils.createProgressDialog(BrinoriaBookStore_Books_list.this,
                        "Removing...", false).show();
            }

            final String[] stringResponse = {""};

            // The handler carries the response array, addFlag, holder and position.
            // WishlistRunnable reads these to update the icon, the row's "wishlist" value and the
            // toast.
            WishlistHandler mHandler = new WishlistHandler(this, Objects.requireNonNull(Looper.myLooper()),
                    stringResponse, addFlag, viewHolder, position);

            Thread requestThread = new Thread() {
                public void run() {
                    try {
                        ApiClient apiClient = new ApiClient();
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        try {
                            jsonObject.put("action", "" + apiAction);
                            jsonObject.put("user_id", "" + userId);
                            // addFlag is not part of the request body; only action, user_id and
                            // bookid are sent.
                            jsonObject.put("bookid", "" + bookId);

                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        // Cart and wishlist calls post to BookStoreUtils.dataUrl, not to the grid
                        // URL used for pages.
                        stringResponse[0] = apiClient.post(BookStoreUtils.dataUrl, jsonObject);
                        System.out.println(logTag + " " + threadResponsePrefix
                                + stringResponse[0]);
                        Log.i(logTag, threadResponsePrefix + "=== addOrRemoveWish ==="
                                + stringResponse[0]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.i(logTag, exceptionPrefix
                                + "=== addOrRemoveWish ===" + ex.getMessage());
                    }
                    mHandler.sendEmptyMessage(0);
                }
            };

            requestThread.start();
        }

        /**
         * Adds a book to the cart server-side, stores the returned cart count, and
         * flips the local cart icon.
         */
        public void addToCart(final String apiAction, final String userId,
                              final String bookId, final BookViewHolder viewHolder,
                              final int position) {
            BookStoreUtils.createProgressDialog(BrinoriaBookStore_Books_list.this,
                    "Adding...", false).show();
            final String[] stringResponse = {""};

            // The response array, position and holder go to AddToCartHandler, which applies the
            // result.
            AddToCartHandler mHandler = new AddToCartHandler(this, Objects.requireNonNull(Looper.myLooper()),
                    stringResponse, position, viewHolder);

            Thread requestThread = new Thread() {
                public void run() {
                    try {
                        ApiClient apiClient = new ApiClient();
                        org.json.JSONObject jsonObject = new org.json.JSONObject();
                        try {
                            jsonObject.put("action", "" + apiAction);
                            jsonObject.put("user_id", "" + userId);
                            jsonObject.put("bookid", "" + bookId);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        stringResponse[0] = apiClient.post(BookStoreUtils.dataUrl, jsonObject);
                        System.out.println(logTag + " " + threadResponsePrefix
                                + stringResponse[0]);
                        Log.i(logTag, threadResponsePrefix + "=== addToCart ==="
                                + stringResponse[0]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.i(logTag, exceptionPrefix
                                + "=== addToCart ===" + ex.getMessage());
                    }
                    mHandler.sendEmptyMessage(0);
                }
            };

            requestThread.start();
        }

        @Override
        public void onBindViewHolder(BookViewHolder viewHolder, final int position) {

            viewHolder.titleView.setText(""
                    + bookList.get(position).get("title").toString());
            // Prices are prefixed with the rupee sign; discount_am is the price shown, and
            // book_amount is the struck-through original.
            viewHolder.discountAmountView.setText("\u20B9"
                    + bookList.get(position).get("discount_am").toString());
            viewHolder.priceView.setText("\u20B9"
                    + bookList.get(position).get("book_amount").toString());

            // discount_per must be an integer string, or parseInt throws. Any non-zero value shows
            // the badge as, for example, "15% OFF", and "0" hides it.
            if (Integer.parseInt(""
                    + bookList.get(position).get("discount_per").toString()) != 0) {
                viewHolder.discountLayout.setVisibility(View.VISIBLE);
                viewHolder.discountPercentView.setVisibility(View.VISIBLE);
                viewHolder.discountPercentView
                        .setText(bookList.get(position).get("discount_per").toString() + "% OFF");
            } else {
                viewHolder.discountLayout.setVisibility(View.GONE);
                viewHolder.discountPercentView.setVisibility(View.GONE);
            }
            // Both amounts must parse as int. For example, 500 against 400 shows the
            // struck-through original, while 400 against 400 hides it.
            if (Integer.parseInt(""
                    + bookList.get(position).get("book_amount").toString())
                    > Integer.parseInt(""
                    + bookList.get(position).get("discount_am").toString())) {
                viewHolder.priceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceView.setVisibility(View.GONE);
            }

            // The strike-through flag is OR-ed in on every bind; repeating it on a rebind changes
            // nothing.
            viewHolder.priceView.setPaintFlags(viewHolder.priceView.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);

            // A throwaway ImageView loads the placeholder resource only to get it as an
            // AnimationDrawable. The cast requires an animation-list resource.
            ImageView emptyView = new ImageView(BrinoriaBookStore_Books_list.this);
            emptyView.setImageResource(Drawables.placeholderImage);
            AnimationDrawable loadingAnim = (AnimationDrawable) emptyView.getDrawable();
            loadingAnim.start();

            // The same running animation serves as both placeholder and error drawable, so a
            // failed image load keeps showing it.
            Glide
                    .with(getApplicationContext())
                    .load("" + bookList.get(position).get("thumbnail_image").toString())
                    .placeholder(loadingAnim).error(loadingAnim).into(viewHolder.bookImage);

            // This listener and those below capture the position from bind time and index bookList
            // with it.
            viewHolder.cardView
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (BookStoreUtils.isNetworkAvailable(context)) {
                                BookStoreUtils.handleUrl(context, ""
                                        + bookList.get(position).get("app_url").toString());
                            } else {
                                BookStoreUtils.showToast(context, Messages.noInternetMsg);
                            }
                        }
                    });

            // Only the exact value "out" hides the cart icon and shows the out-of-stock label; any
            // other stock value shows the icon.
            if (bookList.get(position).get("stock").toString().equals(RESPONSE_OUT_OF_STOCK)) {
                viewHolder.cartIcon.setVisibility(View.GONE);
                viewHolder.outOfStockView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cartIcon.setVisibility(View.VISIBLE);
                viewHolder.outOfStockView.setVisibility(View.GONE);
            }

            // "0" shows the add icon. Any other in_cart value shows the in-cart icon, and a tap
            // then opens the cart list instead of adding.
            if (bookList.get(position).get("in_cart").toString().equals("0")) {
                viewHolder.cartIcon.setImageResource(Drawables.addToCartIcon);
            } else {
                viewHolder.cartIcon.setImageResource(Drawables.inCartIcon);
            }

            viewHolder.cartIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (BookStoreUtils.isNetworkAvailable(context)) {
                        if (activity().prefs.read(context,
                                "books_reg_status").equals("Registration complete")) {

                            if (bookList.get(position).get("in_cart").toString().equals("0")) {
                                addToCart(CART_ACTION_ADD,
                                        "" + activity().prefs.read(context,
                                                "books_user_id"),
                                        "" + bookList.get(position).get("bookid").toString(), viewHolder, position);
                            } else {
                                Intent intent = new Intent(context,
                                        BrinoriaBookStore_Cart_list.class);
                                context.startActivity(intent);
                            }


                        } else {
                            Intent intent = new Intent(BrinoriaBookStore_Books_list.this,
                                    BrinoriaBookStore_Main_num_reg.class);
                            // The action and book_id extras tell the registration screen which
                            // book the user was adding.
                            intent.putExtra("action", CART_ACTION_ADD);
                            intent.putExtra("book_id", bookList.get(position).get("bookid").toString());
                            startActivity(intent);
                        }
                    } else {
                        BookStoreUtils.showToast(context, Messages.noInternetMsg);
                    }
                }
            });

            // Only "0" shows the empty heart; "1" or any other value shows it filled.
            if (bookList.get(position).get("wishlist").toString().equals("0")) {
                viewHolder.wishlistIcon.setImageResource(Drawables.wishlistOffIcon);
            } else {
                viewHolder.wishlistIcon.setImageResource(Drawables.wishlistOnIcon);
            }

            viewHolder.wishlistIcon
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_list.this)) {
                                if (activity().prefs.read(context,
                                        "books_reg_status").equals("Registration complete")) {
                                    // The row's current value picks addFlag: "0" requests an add
                                    // with 1, and anything else requests a remove with 0.
                                    if (bookList.get(position).get("wishlist").toString().equals("0")) {
                                        toggleWishlist(WISHLIST_ACTION_ADD,
                                                "" + activity().prefs.read(context,
                                                        "books_user_id"),
                                                "" + bookList.get(
                                                        position).get("bookid").toString(),
                                                1, viewHolder, position);
                                    } else {
                                        toggleWishlist(WISHLIST_ACTION_ADD,
                                                "" + activity().prefs.read(context,
                                                        "books_user_id"),
                                                "" + bookList.get(
                                                        position).get("bookid").toString(),
                                                0, viewHolder, position);
                                    }
                                } else {
                                    // Without registration, the toggle stays on the device. If the
                                    // bookid has a row in fav_table, it is deleted; otherwise a
                                    // row is inserted. The row map and icon are updated at once,
                                    // without a server call.
                                    Cursor cursor = favDatabase.rawQuery(
                                            "select * from fav_table where bookid = ?",
                                            new String[]{bookList.get(position).get("bookid")
                                                    .toString()});
                                    cursor.moveToFirst();
                                    int count = cursor.getCount();
                                    if (cursor.getCount() != 0) {
                                        favDatabase.execSQL("Delete from fav_table where bookid=?",
                                                new Object[]{bookList.get(position).get("bookid").toString()});
                                        viewHolder.wishlistIcon.setImageResource(Drawables.wishlistOffIcon);
                                        bookList.get(position).put("wishlist", "0");
                                        BookStoreUtils.showToast(context, Messages.wishlistRemovedMsg);
                                    } else {
                                        String Query = "Insert into fav_table(id,bookid)"
                                                + " values(null,?)";
                                        favDatabase.execSQL(Query,
                                                new Object[]{bookList.get(position).get("bookid").toString()});
                                        BookStoreUtils.showToast(context, Messages.wishlistAddedMsg);
                                        bookList.get(position).put("wishlist", "1");
                                        viewHolder.wishlistIcon.setImageResource(Drawables.wishlistOnIcon);
                                    }

                                    cursor.close();
                                    // Set after every local toggle; the static flag is shared
                                    // through BookStoreUtils.
                                    BookStoreUtils.reloadHome = true;
                                }
                            } else {
                                BookStoreUtils.showToast(context, Messages.noInternetMsg);
                            }
                        }
                    });

        }

        @Override
        public int getItemCount() {

            return bookList.size();
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.bookItemLayout, parent, false);
            return new BookViewHolder(itemView);
        }

        @Override
        public int getItemViewType(int position) {

            // Giving every position its own view type means holders are never reused across
            // positions, so onCreateViewHolder runs for each position that is shown.
            return position;
        }

        /** ViewHolder that maps the views inside a single book grid card. */
        public class BookViewHolder extends RecyclerView.ViewHolder {
            ImageView bookImage, cartIcon, wishlistIcon;
            TextView titleView, discountAmountView, priceView, discountPercentView,
                    outOfStockView;
            LinearLayout discountLayout;
            CardView cardView;

            public BookViewHolder(View v) {
                super(v);
                // Each view is looked up once per holder, and onBindViewHolder only sets values
                // and listeners on them.
                wishlistIcon = (ImageView) v.findViewById(ViewIds.wishlistIcon);
                cartIcon = (ImageView) v.findViewById(ViewIds.cartIcon);
                bookImage = (ImageView) v.findViewById(ViewIds.bookImage);
                titleView = (TextView) v.findViewById(ViewIds.bookTitle);
                discountAmountView = (TextView) v.findViewById(ViewIds.discountAmount);
                priceView = (TextView) v.findViewById(ViewIds.bookAmount);
                discountLayout = (LinearLayout) v.findViewById(ViewIds.discountLayout);
                discountPercentView = (TextView) v.findViewById(ViewIds.discountPercent);
                cardView = (CardView) v.findViewById(ViewIds.bookCard);
                outOfStockView = (TextView) v.findViewById(ViewIds.outOfStock);
            }
        }

        /** Returns the enclosing list activity. */
        final BrinoriaBookStore_Books_list activity() {
            // Lets the inner listeners and WishlistRunnable reach the activity's prefs, logTag and
            // prefixes.
            return BrinoriaBookStore_Books_list.this;
        }
    }

    /**
     * Shows or hides the no-connection empty state.
     */
    public void setNetworkErrorState(boolean showNetworkErrorState) {
        // true hides the grid, loader and progress bar and shows the no-connection message and
        // icon. false only swaps the grid back in and hides the empty layout.
        if (showNetworkErrorState) {
            recyclerView.setVisibility(View.GONE);
            loaderImage.setVisibility(View.GONE);
            loaderAnimation.stop();
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitle.setText(Messages.noConnectionMsg);
            emptyImage.setImageResource(Drawables.noConnectionIcon);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout switch as setNetworkErrorState, but with the no-books message and the empty
     * icon.
     */
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            loaderImage.setVisibility(View.GONE);
            loaderAnimation.stop();
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitle.setText(Messages.noBooksMsg);
            emptyImage.setImageResource(Drawables.emptyIcon);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows the trimmed stored count, so " 3 " displays as "3". A null, blank or "0"
     * value hides it.
     */
    public void updateCartCount() {
        if (prefs.read(BrinoriaBookStore_Books_list.this, "global_cart_count") != null) {
            if (!prefs.read(BrinoriaBookStore_Books_list.this, "global_cart_count").trim().isEmpty()) {
                if (!prefs.read(BrinoriaBookStore_Books_list.this, "global_cart_count").trim().equals("0")) {
                    cartCountView.setText("" + prefs.read(BrinoriaBookStore_Books_list.this, "global_cart_count").trim());
                    cartCountView.setVisibility(View.VISIBLE);
                } else {
                    cartCountView.setVisibility(View.GONE);
                }
            } else {
                cartCountView.setVisibility(View.GONE);
            }
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout switch as setEmptyState, but with the generic error message.
     */
    public void setLoadErrorState(boolean isError) {
        if (isError) {
            recyclerView.setVisibility(View.GONE);
            loaderImage.setVisibility(View.GONE);
            loaderAnimation.stop();
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitle.setText(Messages.genericErrorMsg);
            emptyImage.setImageResource(Drawables.emptyIcon);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

}
