/*
 * Shows the signed-in user's orders and reloads them on demand. Both `onCreate` and a
 * pull-to-refresh check the network, then call `loadOrders`, which switches to a loading state and
 * sends a "my_orders" request on a background thread. The reply is written into a one-element
 * array, and a `Handler` on the calling thread's looper then runs `OrdersParser`. That parser
 * appends to the `orders` list this activity shares with `OrderAdapter`, then leaves the loading
 * state. The three `show*` methods swap the list for a message panel when there is no connection,
 * no orders, or an error.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import model.OrderDetails;
import network.ApiClient;
import prefs.PrefsHelper;
import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_MyOrders_list extends AppCompatActivity {

    Toolbar toolbar;
    PrefsHelper session;
    /**
     * Filled by `OrdersParser` and read by `OrderAdapter` through the same reference, so it is
     * cleared in place rather than replaced when reloading.
     */
    ArrayList<OrderDetails> orders;
    RecyclerView recyclerView;
    OrderAdapter adapter;
    RelativeLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;
    ImageView progressImage;
    TextView titleView;
    /**
     * The cast requires the drawable set on `progressImage` in the layout to be an
     * `AnimationDrawable`; otherwise `onCreate` throws here.
     */
    AnimationDrawable loadingAnimation;
    LinearLayout listContainer;
    SwipeRefreshLayout swipeRefresh;
    String tag = "dragon_test";
    /**
     * Prefixes for log lines written by the request thread and by `OrdersParser` when parsing
     * fails.
     */
    String exceptionPrefix = "MyOrders_list Exception : ", threadResponsePrefix = "MyOrders_list Thread Response : ", handlerResponsePrefix = "MyOrders_list Handler Response : ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMyOrdersList);

        session = new PrefsHelper();
        orders = new ArrayList<>();

        titleView = findViewById(ViewIds.titleText);
        titleView.setText("My Orders");

        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.backArrow);

        swipeRefresh = findViewById(ViewIds.swipeRefresh);
        // The same colour is given three times, so the refresh spinner does not cycle through
        // different colours.
        swipeRefresh.setColorSchemeResources(Colors.refreshColor, Colors.refreshColor, Colors.refreshColor);

        listContainer = findViewById(ViewIds.listContainer);
        emptyLayout = findViewById(ViewIds.emptyLayout);
        emptyText = findViewById(ViewIds.emptyText);
        emptyImage = findViewById(ViewIds.emptyImage);
        progressImage = findViewById(ViewIds.progressImage);
        loadingAnimation = (AnimationDrawable) progressImage.getDrawable();

        recyclerView = findViewById(ViewIds.ordersRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setVisibility(View.VISIBLE);

        adapter = new OrderAdapter(this, orders);
        recyclerView.setAdapter(adapter);

        TextView backButton = findViewById(ViewIds.backButton);
        backButton.setBackgroundResource(Colors.backButtonBackground);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView hiddenText = findViewById(ViewIds.hiddenText);
        CardView hiddenCard = findViewById(ViewIds.hiddenCard);
        hiddenText.setVisibility(View.GONE);
        hiddenCard.setVisibility(View.GONE);

        // Pull-to-refresh repeats the initial load. `loadOrders` disables the swipe gesture until
        // `OrdersParser` re-enables it, so a second refresh cannot start while one is running.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                boolean isConnected = BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MyOrders_list.this);
                if (isConnected) {
                    loadOrders();
                } else {
                    showNoInternet(true);
                }
                // The swipe spinner is dismissed at once because `loadOrders` shows its own
                // progress animation in `progressImage`.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        // The first load starts as soon as the views are wired; offline, the no-connection panel
        // is shown and nothing is requested.
        boolean isConnected = BookStoreUtils.isNetworkAvailable(this);
        if (isConnected) {
            loadOrders();
        } else {
            showNoInternet(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // `finish()` closes the screen, but the item is still passed to the superclass, so the
            // result follows the default handling.
            finish(); 
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadOrders() {
        // Enters the loading state: swipe disabled, animation running, list and message panel
        // hidden. `OrdersParser` or the offline branch below must undo this, or the screen stays
        // stuck loading.
        swipeRefresh.setEnabled(false);
        progressImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        listContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Old rows are removed before the request because the parser appends. Without this, a
        // refresh would show every order twice; the adapter is told so it stops drawing the
        // removed rows.
        if (orders.size() != 0) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        emptyLayout.setVisibility(View.GONE);
        // A final array lets the anonymous thread write the reply that the handler later passes to
        // the parser. If the request throws, the value stays "", which the parser treats as a load
        // error.
        final String[] response = {""};

        // Hands the response from the worker thread back to this looper for parsing
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                // `handleMessage` runs on the looper of the thread that called `loadOrders`, which
                // here is always the main thread, so `runOnUiThread` runs the parser straight
                // away.
                runOnUiThread(new OrdersParser(BrinoriaBookStore_MyOrders_list.this, response));
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject params = new JSONObject();
                    try {
                        params.put("action", "my_orders");
                        // The user id comes from stored preferences under "books_user_id" and is
                        // sent with the action name as the JSON body.
                        params.put("user_id", session.getString(BrinoriaBookStore_MyOrders_list.this, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    response[0] = apiClient.sendRequest(BookStoreUtils.dataUrl, params);
                    System.out.println(tag + " " + threadResponsePrefix + response[0]);
                    Log.i(tag, threadResponsePrefix + "first_load" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(tag, exceptionPrefix + "first_load" + e.getMessage());
                }
                // The message is sent after both success and failure, so the parser always runs
                // and always clears the loading state.
                handler.sendEmptyMessage(0);
            }
        };

        // The connection is checked again here as well. When offline, the thread is never started
        // and the parser never runs, so swipe is re-enabled here instead.
        boolean isConnected = BookStoreUtils.isNetworkAvailable(this);
        if (isConnected) {
            thread.start();
        } else {
            showNoInternet(true);
            swipeRefresh.setEnabled(true);
        }
    }

    /**
     * Shows the no-connection panel. `true` stops the animation and fills the panel; `false` shows
     * the list and hides the panel.
     */
    public void showNoInternet(boolean visible) {
        if (visible) {
            progressImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(Messages.noConnectionMsg);
            emptyImage.setImageResource(Drawables.noInternet);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other two panels, this one also hides the list explicitly before showing the
     * no-orders message.
     */
    public void showNoOrders(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.GONE);
            progressImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(Messages.noOrdersFoundMsg);
            emptyImage.setImageResource(Drawables.noOrders);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the generic error panel. It is used when the reply is null or is not valid order JSON.
     */
    public void showLoadError(boolean visible) {
        if (visible) {
            progressImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(Messages.genericErrorMsg);
            emptyImage.setImageResource(Drawables.loadError);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each `OrderDetails` to a card row. Both the details card and the invoice card open the
     * order view page for that order, and only when the network is available.
     */
    public class OrderAdapter extends RecyclerView.Adapter<BrinoriaBookStore_MyOrders_list.OrderAdapter.OrderViewHolder> {

        Context context;
        /**
         * The same list object as the activity's `orders`. Rows appear only after the parser adds
         * to it and calls `notifyDataSetChanged`.
         */
        private ArrayList<OrderDetails> orders;

        public OrderAdapter(Context context, ArrayList<OrderDetails> myOrders) {
            this.orders = myOrders;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(OrderViewHolder holder, int position) {
            OrderDetails details = orders.get(position);
            holder.orderIdText.setText("Order Id : " + details.getOrderId());
            holder.orderDateText.setText(":  " + details.getOrderDate());
            holder.statusText.setText(":  " + details.getOrderStatus());

            // The remarks row is hidden when the remarks are blank after trimming, and it is never
            // made visible again in this method. It is only correct because each position has its
            // own view type.
            if (!details.getRemarks().trim().isEmpty()) {
                holder.remarksText.setText(":  " + details.getRemarks());
            } else {
                holder.remarksContainer.setVisibility(View.GONE);
            }

            holder.amountText.setText(":  " + details.getAmount());

            holder.detailsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isConnected = BookStoreUtils.isNetworkAvailable(context);
                    if (isConnected) {
                        Intent intent = new Intent(BrinoriaBookStore_MyOrders_list.this, BrinoriaBookStore_MyOrderViewPage.class);
                        // `position` is captured when the row is bound. Because each position has
                        // its own view type, a holder is not reused for another position.
                        intent.putExtra("order_details", orders.get(position));
                        startActivity(intent);
                    } else {
                        BookStoreUtils.showToast(context, Messages.noInternetMsg);
                    }
                }
            });

            holder.invoiceCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isConnected = BookStoreUtils.isNetworkAvailable(context);
                    if (isConnected) {
                        Intent intent = new Intent(BrinoriaBookStore_MyOrders_list.this, BrinoriaBookStore_MyOrderViewPage.class);
                        intent.putExtra("order_details", orders.get(position));
                        startActivity(intent);
                    } else {
                        BookStoreUtils.showToast(context, Messages.noInternetMsg);
                    }
                }
            });
        }

        @Override
        public BrinoriaBookStore_MyOrders_list.OrderAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is inflated without attaching it to the parent, because the
            // `RecyclerView` adds the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.itemMyOrder, parent, false);
            return new OrderViewHolder(view);
        }

        public class OrderViewHolder extends RecyclerView.ViewHolder {
            TextView amountText;
            TextView orderIdText;
            TextView orderDateText;
            TextView statusText;
            CardView detailsCard;
            CardView invoiceCard;
            TextView remarksText;
            LinearLayout remarksContainer;

            public OrderViewHolder(View itemView) {
                super(itemView);
                orderIdText = itemView.findViewById(ViewIds.orderIdText);
                orderDateText = itemView.findViewById(ViewIds.orderDateText);
                statusText = itemView.findViewById(ViewIds.statusText);
                remarksText = itemView.findViewById(ViewIds.remarksText);
                detailsCard = itemView.findViewById(ViewIds.detailsCard);
                invoiceCard = itemView.findViewById(ViewIds.invoiceCard);
                amountText = itemView.findViewById(ViewIds.amountText);
                remarksContainer = itemView.findViewById(ViewIds.remarksContainer);
            }
        }

        // One view type per position, so recycled rows keep their own remarks visibility
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
