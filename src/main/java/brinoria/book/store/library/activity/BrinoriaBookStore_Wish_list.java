/*
 * Shows the wishlist as a two-column grid of book cards, loading it from the server for registered
 * users and, for guests, from book ids kept in the local fav_db table. The "books_reg_status"
 * preference picks the path on create, on swipe refresh, and on resume when
 * BookStoreUtils.reloadWishlist is set. Each load runs its request on a new thread, which writes
 * the response into a one-element array and then messages a handler built on the calling thread's
 * looper. LoginWishlistRunnable and GuestWishlistRunnable read that response, fill bookList (which
 * the adapter holds by reference), and switch between the grid, the loading animation and the
 * empty, no-internet or error panel. The adapter's remove and add-to-cart actions use the same
 * thread-and-handler pattern.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.util.BookStoreUtils;
import app.util.Messages;

import network.ApiClient;

import prefs.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_Wish_list extends AppCompatActivity {

    /**
     * Frame animation taken from loadingImage's drawable. It is started when a load begins and
     * stopped by each end state shown below.
     */
    AnimationDrawable animation;
    RecyclerView recyclerView;
    /**
     * Grid rows, one map of string values per book. The adapter holds this same list, so clearing
     * or adding here changes what it shows once it is notified.
     */
    ArrayList<HashMap<String, Object>> bookList;
    /**
     * Comma-separated local book ids, built by loadBeforeLogin and read by its worker thread. It
     * is replaced with a new builder at the start of each guest load.
     */
    StringBuilder bookIdList = new StringBuilder();
    /**
     * Local "fav_db" database whose fav_table holds guest wishlist book ids. It is opened in
     * onCreate and closed in onDestroy.
     */
    SQLiteDatabase database;
    WishListAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;
    PrefsHelper session;
    LinearLayout cartLayout;
    TextView cartCountText;
    RelativeLayout emptyLayout;
    ImageView loadingImage, emptyImage;
    TextView emptyMessage, titleText;
    Toolbar toolbar;
    /**
     * Tag and prefixes used by the worker threads and the runnables when they log responses and
     * exceptions.
     */
    String logTag = "dragon_test",
            exceptionPrefix = "Whish_list Exception : ",
            threadResponsePrefix = "Whish_list Thread Response : ",
            handlerResponsePrefix = "Whish_list Handler Response : ";

    @Override
    public void onBackPressed() {
        // Ends the activity directly. The toolbar's up button also routes here through
        // onOptionsItemSelected.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityWishList);
        session = new PrefsHelper();
        toolbar = findViewById(ViewIds.toolbar);
        cartCountText = findViewById(ViewIds.cartCount);
        cartLayout = findViewById(ViewIds.cartLayout);
        emptyLayout = findViewById(ViewIds.emptyLayout);
        emptyImage = findViewById(ViewIds.emptyImage);
        emptyMessage = findViewById(ViewIds.emptyText);
        titleText = findViewById(ViewIds.titleText);

        // Opened before any load, because loadBeforeLogin and the adapter's guest removal both
        // query fav_table through it.
        database = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("Whishlist");
        getSupportActionBar().setHomeAsUpIndicator(Drawables.backIcon);
        titleText.setText("My Wishlist");

        progressBar = findViewById(ViewIds.progressBar);
        // The bar starts hidden; loading is shown by loadingImage's animation instead.
        progressBar.setVisibility(View.GONE);
        loadingImage = findViewById(ViewIds.loadingImage);
        // The cast requires loadingImage's drawable to be an AnimationDrawable.
        animation = (AnimationDrawable) loadingImage.getDrawable();

        recyclerView = findViewById(ViewIds.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        bookList = new ArrayList<>();

        // The adapter is given bookList itself, so the runnables fill the grid by adding to
        // bookList and then notifying the adapter.
        adapter = new WishListAdapter(this, bookList);
        recyclerView.setAdapter(adapter);
        swipeRefresh = findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setColorSchemeResources(Colors.accent, Colors.accent, Colors.accent);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A registered user reloads from the server and anyone else from the local ids. On
                // the server path, clearing the recycled view pool and notifying first drops
                // holders bound to the old rows.
                if (session.getPref(BrinoriaBookStore_Wish_list.this, "books_reg_status").equals("Registration complete")) {
                    recyclerView.getRecycledViewPool().clear();
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    loadAfterLogin();
                } else {
                    loadBeforeLogin();
                }
                // The swipe spinner is stopped at once because progress is shown by the loading
                // animation. The load methods keep swipe disabled until their result is handled.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a connection. Registered users open the cart; others go to registration
                // with action "my_cart".
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Wish_list.this)) {
                    if (session.getPref(BrinoriaBookStore_Wish_list.this, "books_reg_status").equals("Registration complete")) {
                        Intent intent = new Intent(BrinoriaBookStore_Wish_list.this, BrinoriaBookStore_Cart_list.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BrinoriaBookStore_Wish_list.this, BrinoriaBookStore_Main_num_reg.class);
                        intent.putExtra("action", "my_cart");
                        startActivity(intent);
                    }
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Wish_list.this, Messages.noInternetMsg);
                }
            }
        });

        // The initial load uses the same registration check as refresh.
        if (session.getPref(this, "books_reg_status").equals("Registration complete")) {
            loadAfterLogin();
        } else {
            loadBeforeLogin();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is re-read from preferences on every resume. The list reloads only when
        // BookStoreUtils.reloadWishlist is set, and the flag is cleared so that one request gives
        // one reload.
        updateCartCount();
        if (BookStoreUtils.reloadWishlist) {
            if (session.getPref(this, "books_reg_status").equals("Registration complete")) {
                loadAfterLogin();
            } else {
                loadBeforeLogin();
            }
            BookStoreUtils.reloadWishlist = false;
        }
    }

    public void loadAfterLogin() {
        // Swipe stays disabled until the runnable or the no-internet branch re-enables it, so a
        // second load cannot start over this one.
        swipeRefresh.setEnabled(false);
        loadingImage.setVisibility(View.VISIBLE);
        animation.start();
        recyclerView.setVisibility(View.GONE);
        // Old rows are cleared and the adapter notified before the request, so a reload never
        // appends the new response onto the previous list.
        if (bookList.size() != 0) {
            bookList.clear();
            recyclerView.getRecycledViewPool().clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        emptyLayout.setVisibility(View.GONE);

        // This one-element array lets the worker thread pass the response to the handler. It stays
        // "" if the request throws.
        final String results[] = {""};
        // The handler is tied to the calling thread's looper, which is the main thread here, so
        // the message sent from the worker is handled where views may be touched. requireNonNull
        // fails at once on a thread without a looper.
        final LoginWishlistHandler handler = new LoginWishlistHandler(this, Objects.requireNonNull(Looper.myLooper()), results);
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {

                    ApiClient apiClient = new ApiClient();
                    JSONObject jsonData = new JSONObject();
                    try {
                        jsonData.put("action", "get_wishlist");
                        // The request carries only the stored user id; the server returns that
                        // user's wishlist.
                        jsonData.put("user_id", session.getPref(BrinoriaBookStore_Wish_list.this, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    results[0] = apiClient.request(BookStoreUtils.dataUrl, jsonData);
                    System.out.println(logTag + " " + threadResponsePrefix + results[0]);
                    Log.i(logTag, threadResponsePrefix + "first_load_after_login" + results[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "first_load_after_login" + e.getMessage());
                }
                // Sent whether or not the request succeeded. On failure results[0] is still "",
                // and LoginWishlistRunnable's JSONArray parse of "" throws, which leads to the
                // retry error.
                handler.sendEmptyMessage(0);
            }
        };

        // Without a connection the thread is never started, and the no-internet panel replaces the
        // loading image.
        if (BookStoreUtils.isNetworkAvailable(this)) {
            thread.start();
        } else {
            showNoInternet(true);
            swipeRefresh.setEnabled(true);
        }
    }

    public void loadBeforeLogin() {
        swipeRefresh.setEnabled(false);
        loadingImage.setVisibility(View.VISIBLE);
        animation.start();
        recyclerView.setVisibility(View.GONE);

        if (bookList.size() != 0) {
            bookList.clear();
            recyclerView.getRecycledViewPool().clear();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        emptyLayout.setVisibility(View.GONE);

        // A fresh builder keeps ids from an earlier load from being carried over.
        bookIdList = new StringBuilder();
        Cursor cursor = database.rawQuery("select bookid from fav_table", null);
        // Each id is written with a leading comma and the first comma is dropped afterwards. For
        // example, rows 12 and 40 give ",12,40" and then "12,40".
        if (cursor.getCount() != 0) {
            for (int s = 0; s < cursor.getCount(); s++) {
                cursor.moveToPosition(s);
                bookIdList.append(",");
                bookIdList.append(cursor.getString(cursor.getColumnIndexOrThrow("bookid")));
            }
            // The cursor is closed in both branches before any network work begins.
            cursor.close();
            if (bookIdList.toString().length() > 0) {
                bookIdList.deleteCharAt(0);
            }

            final String results[] = {""};
            final GuestWishlistHandler handler = new GuestWishlistHandler(this, Objects.requireNonNull(Looper.myLooper()), results);

            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {

                        ApiClient apiClient = new ApiClient();
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("action", "get_before_login_wishlist");
                            // The server receives only the local id list and returns the matching
                            // book details.
                            jsonData.put("bookidlist", bookIdList.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        results[0] = apiClient.request(BookStoreUtils.dataUrl, jsonData);
                        System.out.println(logTag + " " + threadResponsePrefix + results[0]);
                        Log.i(logTag, threadResponsePrefix + "first_load_before_login" + results[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, exceptionPrefix + "first_load_before_login" + e.getMessage());
                    }
                    handler.sendEmptyMessage(0);
                }
            };

            // As in loadAfterLogin, the thread starts only with a connection; otherwise the
            // no-internet panel is shown and swipe is re-enabled.
            if (BookStoreUtils.isNetworkAvailable(this)) {
                thread.start();
            } else {
                showNoInternet(true);
                swipeRefresh.setEnabled(true);
            }
        } else {
            // An empty fav_table shows the empty state straight away with no request, even when
            // offline.
            cursor.close();
            showEmpty(true);
            loadingImage.setVisibility(View.GONE);
            animation.stop();
            swipeRefresh.setEnabled(true);
        }
    }

    /**
     * Unlike showEmpty, this does not hide the grid itself; its callers have already hidden it.
     * Passing false shows the grid and hides the panel.
     */
    public void showNoInternet(boolean show) {
        if (show) {
            loadingImage.setVisibility(View.GONE);
            animation.stop();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyMessage.setText(Messages.noConnectionMsg);
            emptyImage.setImageResource(Drawables.noInternetIcon);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void showEmpty(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            animation.stop();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyMessage.setText(Messages.wishlistEmptyMsg);
            emptyImage.setImageResource(Drawables.emptyWishlistIcon);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The badge shows the trimmed "global_cart_count" preference, so " 3 " appears as "3". A null,
     * blank or "0" value hides the badge.
     */
    public void updateCartCount() {
        if (session.getPref(this, "global_cart_count") != null) {
            if (!session.getPref(this, "global_cart_count").trim().isEmpty()) {
                if (!session.getPref(this, "global_cart_count").trim().equals("0")) {
                    cartCountText.setText("" + session.getPref(this, "global_cart_count").trim());
                    cartCountText.setVisibility(View.VISIBLE);
                } else {
                    cartCountText.setVisibility(View.GONE);
                }
            } else {
                cartCountText.setVisibility(View.GONE);
            }
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the generic error panel; the runnables call it when a response is missing or cannot be
     * parsed.
     */
    public void showRetryError(boolean show) {
        if (show) {
            loadingImage.setVisibility(View.GONE);
            animation.stop();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyMessage.setText(Messages.genericErrorMsg);
            emptyImage.setImageResource(Drawables.genericErrorIcon);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each book map to a card with thumbnail, prices, discount, and remove and cart actions.
     * books is the activity's bookList, so removals here also change that list.
     */
    public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishListViewHolder> {
        ArrayList<HashMap<String, Object>> books;
        Context context;

        public WishListAdapter(Context context, ArrayList<HashMap<String, Object>> books) {
            this.books = books;
            this.context = context;
        }

        public class WishListViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail, removeButton;
            TextView titleText, priceText, discountAmountText, cartButton, discountPercentText;
            LinearLayout discountLayout;
            CardView cardView;

            public WishListViewHolder(View itemView) {
                super(itemView);
                removeButton = itemView.findViewById(ViewIds.removeButton);
                thumbnail = itemView.findViewById(ViewIds.thumbnail);
                titleText = itemView.findViewById(ViewIds.bookTitle);
                discountAmountText = itemView.findViewById(ViewIds.discountAmount);
                priceText = itemView.findViewById(ViewIds.bookAmount);
                discountLayout = itemView.findViewById(ViewIds.discountLayout);
                discountPercentText = itemView.findViewById(ViewIds.discountPercent);
                cartButton = itemView.findViewById(ViewIds.cartButton);
                cardView = itemView.findViewById(ViewIds.bookCard);
            }
        }

        @NonNull
        @Override
        public WishListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.wishListItem, viewGroup, false);
            return new WishListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WishListViewHolder holder, int position) {
            // Values are read with toString, so every key used in this method must be present in
            // the map; both load runnables put all of them.
            holder.titleText.setText("" + books.get(position).get("title").toString());
            holder.discountAmountText.setText("\u20b9" + books.get(position).get("discount_am").toString());
            holder.priceText.setText("\u20b9" + books.get(position).get("book_amount").toString());

            // discount_per must be an integer string. A value of "0" hides the discount badge, and
            // "15" shows "15% OFF".
            if (Integer.parseInt("" + books.get(position).get("discount_per").toString()) != 0) {
                holder.discountLayout.setVisibility(View.VISIBLE);
                holder.discountPercentText.setVisibility(View.VISIBLE);
                holder.discountPercentText.setText("" + books.get(position).get("discount_per").toString() + "% OFF");
            } else {
                holder.discountLayout.setVisibility(View.GONE);
                holder.discountPercentText.setVisibility(View.GONE);
            }

            // The list price is shown, struck through, only when it exceeds the discounted amount.
            // For example, book_amount 500 with discount_am 450 shows ₹450 with ₹500 crossed out,
            // while equal amounts hide it. Both values must be integer strings.
            if (Integer.parseInt("" + books.get(position).get("book_amount").toString()) > Integer.parseInt("" + books.get(position).get("discount_am").toString())) {
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                holder.priceText.setVisibility(View.GONE);
            }
            // OR-ing keeps the strike flag set across rebinds without clearing the view's other
            // paint flags.
            holder.priceText.setPaintFlags(holder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A throwaway ImageView is used only to obtain an AnimationDrawable from the loading
            // resource. It is started so that the Glide placeholder and error image animate.
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(Drawables.loadingIcon);
            AnimationDrawable loadingDrawable = (AnimationDrawable) imageView.getDrawable();
            loadingDrawable.start();
            Glide.with(context)
                    .load("" + books.get(position).get("thumbnail_image").toString())
                    .placeholder(loadingDrawable)
                    .error(loadingDrawable)
                    .into(holder.thumbnail);

            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The connection is checked before the dialog opens and again on Yes, because
                    // the state may change while the dialog is shown.
                    if (BookStoreUtils.isNetworkAvailable(context)) {
                        final Dialog dialog = new Dialog(BrinoriaBookStore_Wish_list.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(LayoutIds.confirmDialog);
                        dialog.setCanceledOnTouchOutside(false);

                        TextView message = dialog.findViewById(ViewIds.dialogMessage);
                        CardView yesButton = dialog.findViewById(ViewIds.dialogYes);
                        CardView noButton = dialog.findViewById(ViewIds.dialogNo);

                        message.setText("Are you sure want to remove the book from the wishlist?");
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BookStoreUtils.isNetworkAvailable(context)) {
                                    // Registered users remove on the server, and the row leaves
                                    // the list in RemoveWishRunnable. Guests delete from fav_table
                                    // right here.
                                    if (session.getPref(BrinoriaBookStore_Wish_list.this, "books_reg_status").equals("Registration complete")) {
                                        // "wishlist" is the action value sent for removal.
                                        // position is the index captured when this card was bound.
                                        removeFromWishlist("wishlist", "" + session.getPref(context, "books_user_id"), "" + books.get(position).get("bookid").toString(), position);
                                    } else {
                                        Cursor cursor = database.rawQuery("select * from fav_table where bookid = ?", new String[]{books.get(position).get("bookid").toString()});
                                        cursor.moveToFirst();
                                        int count = cursor.getCount();
                                        // The row leaves the grid only if a matching local row
                                        // existed. reloadHome is set either way.
                                        if (cursor.getCount() != 0) {
                                            database.execSQL("Delete from fav_table where bookid=?", new Object[]{books.get(position).get("bookid").toString()});
                                            books.remove(position);
                                            notifyDataSetChanged();
                                        }
                                        cursor.close();
                                        if (books.size() == 0) {
                                            showEmpty(true);
                                        }
                                        BookStoreUtils.reloadHome = true;
                                    }
                                } else {
                                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                                }
                                // The dialog closes on every outcome of Yes, including the
                                // no-connection toast.
                                dialog.dismiss();
                            }
                        });
                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        BookStoreUtils.showToast(context, Messages.noInternetMsg);
                    }
                }
            });

            // An in_cart value of "0" offers adding; any other value offers opening the cart.
            if (books.get(position).get("in_cart").toString().equals("0")) {
                holder.cartButton.setText("ADD TO CART");
            } else {
                holder.cartButton.setText("GO TO CART");
            }

            holder.cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BookStoreUtils.isNetworkAvailable(context)) {
                        if (session.getPref(context, "books_reg_status").equals("Registration complete")) {
                            // Registered users either add through the server or open the cart.
                            // Guests are sent to registration with action "add_to_cart" and the
                            // book id.
                            if (books.get(position).get("in_cart").toString().equals("0")) {
                                addToCart("add_to_cart", "" + session.getPref(context, "books_user_id"), "" + books.get(position).get("bookid").toString(), holder, position);
                            } else {
                                Intent intent = new Intent(context, BrinoriaBookStore_Cart_list.class);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, BrinoriaBookStore_Main_num_reg.class);
                            intent.putExtra("action", "add_to_cart");
                            intent.putExtra("book_id", books.get(position).get("bookid").toString());
                            context.startActivity(intent);
                        }
                    } else {
                        BookStoreUtils.showToast(context, Messages.noInternetMsg);
                    }
                }
            });

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BookStoreUtils.isNetworkAvailable(context)) {
                        // Opens the book's app_url through BookStoreUtils.handleUrl; this needs a
                        // connection.
                        BookStoreUtils.handleUrl(context, "" + books.get(position).get("app_url").toString());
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

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type means RecyclerView reuses a holder only for the
            // same position index, and it creates new holders for other positions.
            return position;
        }

        public void removeFromWishlist(String action, String user_id, String bookid, int position) {
            // Shows a progress dialog, then sends the removal on a new thread. Callers check the
            // connection first, so none is checked here.
            BookStoreUtils.createProgressDialog(BrinoriaBookStore_Wish_list.this, "Removing...", Boolean.FALSE).show();
            final String results[] = {""};
            // Built on the looper of the thread that calls this, the main thread from the click
            // handler. RemoveWishHandler receives the row index to remove on success.
            final RemoveWishHandler handler = new RemoveWishHandler(this, Objects.requireNonNull(Looper.myLooper()), results, position);
            Thread thread = new Thread() {
                public void run() {
                    try {

                        ApiClient apiClient = new ApiClient();
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("action", "" + action);
                            jsonData.put("user_id", "" + user_id);
                            jsonData.put("bookid", "" + bookid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        results[0] = apiClient.request(BookStoreUtils.dataUrl, jsonData);
                        System.out.println(logTag + " " + threadResponsePrefix + results[0]);
                        Log.i(logTag, threadResponsePrefix + "=== removeWish ===" + results[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, exceptionPrefix + "=== removeWish ===" + e.getMessage());
                    }
                    // Sent even after an exception. results[0] is then "", which has no "status"
                    // text and so gives the error toast.
                    handler.sendEmptyMessage(0);
                }
            };
            thread.start();
        }

        /**
         * Same thread-and-handler pattern for adding a book to the server cart. The holder and
         * position are passed to AddToCartHandler along with the response array.
         */
        public void addToCart(String action, String user_id, String bookid, WishListViewHolder holder, int position) {
            BookStoreUtils.createProgressDialog(BrinoriaBookStore_Wish_list.this, "Adding...", Boolean.FALSE).show();
            final String results[] = {""};
            final AddToCartHandler handler = new AddToCartHandler(this, Objects.requireNonNull(Looper.myLooper()), results, position, holder);
            Thread thread = new Thread() {
                public void run() {
                    try {

                        ApiClient apiClient = new ApiClient();
                        JSONObject jsonData = new JSONObject();
                        try {
                            jsonData.put("action", "" + action);
                            jsonData.put("user_id", "" + user_id);
                            jsonData.put("bookid", "" + bookid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        results[0] = apiClient.request(BookStoreUtils.dataUrl, jsonData);
                        System.out.println(logTag + " " + threadResponsePrefix + results[0]);
                        Log.i(logTag, threadResponsePrefix + "=== addToCart ===" + results[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, exceptionPrefix + "=== Thread addToCart ===" + e.getMessage());
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            thread.start();
        }

        // Gives the handlers outside this class access to the hosting activity.
        final BrinoriaBookStore_Wish_list getWishList() {
            return BrinoriaBookStore_Wish_list.this;
        }

    }
}
