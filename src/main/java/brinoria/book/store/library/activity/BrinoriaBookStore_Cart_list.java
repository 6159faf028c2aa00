/*
 * Shows the signed-in user's shopping cart as fetched from the server, and lets the user change
 * quantities, remove books, continue shopping or go to checkout. loadCart runs the request on a
 * background thread and passes the raw reply to a Handler on the calling thread's Looper. That
 * Handler parses the reply into cartItems and cartTotals. CartAdapter holds those same two
 * objects, so it sees every change after notifyDataSetChanged, and a null entry appended after the
 * book rows stands for the summary row. Quantity changes and removals go through updateCartItem
 * and removeFromCart, which use the same thread-then-Handler pattern. Three state methods swap the
 * list for an empty layout whose action button either retries or returns to the main screen.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.MenuIds;
import app.resource.ViewIds;

import app.util.BookStoreUtils;
import app.util.Messages;

import network.ApiClient;

import prefs.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_Cart_list extends AppCompatActivity {

    /**
     * Tag and prefixes put in front of the log lines in this activity, so output from the load,
     * quantity and remove calls can be told apart.
     */
    String logTag = "dragon_test";
    String exceptionPrefix = "Cart_list Exception : ";
    String threadResponsePrefix = "Cart_list Thread Response : ";
    String handlerResponsePrefix = "Cart_list Handler Response : ";

    PrefsHelper prefs;
    Toolbar toolbar;
    TextView titleText, cartTotalText;

    ImageView loadingImage;
    AnimationDrawable loadingAnimation;

    LinearLayout contentLayout;
    RecyclerView cartList;
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyMessage;
    CardView actionCard;
    TextView actionText;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Rows shown by the adapter: one map of string fields per cart book and, after a successful
     * load, a single trailing null entry that stands for the summary row. The adapter holds this
     * same list object, so it must be cleared and refilled in place, never replaced.
     */
    ArrayList<HashMap<String, Object>> cartItems;
    /**
     * Cart-wide totals under the keys total_price, total_qty and cart_count. loadCart and
     * updateCartItem refresh them, and the summary row and the toolbar total read them. The
     * adapter shares this map by reference, as it does cartItems.
     */
    HashMap<String, Object> cartTotals;
    CartAdapter adapter;

    /**
     * Leaves the cart by finishing this activity; the toolbar home arrow also comes here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cartListActivity);

        prefs = new PrefsHelper();
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // Opening and at once closing the private database creates its file if it does not exist
        // yet; no handle is kept.
        openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null).close();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.homeIndicator);

        // Toolbar
        titleText = (TextView) findViewById(ViewIds.titleText);
        // Plain title until a load succeeds, which appends the server's cart count, e.g. "My
        // Cart(3)".
        titleText.setText("My Cart");
        cartTotalText = (TextView) findViewById(ViewIds.cartTotalText);

        loadingImage = (ImageView) findViewById(ViewIds.loadingImage);
        // The cast assumes the loading image's drawable is an AnimationDrawable; loadCart starts
        // it, and the load handler or a state method stops it.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

        // Content / states
        contentLayout = (LinearLayout) findViewById(ViewIds.contentLayout);
        cartList = (RecyclerView) findViewById(ViewIds.cartList);
        emptyLayout = (RelativeLayout) findViewById(ViewIds.emptyLayout);
        emptyImage = (ImageView) findViewById(ViewIds.emptyImage);
        emptyMessage = (TextView) findViewById(ViewIds.emptyMessage);
        actionCard = (CardView) findViewById(ViewIds.actionCard);
        actionText = (TextView) findViewById(ViewIds.actionText);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getString("gotoHome");
        }

        // Action button click
        actionCard.setOnClickListener((View v) -> {
            // The button's label shows which state is on screen. "Try Again" (no connection or
            // server error) reloads the cart in place, while any other label, such as "Shop now"
            // from the empty-cart state, opens the main book screen.
            if (BookStoreUtils.isNetworkAvailable(this)) {
                if (actionText.getText().toString().equals("Try Again")) {
                    // Emptying the recycled view pool and notifying the adapter drops stale rows
                    // before loadCart refills the shared list.
                    cartList.getRecycledViewPool().clear();
                    if (cartList.getAdapter() != null) {
                        cartList.getAdapter().notifyDataSetChanged();
                    }
                    loadCart();

                } else {
                    Intent intent = new Intent(BrinoriaBookStore_Cart_list.this, BrinoriaBookStore_MainBookActivity.class);
                    // CLEAR_TOP closes the activities above an existing main screen instead of
                    // stacking a new screen on top of them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            } else {
                BookStoreUtils.showToast(this, Messages.noInternetMsg);
            }
        });

        // A one-column grid lays the rows out as a plain vertical list.
        GridLayoutManager layout = new GridLayoutManager(BrinoriaBookStore_Cart_list.this, 1);
        cartList.setLayoutManager(layout);

        cartItems = new ArrayList<HashMap<String, Object>>();
        cartTotals = new HashMap<String, Object>();
        // The adapter gets the same list and map objects this activity fills, so a reload needs no
        // new adapter.
        adapter = new CartAdapter(BrinoriaBookStore_Cart_list.this, cartItems, cartTotals);
        cartList.setAdapter(adapter);

        // Continue Shopping button click
        TextView continueButton = (TextView) findViewById(ViewIds.continueShopping);
        // Continue Shopping opens the main book screen in the same way as the "Shop now" action,
        // but only when a connection is available.
        continueButton.setOnClickListener((View v) -> {
            if (BookStoreUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent(BrinoriaBookStore_Cart_list.this, BrinoriaBookStore_MainBookActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            } else {
                BookStoreUtils.showToast(this, Messages.noInternetMsg);
            }
        });

        // Place Order button click
        TextView placeOrderButton = (TextView) findViewById(ViewIds.placeOrder);
        placeOrderButton.setOnClickListener((View v) -> {
            if (BookStoreUtils.isNetworkAvailable(this)) {
                // Checkout opens only when the list is non-empty. After a successful load the size
                // includes the trailing null summary row, and during a load the list is empty, so
                // the toast also appears then.
                if (cartItems.size() != 0) {
                    Intent intent = new Intent(BrinoriaBookStore_Cart_list.this, BrinoriaBookStore_Check_out.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(BrinoriaBookStore_Cart_list.this, "No item in cart list", Toast.LENGTH_SHORT).show();
                }
            } else {
                BookStoreUtils.showToast(this, Messages.noInternetMsg);
            }
        });

        // SwipeRefreshLayout
        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setColorSchemeResources(Colors.refreshColor, Colors.refreshColor, Colors.refreshColor);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Cart_list.this)) {
                    loadCart();
                } else {
                    showNoInternetState(true);
                }
                // The swipe spinner stops right after the load starts. loadCart shows its own
                // loading animation, and the gesture stays disabled until the load handler enables
                // it again.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        // First load. Without a connection the retry state shows instead, and its "Try Again"
        // button calls loadCart later.
        if (BookStoreUtils.isNetworkAvailable(this)) {
            loadCart();
        } else {
            showNoInternetState(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the activity through onBackPressed; the call still falls through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a quantity change for one book and, on success, replaces the cart totals with those in
     * the reply. Must run on a thread with a Looper, normally the UI thread, because the Handler
     * binds to Looper.myLooper() and requireNonNull throws otherwise. The caller has already
     * written the new quantity and price into the item's map, so a failed reply reloads the whole
     * cart to bring the rows back in line with the server.
     */
    public void updateCartItem(String action, String userId, String bookId, String quantity) {
        // The handler dismisses BookStoreUtils.progressDialog once the reply arrives, whether it
        // succeeded, failed or could not be parsed.
        BookStoreUtils.createProgressDialog(this, "Adding...", Boolean.FALSE).show();
        // A one-element array lets the background thread store the reply where the lambdas can
        // reach it. The thread writes it before sending the message, and the handler reads it only
        // after that.
        String[] response = {""};

        // Handler to receive thread result and update UI
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()), (msg) -> {
            try {
                if (response[0] != null) {
                    // Success is found by a substring match on the raw text before any parsing;
                    // the totals then come from the first object of the top-level JSON array.
                    if (response[0].contains(Messages.statusSuccessJson)) {
                        JSONArray array = new JSONArray(response[0]);
                        JSONObject totals = array.getJSONObject(0);
                        // The cart count is also written through PrefsHelper under
                        // global_cart_count.
                        prefs.putString(BrinoriaBookStore_Cart_list.this, "global_cart_count", "" + totals.getString("cart_count"));
                        cartTotals.put("total_price", totals.getString("total_price"));
                        cartTotals.put("total_qty", totals.getString("total_qty"));
                        cartTotals.put("cart_count", totals.getString("cart_count"));
                        cartTotalText.setText("₹ " + cartTotals.get("total_price"));
                        // A full rebind makes the summary row show the new totals; the changed
                        // item row already holds its new quantity.
                        adapter.notifyDataSetChanged();
                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.genericErrorMsg);
                        // Reloading replaces the quantity already written locally, because the
                        // server did not confirm it.
                        loadCart();
                    }
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.genericErrorMsg);
                    loadCart();
                }

            } catch (JSONException e) {
                // On a parse error the totals stay as they were, but the dialog below is still
                // dismissed.
                e.printStackTrace();
                Log.i(logTag, handlerResponsePrefix + "=== cartQTYUpdate ===" + e);
            }
            BookStoreUtils.progressDialog.dismiss();

            // Returning false passes the message on to the Handler's own handleMessage, which does
            // nothing here.
            return false;
        });

        // Background thread for network call
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient client = new ApiClient();
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("action", "" + action);
                        parameters.put("user_id", "" + userId);
                        parameters.put("bookid", "" + bookId);
                        parameters.put("quantity", "" + quantity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Blocking network call kept off the UI thread. If it throws, response keeps
                    // its initial value, and the handler still runs because the message is sent
                    // after the catch.
                    response[0] = client.sendRequest(BookStoreUtils.dataUrl, parameters);
                    System.out.println(logTag + " " + threadResponsePrefix + response[0]);
                    Log.i(logTag, threadResponsePrefix + "=== cartQTYUpdate ===" + response[0]);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "=== Thread cartQTYUpdate ===" + e.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    // Fetches cart data from server and populates cartItems and cartTotals
    public void loadCart() {
        // Swipe refresh stays disabled until the handler, or the offline branch at the end,
        // enables it again, so the gesture cannot start a second load while this one runs.
        swipeRefresh.setEnabled(false);

        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();

        contentLayout.setVisibility(View.GONE);
        cartList.setVisibility(View.GONE);
        cartTotalText.setVisibility(View.GONE);

        // Old rows, including the null summary entry, are removed in place, and the view pool is
        // emptied so no stale row is rebound; the totals are cleared with them.
        if (cartItems.size() > 0) {
            cartItems.clear();
            cartTotals.clear();
            cartList.getRecycledViewPool().clear();
            if (cartList.getAdapter() != null) {
                cartList.getAdapter().notifyDataSetChanged();
            }
        }

        emptyLayout.setVisibility(View.GONE);

        String[] response = {""};

        // Handler: parse response, append to cartItems, notify adapter
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()), (msg) -> {
            try {
                if (response[0] != null) {
                    // A reply that has the failure marker but no "[]" anywhere shows the
                    // empty-cart state, and any reply containing "[]" shows the server-error
                    // state. In both cases a lost connection shows the no-connection state
                    // instead.
                    if (response[0].contains(Messages.statusFailedJson) || response[0].contains("[]")) {
                        if (!response[0].contains("[]")) {
                            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Cart_list.this)) {
                                showEmptyCartState(true);
                            } else {
                                showNoInternetState(true);
                            }
                        } else {
                            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Cart_list.this)) {
                                showServerErrorState(true);
                            } else {
                                showNoInternetState(true);
                            }
                        }

                    } else {
                        // Expected shape: a top-level array whose first object holds a cart_list
                        // array of book objects and an amount_details array whose first object
                        // carries the totals.
                        JSONArray array = new JSONArray(response[0]);
                        JSONArray cartListArray = array.getJSONObject(0).getJSONArray("cart_list");

                        // Each book becomes a map of fourteen string fields copied by name.
                        // getString throws JSONException for a missing key, which jumps to the
                        // catch and leaves the list partly filled and still hidden.
                        for (int i = 0; i < cartListArray.length(); i++) {
                            JSONObject item = cartListArray.getJSONObject(i);
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("queue_id", item.getString("queue_id"));
                            map.put("item_id", item.getString("item_id"));
                            map.put("title", item.getString("title"));
                            map.put("unitprice", item.getString("unitprice"));
                            map.put("price", item.getString("price"));
                            map.put("quantity", item.getString("quantity"));
                            map.put("image", item.getString("image"));
                            map.put("unitweight", item.getString("unitweight"));
                            map.put("weight", item.getString("weight"));
                            map.put("status", item.getString("status"));
                            map.put("max_quantity", item.getString("max_quantity"));
                            map.put("app_url", item.getString("app_url"));
                            map.put("added_date", item.getString("added_date"));
                            map.put("offer_amount", item.getString("offer_amount"));
                            cartItems.add(map);
                        }

                        JSONArray amountArray = array.getJSONObject(0).getJSONArray("amount_details");
                        JSONObject amountObj = amountArray.getJSONObject(0);

                        cartTotals.put("total_price", amountObj.getString("total_price"));
                        cartTotals.put("total_qty", amountObj.getString("total_qty"));
                        cartTotals.put("cart_count", amountObj.getString("cart_count"));
                        // The count also goes to the global_cart_count preference and to the
                        // title, e.g. cart_count "3" gives "My Cart(3)".
                        prefs.putString(BrinoriaBookStore_Cart_list.this, "global_cart_count", amountObj.getString("cart_count"));
                        titleText.setText("My Cart(" + amountObj.getString("cart_count") + ")");
                        // This null sentinel after the books becomes the summary row, because
                        // getItemViewType returns 1 for it. The empty check in removeFromCart also
                        // relies on it being last.
                        cartItems.add(null);
                        if (cartItems.size() > 0) {
                            // Only here are the list, the content and the toolbar total made
                            // visible, with the total shown as "₹ " followed by total_price.
                            adapter.notifyDataSetChanged();

                            cartList.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.VISIBLE);
                            cartTotalText.setVisibility(View.VISIBLE);
                            cartTotalText.setText("₹ " + cartTotals.get("total_price"));
                        }
                    }
                } else {
                    showServerErrorState(true);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(logTag, handlerResponsePrefix + "first_load" + e);
            }
            // Runs after every outcome, including a parse error, so the loader never stays on and
            // refresh becomes available again.
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            swipeRefresh.setEnabled(true);
            return false;
        });

        // Background thread
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient client = new ApiClient();
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("action", "get_user_cart");
                        parameters.put("user_id", prefs.getString(BrinoriaBookStore_Cart_list.this, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sends action get_user_cart with the stored user id. An exception leaves
                    // response at its initial value, and the message is still sent.
                    response[0] = client.sendRequest(BookStoreUtils.dataUrl, parameters);
                    System.out.println(logTag + " " + threadResponsePrefix + response[0]);
                    Log.i(logTag, threadResponsePrefix + "first_load" + response[0]);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "first_load" + e.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };

        // The thread starts only when a connection is available. Otherwise no message will arrive,
        // so this branch enables swipe refresh again itself after showing the retry state.
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Cart_list.this)) {
            thread.start();
        } else {
            showNoInternetState(true);
            swipeRefresh.setEnabled(true);
        }
    }

    // No internet — shows retry UI
    public void showNoInternetState(boolean noInternet) {
        // With true, hides the list, loader and content and fills the shared empty layout with the
        // no-connection message and image and a "Try Again" label, which the action button reads
        // to decide on a retry. It also drops the count from the title and hides the toolbar
        // total. With false, it only shows the list and hides the empty layout, leaving the
        // content layout as it was.
        if (noInternet) {
            cartList.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyMessage.setText(Messages.noConnectionMsg);
            actionText.setText("Try Again");
            emptyImage.setImageResource(Drawables.noInternetImage);
            titleText.setText("My Cart");
            cartTotalText.setVisibility(View.GONE);

        } else {
            cartList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    // Cart empty — shows shop now UI
    public void showEmptyCartState(boolean emptyCart) {
        // Same layout as the other two states, but the "Shop now" label makes the action button
        // open the main screen, and the title shows a count of zero.
        if (emptyCart) {
            cartList.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyMessage.setText(Messages.cartEmptyMsg);
            emptyImage.setImageResource(Drawables.emptyCartImage);
            actionText.setText("Shop now");
            titleText.setText("My Cart(0)");
            cartTotalText.setVisibility(View.GONE);

        } else {
            cartList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    // Server error — shows generic try-again UI
    public void showServerErrorState(boolean serverError) {
        // Same as the no-connection state except for the message and image; its "Try Again" label
        // also makes the action button reload.
        if (serverError) {
            cartList.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyMessage.setText(Messages.genericErrorMsg);
            actionText.setText("Try Again");
            emptyImage.setImageResource(Drawables.errorImage);
            titleText.setText("My Cart");
            cartTotalText.setVisibility(View.GONE);

        } else {
            cartList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each book map in cartItems as an item row (view type 0) and the trailing null entry as
     * the summary row (view type 1). It holds the activity's own list and totals map, so the
     * activity's reloads and its own removals act on the same data. Row listeners call back into
     * the activity for quantity updates.
     */
    public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<HashMap<String, Object>> items;
        HashMap<String, Object> summary;
        Context context;

        public CartAdapter(Context context, ArrayList<HashMap<String, Object>> items, HashMap<String, Object> summary) {
            this.items = items;
            this.summary = summary;
            this.context = context;
        }

        // Sends remove API request and updates UI on success
        public void removeFromCart(String action, String userId, String bookId, int position) {
            // position is the row index captured when the remove button was bound. On success that
            // index is removed from the shared list, so the list must not have been reordered in
            // between.
            BookStoreUtils.createProgressDialog(BrinoriaBookStore_Cart_list.this, "Removing...", Boolean.FALSE).show();
            // One-element holder so the background thread can pass its reply to the handler
            // lambda.
            String[] response = {""};

            // Handler to receive thread result and update UI
            Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()), (msg) -> {
                try {
                    if (response[0] != null) {
                        // Totals, the preference count and the title come from the first object of
                        // the reply, e.g. cart_count "2" gives "My Cart(2)".
                        if (response[0].contains(Messages.statusSuccessJson)) {
                            JSONArray array = new JSONArray(response[0]);
                            JSONObject totals = array.getJSONObject(0);
                            prefs.putString(BrinoriaBookStore_Cart_list.this, "global_cart_count", "" + totals.getString("cart_count"));
                            summary.put("total_price", totals.getString("total_price"));
                            summary.put("total_qty", totals.getString("total_qty"));
                            summary.put("cart_count", totals.getString("cart_count"));
                            cartTotalText.setText("₹ " + summary.get("total_price"));
                            titleText.setText("My Cart(" + totals.getString("cart_count") + ")");
                            // Removing by index and then rebinding every row keeps the captured
                            // positions of later rows correct, because each rebind attaches
                            // listeners with the new index.
                            items.remove(position);
                            notifyDataSetChanged();

                            // No book rows are left when only the summary sentinel remains (size
                            // 1) or when the first entry is the sentinel; in that case the
                            // empty-cart state replaces the list.
                            if ((items.size() - 1) == 0 || items.get(0) == null) {
                                showEmptyCartState(true);
                            }
                            // Mark the cart as changed
                            BookStoreUtils.reloadHome = true;
                            // Together with reloadHome above, these flags are set in this file
                            // only after a successful removal; updateCartItem raises none of them.
                            BookStoreUtils.reloadCategory = true;
                            BookStoreUtils.reloadBooks = true;
                            BookStoreUtils.reloadBookAndSearch = true;
                            BookStoreUtils.reloadWishlist = true;
                            BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.cartRemovedMsg);
                        } else {
                            // A failed removal has not changed the list yet, so unlike
                            // updateCartItem no reload follows.
                            BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.genericErrorMsg);
                        }
                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.genericErrorMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(logTag, handlerResponsePrefix + "=== removeCart ===" + e);
                }
                // Dismissed on every path, including a parse error.
                BookStoreUtils.progressDialog.dismiss();
                return false;
            });

            // Background thread for network call
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        ApiClient client = new ApiClient();
                        JSONObject parameters = new JSONObject();
                        try {
                            parameters.put("action", "" + action);
                            parameters.put("user_id", "" + userId);
                            parameters.put("bookid", "" + bookId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Blocking call off the UI thread; the message below is sent even if it
                        // throws, so the handler always runs and closes the dialog.
                        response[0] = client.sendRequest(BookStoreUtils.dataUrl, parameters);
                        System.out.println(logTag + " " + threadResponsePrefix + response[0]);
                        Log.i(logTag, threadResponsePrefix + "=== removeCart ===" + response[0]);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(logTag, exceptionPrefix + "=== Thread removeCart ===" + e.getMessage());
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            thread.start();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty; otherwise the count includes the summary sentinel.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The null sentinel selects the summary layout, and any book map selects the item
            // layout.
            if (items.get(position) == null) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Item rows read their fields by key and call toString, so every key that loadCart
            // copies must be present and non-null.
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.bookTitle.setText("" + items.get(position).get("title").toString());
                itemHolder.unitPriceText.setText("₹" + items.get(position).get("unitprice").toString());
                itemHolder.unitWeightText.setText("Unit weight : " + items.get(position).get("unitweight").toString() + " g");
                itemHolder.addedDateText.setText("Added this product on \n" + items.get(position).get("added_date").toString());

                // offer_amount must be an integer string: "15" shows "15% OFF", and "0" hides the
                // badge and its layout.
                if (Integer.parseInt("" + items.get(position).get("offer_amount").toString()) != 0) {
                    itemHolder.offerLayout.setVisibility(View.VISIBLE);
                    itemHolder.offerText.setVisibility(View.VISIBLE);
                    itemHolder.offerText.setText(items.get(position).get("offer_amount").toString() + "% OFF");
                } else {
                    itemHolder.offerLayout.setVisibility(View.GONE);
                    itemHolder.offerText.setVisibility(View.GONE);
                }

                // A fresh ImageView is created only to get a new animated loading drawable for
                // this row. Glide shows it while the cover loads and also if the load fails.
                ImageView loadingView = new ImageView(context);
                loadingView.setImageResource(Drawables.loadingFrames);
                AnimationDrawable loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
                loadingAnimation.start();
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load("" + items.get(position).get("image").toString());
                requestBuilder = requestBuilder.placeholder(loadingAnimation);
                requestBuilder = requestBuilder.error(loadingAnimation);
                requestBuilder.into(itemHolder.bookImage);

                // The price field shows the unit price as an integer, e.g. unitprice "250" gives
                // "₹250"; unitprice must parse as an int.
                itemHolder.priceText.setText("₹" + Integer.parseInt(items.get(position).get("unitprice").toString()));
                itemHolder.quantityText.setText("" + items.get(position).get("quantity").toString());

                // Quantity popup menu
                itemHolder.quantityText.setOnClickListener((View v) -> {
                    if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Cart_list.this)) {

                        // The menu choices are told apart by their title text in the listener
                        // below.
                        PopupMenu popupMenu = new PopupMenu(BrinoriaBookStore_Cart_list.this, itemHolder.quantityText);
                        popupMenu.getMenuInflater().inflate(MenuIds.quantityMenu, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Update price in item map based on selected quantity
                                if (item.getTitle().equals("1")) {
                                    // Titles "1" to "5" set price to unit price times quantity,
                                    // e.g. unitprice "120" with choice "3" gives price "360". Any
                                    // other title leaves price unchanged but is still stored as
                                    // the quantity.
                                    items.get(position).put("price", "" + (Integer.parseInt(items.get(position).get("unitprice").toString()) * 1));
                                } else if (item.getTitle().equals("2")) {
                                    items.get(position).put("price", "" + (Integer.parseInt(items.get(position).get("unitprice").toString()) * 2));
                                } else if (item.getTitle().equals("3")) {
                                    items.get(position).put("price", "" + (Integer.parseInt(items.get(position).get("unitprice").toString()) * 3));
                                } else if (item.getTitle().equals("4")) {
                                    items.get(position).put("price", "" + (Integer.parseInt(items.get(position).get("unitprice").toString()) * 4));
                                } else if (item.getTitle().equals("5")) {
                                    items.get(position).put("price", "" + (Integer.parseInt(items.get(position).get("unitprice").toString()) * 5));
                                }
                                // The map changes before the server answers; updateCartItem
                                // reloads the cart if the reply is not a success.
                                items.get(position).put("quantity", "" + item.getTitle());

                                itemHolder.quantityText.setText("" + items.get(position).get("quantity").toString());
                                String userId = "" + prefs.getString(context, "books_user_id");
                                // The book's item_id and chosen quantity go out with action
                                // add_to_cart and the stored user id.
                                updateCartItem("add_to_cart", userId, "" + items.get(position).get("item_id").toString(), "" + item.getTitle());
                                return true;
                            }
                        });
                        popupMenu.show();

                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.noInternetMsg);
                    }
                });

                // Remove item button — shows confirmation dialog
                itemHolder.removeButton.setOnClickListener((View v) -> {
                    if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Cart_list.this)) {
                        // Confirmation dialog; touches outside it do not dismiss it, so the user
                        // must answer yes or no.
                        Dialog confirmDialog = new Dialog(BrinoriaBookStore_Cart_list.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                        confirmDialog.setContentView(LayoutIds.confirmDialog);
                        confirmDialog.setCanceledOnTouchOutside(false);

                        TextView messageText = confirmDialog.findViewById(ViewIds.dialogMessage);
                        CardView yesButton = confirmDialog.findViewById(ViewIds.yesButton);
                        CardView noButton = confirmDialog.findViewById(ViewIds.noButton);
                        messageText.setText("Are you sure want to remove the book from cart?");

                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The connection is checked again because time can pass between
                                // opening the dialog and confirming; the dialog closes either way.
                                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Cart_list.this)) {
                                    String userId = "" + prefs.getString(context, "books_user_id");
                                    removeFromCart("remove_cart", userId, "" + items.get(position).get("item_id").toString(), position);

                                } else {
                                    BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.noInternetMsg);
                                }
                                confirmDialog.dismiss();
                            }
                        });

                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                            }
                        });

                        confirmDialog.show();

                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.noInternetMsg);
                    }
                });

                // Open book deep link
                itemHolder.itemCard.setOnClickListener((View v) -> {
                    if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Cart_list.this)) {
                        // Passes the row's app_url to the deep-link helper together with the
                        // string "my_cart".
                        BookStoreUtils.handleDeepLink(context, "" + items.get(position).get("app_url").toString(), "my_cart");

                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_Cart_list.this, Messages.noInternetMsg);
                    }
                });

            } else if (holder instanceof SummaryViewHolder) {
                SummaryViewHolder summaryHolder = (SummaryViewHolder) holder;
                // The summary row shows the shared totals and also rewrites the toolbar total, so
                // both match after any rebind.
                summaryHolder.cartCountText.setText("" + summary.get("cart_count"));
                summaryHolder.totalQtyText.setText("" + summary.get("total_qty"));
                summaryHolder.totalPriceText.setText("₹ " + summary.get("total_price"));
                cartTotalText.setText("₹ " + summary.get("total_price"));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only 0 or 1, so the final null return is not reached with
            // this adapter's data.
            if (viewType == 0) {
                View v = LayoutInflater.from(context).inflate(LayoutIds.cartItem, parent, false);
                return new ItemViewHolder(v);
            } else if (viewType == 1) {
                View v = LayoutInflater.from(context).inflate(LayoutIds.cartSummary, parent, false);
                return new SummaryViewHolder(v);
            }
            return null;
        }

        /**
         * Holds the item row's views, looked up once when the row is inflated so that binding does
         * not search for them again.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView bookTitle, priceText, unitPriceText;
            ImageView bookImage, removeButton;
            TextView addedDateText, unitWeightText;
            TextView quantityText;
            CardView itemCard;
            LinearLayout offerLayout;
            TextView offerText;

            ItemViewHolder(View v) {
                super(v);
                ImageView cartAnim = (ImageView) itemView.findViewById(ViewIds.cartAnim);
                bookImage = (ImageView) itemView.findViewById(ViewIds.bookImage);
                bookTitle = (TextView) itemView.findViewById(ViewIds.bookTitle);
                priceText = (TextView) itemView.findViewById(ViewIds.price);
                unitPriceText = (TextView) itemView.findViewById(ViewIds.unitPrice);

                offerLayout = (LinearLayout) itemView.findViewById(ViewIds.offerLayout);
                offerText = (TextView) itemView.findViewById(ViewIds.offerText);

                addedDateText = (TextView) itemView.findViewById(ViewIds.addedDate);
                unitWeightText = (TextView) itemView.findViewById(ViewIds.unitWeight);
                quantityText = (TextView) itemView.findViewById(ViewIds.quantity);

                removeButton = (ImageView) itemView.findViewById(ViewIds.removeButton);
                ImageView iconImage = (ImageView) itemView.findViewById(ViewIds.iconImage);
                itemCard = (CardView) itemView.findViewById(ViewIds.itemCard);
            }
        }

        /**
         * Holds the three text views of the summary row, filled from the shared totals map.
         */
        class SummaryViewHolder extends RecyclerView.ViewHolder {
            TextView cartCountText, totalQtyText, totalPriceText;

            public SummaryViewHolder(View v) {
                super(v);
                cartCountText = (TextView) v.findViewById(ViewIds.cartCount);
                totalQtyText = (TextView) v.findViewById(ViewIds.totalQty);
                totalPriceText = (TextView) v.findViewById(ViewIds.totalPrice);
            }
        }
    }
}
