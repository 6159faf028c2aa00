/*
 * Shows a two-column grid of books from the server's search_books endpoint, with text search,
 * swipe-to-refresh, scroll paging, and cart and wishlist buttons on each book. searchBooks clears
 * the shared bookList and runs a network thread whose reply goes through a one-element response
 * array to a SearchHandler. SearchResultsRunnable then fills the list and attaches a
 * ScrollListener, which calls loadMoreBooks for the following pages. The fields lastId, activePage
 * and refreshing are shared by these paths and decide which requests run and which results are
 * kept. The inner BookAdapter binds each row map and sends cart and wishlist requests whose
 * replies go to CartHandler and WishHandler, where CartResultRunnable and WishResultRunnable read
 * them.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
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
 * The helper classes in this package read and write these package-private fields directly, so
 * renaming or retyping a field affects them as well.
 */
public class BrinoriaBookStore_BookSearchActivity extends AppCompatActivity {

    AppCompatEditText searchEdit;
    ImageView searchButton;
    RecyclerView recyclerView;
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;
    GridLayoutManager layoutManager;
    /**
     * Each map is one book row: string values keyed as in the server reply, plus a computed
     * wishlist flag. The adapter holds this same list object, so the grid is updated by clearing
     * or adding to this list and then calling notifyDataSetChanged.
     */
    ArrayList<HashMap<String, Object>> bookList;
    BookAdapter adapter;
    ProgressBar progressBar;
    /**
     * Paging cursor sent as last_id. Each accepted page adds its book count: starting at "0", a
     * reply of 11 elements holds 10 books and moves it to "10". It must stay an integer string
     * because Integer.parseInt reads it, and every fresh search resets it to "0".
     */
    String lastId = "0";
    ImageView loadingImage;
    AnimationDrawable loadingAnimation;
    PrefsHelper prefs = new PrefsHelper();
    SwipeRefreshLayout swipeRefresh;
    /**
     * Local fav_db database. Its fav_table is checked instead of the server's wishlist flag when
     * the user has not completed registration.
     */
    SQLiteDatabase database;
    /**
     * Paging gate: 0 lets ScrollListener request the next page and 1 blocks it. It is set to 1
     * when a page is requested and goes back to 0 only when a page with books arrives, so a failed
     * or empty page stops paging until a new search resets it.
     */
    int activePage = 0;
    /**
     * Scroll metrics, written by ScrollListener on each downward scroll and read only there.
     */
    int visibleCount = 0, firstVisible = 0, totalItems = 0;
    /**
     * True from a swipe refresh until SearchResultsRunnable handles the refreshed first page. Page
     * results from loadMoreBooks that arrive in the meantime are discarded.
     */
    boolean refreshing = false;
    String logTag = "dragon_test";
    String errorLogPrefix = "BookSearchActivity Exception : ";
    String threadLogPrefix = "BookSearchActivity Thread Response : ";
    String handlerLogPrefix = "BookSearchActivity Handler Response : ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.bookSearchActivity);

        // Initialize UI components
        searchEdit = findViewById(ViewIds.searchEdit);
        searchButton = findViewById(ViewIds.searchButton);
        recyclerView = findViewById(ViewIds.searchRecycler);
        emptyLayout = findViewById(ViewIds.emptyLayout);
        emptyImage = findViewById(ViewIds.emptyImage);
        emptyText = findViewById(ViewIds.emptyText);
        progressBar = findViewById(ViewIds.progressBar);
        // The small progress bar is kept for page loads. First-page loads use loadingImage
        // instead.
        progressBar.setVisibility(View.GONE);
        loadingImage = findViewById(ViewIds.loadingImage);
        // The cast requires the layout to give loadingImage an AnimationDrawable; any other
        // drawable makes onCreate throw ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        // The adapter opens the same database name again, lazily, on its first bind. Both handles
        // read fav_table.
        database = openOrCreateDatabase("fav_db", MODE_PRIVATE, null);
        layoutManager = new GridLayoutManager(this, 2);
        bookList = new ArrayList<>();
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given bookList itself, so later changes to bookList appear after
        // notifyDataSetChanged.
        adapter = new BookAdapter(BrinoriaBookStore_BookSearchActivity.this, bookList);
        recyclerView.setAdapter(adapter);

        // Request focus on search input if network is available
        if (BookStoreUtils.isNetworkAvailable(this)) {
            searchEdit.requestFocus();
        }

        // Handle keyboard search action
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only a non-blank query starts a search. lastId and activePage are reset first so
                // the request starts from the first page, and the untrimmed text is sent.
                // Returning true marks the action as handled; the blank case only shows a toast
                // and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!searchEdit.getText().toString().trim().isEmpty()) {
                        lastId = "0";
                        activePage = 0;
                        searchBooks(searchEdit.getText().toString());
                        return true;
                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_BookSearchActivity.this, "Enter word to search");
                    }
                }
                return false;
            }
        });

        // Handle search button click
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the keyboard action: blank text only shows a toast, otherwise
                // paging is reset and the untrimmed text is searched.
                if (!searchEdit.getText().toString().trim().isEmpty()) {
                    lastId = "0";
                    activePage = 0;
                    searchBooks(searchEdit.getText().toString());
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_BookSearchActivity.this, "Enter word to search");
                }
            }
        });

        // Setup swipe to refresh
        swipeRefresh = findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setColorSchemeResources(Colors.refreshColor, Colors.refreshColor, Colors.refreshColor);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the query and the list, then reloads the unfiltered first page
                // with an empty search. refreshing is set so that a page still arriving from
                // loadMoreBooks is dropped instead of being appended to the new list.
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_BookSearchActivity.this)) {
                    lastId = "0";
                    searchEdit.setText("");
                    bookList.clear();
                    activePage = 0;
                    refreshing = true;
                    // Pooled holders are discarded along with the rows they were bound to.
                    recyclerView.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    searchBooks("");
                } else {
                    showOffline(true);
                }
                // The swipe spinner stops at once, because searchBooks shows its own loadingImage
                // animation.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        // Initial book loading
        if (BookStoreUtils.isNetworkAvailable(this)) {
            searchBooks("");
        } else {
            showOffline(true);
        }
    }

    /**
     * BookStoreUtils.reloadBookAndSearch is a shared flag. It is cleared after one reload, so returning
     * to this screen again does not repeat the reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (BookStoreUtils.reloadBookAndSearch) {
            if (BookStoreUtils.isNetworkAvailable(this)) {
                lastId = "0";
                activePage = 0;
                // The current query is kept, trimmed, so the reload repeats the user's last search
                // from the first page.
                searchBooks(searchEdit.getText().toString().trim());
            } else {
                showOffline(true);
            }
            BookStoreUtils.reloadBookAndSearch = false;
        }
    }

    /**
     * Starts a fresh first-page search for searchText. It must be called on a thread with a
     * Looper, normally the UI thread, because the handler is bound to Looper.myLooper() and
     * requireNonNull throws otherwise. Swipe refresh stays disabled and the loading animation runs
     * until SearchResultsRunnable turns them back.
     */
    public void searchBooks(String searchText) {
        swipeRefresh.setEnabled(false);
        progressBar.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        recyclerView.setVisibility(View.GONE);

        // Old rows are removed before the request, so results of this search are never mixed with
        // the previous list.
        if (bookList.size() > 0) {
            bookList.clear();
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        }
        emptyLayout.setVisibility(View.GONE);

        // A one-element array lets the worker thread hand its reply to the handler. The worker
        // writes it before sending the message.
        final String[] response = {""};
        Handler handler = new SearchHandler(this, Objects.requireNonNull(Looper.myLooper()), response);

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient request = new ApiClient();
                    JSONObject map = new JSONObject();
                    try {
                        map.put("last_id", lastId);
                        map.put("link", "search_books");
                        // If the preference is null, the "" + prefix sends the text "null" instead
                        // of a JSON null.
                        map.put("user_id", "" + prefs.getString(BrinoriaBookStore_BookSearchActivity.this, "books_user_id"));
                        map.put("search_vals", "" + searchText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If sendRequest throws, response[0] keeps its initial empty string. The
                    // message below is sent either way, so the handler always gets one.
                    response[0] = request.sendRequest(BookStoreUtils.gridUrl, map);
                    System.out.println(logTag + " " + threadLogPrefix + response[0]);
                    Log.i(logTag, threadLogPrefix + "first_load" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, errorLogPrefix + "first_load" + e.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };

        // The thread starts only when the device is online. Otherwise the offline panel replaces
        // the loading state, and refresh is re-enabled here because no handler will do it.
        if (BookStoreUtils.isNetworkAvailable(this)) {
            thread.start();
        } else {
            showOffline(true);
            swipeRefresh.setEnabled(true);
        }
    }

    /**
     * Fetches the page after lastId for searchText and appends it to bookList without clearing the
     * list. Only the small progress bar shows, and the grid stays visible. ScrollListener calls
     * this and sets activePage to 1 right after, so no further page is requested until this one is
     * accepted.
     */
    public void loadMoreBooks(final String searchText) {
        progressBar.setVisibility(View.VISIBLE);
        final String[] response = {""};
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                Runnable updateTask = new Runnable() {
                    @Override
                    public void run() {
                        if (response[0] != null) {
                            try {
                                // A reply containing the failure marker or "[]" adds nothing and
                                // leaves activePage at 1, which stops further paging for this
                                // query.
                                if (!response[0].contains(Messages.statusFailedJson) && !response[0].contains("[]")) {
                                    JSONArray jArray = new JSONArray(response[0]);
                                    // lastId advances by the array length minus one, because the
                                    // last element is not a book: "10" plus an 11-element reply
                                    // gives "20".
                                    lastId = "" + ((Integer.parseInt(lastId)) + jArray.length() - 1);
                                    Log.i(logTag, "first_load last_id new arrivals : " + lastId);
                                    // The loop stops before the final element, so only book
                                    // objects become rows. Unlike the first page, this path does
                                    // not store the cart count from that element.
                                    for (int i = 0; i < jArray.length() - 1; i++) {
                                        JSONObject json = jArray.getJSONObject(i);
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("bookid", json.getString("bookid"));
                                        map.put("book_amount", json.getString("book_amount"));
                                        map.put("discount_am", json.getString("discount_am"));
                                        map.put("discount_per", json.getString("discount_per"));
                                        map.put("last_id", json.getString("last_id"));
                                        map.put("consider_stock", json.getString("consider_stock"));
                                        map.put("qnty_consider", json.getString("qnty_consider"));
                                        map.put("thumbnail_image", json.getString("thumbnail_image"));
                                        map.put("title", json.getString("title"));
                                        map.put("weight", json.getString("weight"));
                                        map.put("stock", json.getString("stock"));
                                        // Registered users get the server's wishlist flag. Other
                                        // users get "1" or "0" depending on whether fav_table has
                                        // a row for this bookid.
                                        if (prefs.getString(BrinoriaBookStore_BookSearchActivity.this, "books_reg_status").equals("Registration complete")) {
                                            map.put("wishlist", json.getString("wishlist"));
                                        } else {
                                            Cursor cursor = database.rawQuery("select * from fav_table where bookid = ?", new String[]{json.getString("bookid")});
                                            Log.i("dragon_test", "cursor new arrivals : " + cursor.getCount());
                                            if (cursor.getCount() != 0) {
                                                cursor.moveToFirst();
                                                cursor.getCount();
                                                if (cursor.getCount() != 0) {
                                                    map.put("wishlist", "1");
                                                }
                                            } else {
                                                map.put("wishlist", "0");
                                            }
                                            cursor.close();
                                        }
                                        map.put("in_cart", json.getString("in_cart"));
                                        map.put("app_url", json.getString("app_url"));
                                        bookList.add(map);
                                    }
                                    // notifyDataSetChanged redraws the whole grid, and setting
                                    // activePage back to 0 lets the next scroll to the end load
                                    // another page.
                                    if (bookList.size() > 0) adapter.notifyDataSetChanged();
                                    activePage = 0;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.i(logTag, handlerLogPrefix + "first_load" + e);
                            }
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                };
                // While a swipe refresh is in progress the page is dropped, so rows of the old
                // query are not appended to the refreshed list; only the progress bar is hidden.
                if (!refreshing) runOnUiThread(updateTask);
                else progressBar.setVisibility(View.GONE);
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient request = new ApiClient();
                    JSONObject map = new JSONObject();
                    try {
                        map.put("last_id", lastId);
                        map.put("link", "search_books");
                        map.put("user_id", "" + prefs.getString(BrinoriaBookStore_BookSearchActivity.this, "books_user_id"));
                        map.put("search_vals", "" + searchText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // As in searchBooks, a failed request leaves the empty string and the message
                    // is still sent. An empty string then fails JSON parsing, which is logged,
                    // hides the progress bar and leaves activePage at 1.
                    response[0] = request.sendRequest(BookStoreUtils.gridUrl, map);
                    System.out.println(logTag + " " + threadLogPrefix + response[0]);
                    Log.i(logTag, threadLogPrefix + "first_load" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, errorLogPrefix + "first_load" + e.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * The three show methods share one empty-state panel and differ only in text and image.
     * Passing true stops every loading indicator; passing false just swaps the panel for the grid.
     */
    public void showOffline(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(Messages.noConnectionMsg);
            emptyImage.setImageResource(Drawables.noInternetImage);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used when a non-blank query returned no books.
     */
    public void showNoSearchResults(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(Messages.noBooksFoundMsg);
            emptyImage.setImageResource(Drawables.noResultImage);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used when an unfiltered load is empty and when a reply is null, so it shows the generic
     * error text.
     */
    public void showNoBooks(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(Messages.genericErrorMsg);
            emptyImage.setImageResource(Drawables.errorImage);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each row map to a grid card and sends that card's cart and wishlist requests. books is
     * the activity's bookList. The handlers built here receive the adapter, holder and position so
     * that the result runnables can update that row and its icons.
     */
    public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
        ArrayList<HashMap<String, Object>> books;
        Context context;
        /**
         * Opened lazily in onBindViewHolder and used for the local wishlist toggle.
         */
        SQLiteDatabase db;

        public BookAdapter(Context context, ArrayList<HashMap<String, Object>> books) {
            this.books = books;
            this.context = context;
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bookSearchItem, parent, false);
            return new BookViewHolder(view);
        }

        /**
         * Each position is its own view type, so a holder is only reused for the same position and
         * never carries another row's state.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * flag 1 adds and flag 0 removes. The request sends action "wishlist" in both cases; flag
         * only picks the dialog text and, in WishResultRunnable, which icon and wishlist value the
         * row gets. WishResultRunnable later dismisses BookStoreUtils.progressDialog.
         */
        public void addOrRemoveWish(final String action, final String userId, final String booksId, final int flag, final BookViewHolder holder, final int position) {
            if (flag == 1) {
                BookStoreUtils.createProgressDialog(BrinoriaBookStore_BookSearchActivity.this, "Adding...", false).show();
            } else {
                BookStoreUtils.createProgressDialog(BrinoriaBookStore_BookSearchActivity.this, "Removing...", false).show();
            }
            final String[] response = {""};
            // The handler uses the caller's Looper, so this must run on a thread that has one.
            // Click listeners run on the UI thread.
            Handler handler = new WishHandler(this, Objects.requireNonNull(Looper.myLooper()), response, flag, holder, position);

            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        ApiClient request = new ApiClient();
                        JSONObject map = new JSONObject();
                        try {
                            map.put("action", "" + action);
                            map.put("user_id", "" + userId);
                            map.put("bookid", "" + booksId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Wishlist and cart calls go to dataUrl, while the book lists use gridUrl.
                        response[0] = request.sendRequest(BookStoreUtils.dataUrl, map);
                        System.out.println(logTag + " " + threadLogPrefix + response[0]);
                        Log.i(logTag, threadLogPrefix + "=== addOrRemoveWish ===" + response[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, errorLogPrefix + "=== addOrRemoveWish ===" + e.getMessage());
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            thread.start();
        }

        /**
         * Sends an add_to_cart request for one book. The click handler calls it only when the
         * row's in_cart is "0"; on success CartResultRunnable marks the row and stores the new
         * cart count.
         */
        public void addToCart(final String action, final String userId, final String bookId, final BookViewHolder holder, final int position) {
            BookStoreUtils.createProgressDialog(BrinoriaBookStore_BookSearchActivity.this, "Adding...", false).show();

            final String[] response = {""};
            Handler handler = new CartHandler(this, Objects.requireNonNull(Looper.myLooper()), response, position, holder);

            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        ApiClient request = new ApiClient();
                        JSONObject map = new JSONObject();
                        try {
                            map.put("action", "" + action);
                            map.put("user_id", "" + userId);
                            map.put("bookid", "" + bookId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        response[0] = request.sendRequest(BookStoreUtils.dataUrl, map);
                        System.out.println(logTag + " " + threadLogPrefix + response[0]);
                        Log.i(logTag, threadLogPrefix + "=== addToCart ===" + response[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, errorLogPrefix + "=== addToCart ===" + e.getMessage());
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            thread.start();
        }

        @Override
        public void onBindViewHolder(final BookViewHolder holder, final int position) {
            // The handle is opened on the first bind and kept for the adapter's life.
            if (db == null) db = context.openOrCreateDatabase("fav_db", MODE_PRIVATE, null);
            holder.titleText.setText("" + books.get(position).get("title").toString());
            // discount_am is shown as the selling price, and book_amount as the struck-through
            // original price.
            holder.discountAmountText.setText("₹" + books.get(position).get("discount_am").toString());
            holder.priceText.setText("₹" + books.get(position).get("book_amount").toString());

            // discount_per must be an integer string, because Integer.parseInt throws
            // NumberFormatException on anything else. "0" hides the badge, and "15" shows "15%
            // OFF".
            if (Integer.parseInt("" + books.get(position).get("discount_per").toString()) != 0) {
                holder.discountContainer.setVisibility(View.VISIBLE);
                holder.discountPercentText.setVisibility(View.VISIBLE);
                holder.discountPercentText.setText((books.get(position).get("discount_per").toString()) + "% OFF");
            } else {
                holder.discountContainer.setVisibility(View.GONE);
                holder.discountPercentText.setVisibility(View.GONE);
            }

            // The original price shows only when it is above the selling price: book_amount "500"
            // with discount_am "400" shows both, while "400" with "400" hides the struck price.
            // Both values must be integer strings.
            if (Integer.parseInt("" + books.get(position).get("book_amount").toString()) > Integer.parseInt("" + books.get(position).get("discount_am").toString())) {
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                holder.priceText.setVisibility(View.GONE);
            }
            // The flag is ORed in on every bind, so repeated binds leave it set once.
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // This ImageView is never attached to the layout. It only provides a started frame
            // animation from Drawables.loadingAnimation, used as both the placeholder and the
            // error image.
            ImageView iv = new ImageView(context);
            iv.setImageResource(Drawables.loadingAnimation);
            AnimationDrawable ad = (AnimationDrawable) iv.getDrawable();
            ad.start();
            Glide.with(context).load("" + books.get(position).get("thumbnail_image").toString()).placeholder(ad).error(ad).into(holder.thumbnail);

            // When the device is online, tapping the card opens the row's app_url through
            // BookStoreUtils.handleUrl.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BookStoreUtils.isNetworkAvailable(context)) {
                        String application_link = "" + books.get(position).get("app_url").toString();
                        BookStoreUtils.handleUrl(context, application_link);
                    } else {
                        BookStoreUtils.showToast(context, Messages.noInternetMsg);
                    }
                }
            });

            // A stock of "out" hides the cart button and shows the out-of-stock label; any other
            // value keeps the button.
            if (books.get(position).get("stock").toString().equals("out")) {
                holder.cartButton.setVisibility(View.GONE);
                holder.outOfStockText.setVisibility(View.VISIBLE);
            } else {
                holder.cartButton.setVisibility(View.VISIBLE);
                holder.outOfStockText.setVisibility(View.GONE);
            }

            // in_cart "0" shows the add icon; any other value is treated as already in the cart.
            if (books.get(position).get("in_cart").toString().equals("0")) {
                holder.cartButton.setImageResource(Drawables.cartAddIcon);
            } else {
                holder.cartButton.setImageResource(Drawables.cartAddedIcon);
            }

            // Registered users either add the book or, if it is already in the cart, open the cart
            // list. Other users go to the registration screen with action and book_id extras.
            holder.cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BookStoreUtils.isNetworkAvailable(context)) {
                        // Registration is judged by the exact text "Registration complete" in
                        // books_reg_status.
                        if (getActivity().prefs.getString(context, "books_reg_status").equals("Registration complete")) {
                            if (books.get(position).get("in_cart").toString().equals("0")) {
                                String action = "add_to_cart";
                                String userId = "" + getActivity().prefs.getString(context, "books_user_id");
                                String bookId = "" + books.get(position).get("bookid").toString();
                                addToCart(action, userId, bookId, holder, position);
                            } else {
                                Intent cartIntent = new Intent(context, BrinoriaBookStore_Cart_list.class);
                                context.startActivity(cartIntent);
                            }
                        } else {
                            Intent loginIntent = new Intent(BrinoriaBookStore_BookSearchActivity.this, BrinoriaBookStore_Main_num_reg.class);
                            loginIntent.putExtra("action", "add_to_cart");
                            loginIntent.putExtra("book_id", books.get(position).get("bookid").toString());
                            startActivity(loginIntent);
                        }
                    } else {
                        BookStoreUtils.showToast(context, Messages.noInternetMsg);
                    }
                }
            });

            // wishlist "0" means the book is not wished; any other value shows the filled icon.
            if (books.get(position).get("wishlist").toString().equals("0")) {
                holder.wishButton.setImageResource(Drawables.wishlistIcon);
            } else {
                holder.wishButton.setImageResource(Drawables.wishlistFilledIcon);
            }

            holder.wishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BookStoreUtils.isNetworkAvailable(context)) {
                        // Registered users toggle through the server: flag 1 adds when the row
                        // shows "0", and flag 0 removes otherwise.
                        if (getActivity().prefs.getString(context, "books_reg_status").equals("Registration complete")) {
                            if (books.get(position).get("wishlist").toString().equals("0")) {
                                String action = "wishlist";
                                String userId = "" + getActivity().prefs.getString(context, "books_user_id");
                                String bookId = "" + books.get(position).get("bookid").toString();
                                int flag = 1;
                                addOrRemoveWish(action, userId, bookId, flag, holder, position);
                            } else {
                                String action = "wishlist";
                                String userId = "" + getActivity().prefs.getString(context, "books_user_id");
                                String bookId = "" + books.get(position).get("bookid").toString();
                                int flag = 0;
                                addOrRemoveWish(action, userId, bookId, flag, holder, position);
                            }
                        } else {
                            // For unregistered users the wishlist lives only in fav_table. An
                            // existing row is deleted and a missing one inserted, and the row map
                            // is updated to match. BookStoreUtils.reloadHome is set either way.
                            Cursor cursor = db.rawQuery("select * from fav_table where bookid = ?", new String[]{books.get(position).get("bookid").toString()});
                            cursor.moveToFirst();
                            cursor.getCount();
                            if (cursor.getCount() != 0) {
                                db.execSQL("Delete from fav_table where bookid=?", new Object[]{books.get(position).get("bookid").toString()});
                                holder.wishButton.setImageResource(Drawables.wishlistIcon);
                                books.get(position).put("wishlist", "0");
                                BookStoreUtils.showToast(BrinoriaBookStore_BookSearchActivity.this, Messages.wishlistRemovedMsg);
                            } else {
                                db.execSQL("Insert into fav_table(id,bookid) values(null,?)", new Object[]{books.get(position).get("bookid").toString()});
                                BookStoreUtils.showToast(BrinoriaBookStore_BookSearchActivity.this, Messages.wishlistAddedMsg);
                                books.get(position).put("wishlist", "1");
                                holder.wishButton.setImageResource(Drawables.wishlistFilledIcon);
                            }
                            cursor.close();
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
            return books.size();
        }

        /**
         * Lets the result runnables in this package reach the activity's fields through the
         * adapter.
         */
        final BrinoriaBookStore_BookSearchActivity getActivity() {
            return BrinoriaBookStore_BookSearchActivity.this;
        }

        /**
         * Holds one card's views, looked up once when the holder is created.
         */
        public class BookViewHolder extends RecyclerView.ViewHolder {
            ImageView wishButton, cartButton, thumbnail;
            TextView titleText, discountAmountText, priceText, discountPercentText, outOfStockText;
            CardView cardView;
            LinearLayout discountContainer;

            public BookViewHolder(View itemView) {
                super(itemView);

                wishButton = itemView.findViewById(ViewIds.wishButton);
                cartButton = itemView.findViewById(ViewIds.cartButton);
                thumbnail = itemView.findViewById(ViewIds.thumbnail);
                titleText = itemView.findViewById(ViewIds.titleText);
                discountAmountText = itemView.findViewById(ViewIds.discountAmountText);
                priceText = itemView.findViewById(ViewIds.priceText);
                cardView = itemView.findViewById(ViewIds.cardView);
                discountContainer = itemView.findViewById(ViewIds.discountContainer);
                discountPercentText = itemView.findViewById(ViewIds.discountPercentText);
                outOfStockText = itemView.findViewById(ViewIds.outOfStockText);
            }
        }
    }
}
