/*
 * Displays one order passed in the launching Intent as a Serializable OrderDetails under
 * "order_details": header fields, amounts, a vertical status timeline and a horizontal product
 * list. All binding happens once in onCreate, and nothing is filled when the Intent has no extras.
 * The inner ProductAdapter binds each OrderProduct to a card with a Glide-loaded image. Tapping a
 * card opens the product through a deep link, and tapping the invoice card opens a web dialog.
 * Both taps check network availability at click time and show a toast when offline.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.books.ui.TimelineAdapter;

import com.bumptech.glide.Glide;

import model.OrderDetails;
import model.OrderProduct;
import model.OrderStatus;
import model.TimelineItem;

import java.util.ArrayList;

import prefs.PrefsHelper;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

public class BrinoriaBookStore_MyOrderViewPage extends AppCompatActivity {
    TextView orderIdText, nameText, mobileText, phoneText, balanceText, remarksText, paymentText, totalText, dateText, statusText, paidText;

    RecyclerView productsRecycler;
    ArrayList<OrderProduct> products;
    ProductAdapter productAdapter;
    OrderDetails order;
    /**
     * Running sum of product prices, starting at 0 and added to only in onCreate; it is shown as
     * the paid amount.
     */
    int quantityTotal = 0;
    LinearLayout remarksLayout;
    CardView invoiceCard;
    Toolbar toolbar;
    ArrayList<OrderStatus> statusList;
    /**
     * statusSteps is the list handed to the timeline adapter; statusList holds the order's raw
     * status entries it is built from.
     */
    ArrayList<TimelineItem> statusSteps;

    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityOrderView);
        PrefsHelper prefs = new PrefsHelper();
        products = new ArrayList<>();
        statusList = new ArrayList<>();
        statusSteps = new ArrayList<>();

        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.backIcon);

        titleText = findViewById(ViewIds.titleText);
        titleText.setText("Order details");

        orderIdText = findViewById(ViewIds.orderId);
        nameText = findViewById(ViewIds.orderName);
        mobileText = findViewById(ViewIds.address);
        phoneText = findViewById(ViewIds.orderPhone);
        paidText = findViewById(ViewIds.paidAmount);
        balanceText = findViewById(ViewIds.balanceAmount);
        totalText = findViewById(ViewIds.totalAmount);
        dateText = findViewById(ViewIds.itemTitle);
        dateText = findViewById(ViewIds.orderDate);
        statusText = findViewById(ViewIds.orderStatus);
        remarksText = findViewById(ViewIds.remarks);
        paymentText = findViewById(ViewIds.paymentMode);
        invoiceCard = findViewById(ViewIds.invoiceCard);
        remarksLayout = findViewById(ViewIds.remarksLayout);
        productsRecycler = findViewById(ViewIds.productsList);

        Bundle extras = getIntent().getExtras();
        // Inside this block the order and its string fields must be non-null, because trim() and
        // Integer.parseInt are called on them directly.
        if (extras != null) {
            order = (OrderDetails) extras.getSerializable("order_details");
            {
                orderIdText.setText(": " + " " + order.getOrderId());
                dateText.setText(": " + " " + order.getDate());
                statusText.setText(": " + " " + order.getStatus());
                // Remarks made only of spaces hide the whole remarks row rather than showing ": "
                // with nothing after it.
                if (!order.getRemarks().trim().isEmpty()) {
                    remarksText.setText(": " + " " + order.getRemarks());
                } else {
                    remarksLayout.setVisibility(View.GONE);
                }
                paymentText.setText(": " + " " + order.getPaymentMode());
                invoiceCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Network is checked on each tap, not once at creation, so the invoice
                        // opens as soon as a connection returns.
                        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MyOrderViewPage.this)) {
                            BookStoreUtils.showWebDialog(BrinoriaBookStore_MyOrderViewPage.this, "Invoice Details", order.getInvoiceUrl());
                        } else {
                            BookStoreUtils.showToast(BrinoriaBookStore_MyOrderViewPage.this, Messages.noInternetMsg);
                        }
                    }
                });
                products = order.getProducts();
                totalText.setText("₹ " + order.getTotal());
                mobileText.setText(order.getName().trim());
                phoneText.setText(order.getPhone().trim());
                nameText.setText(order.getMobile().trim());

                // Each price must be an integer string or parseInt throws NumberFormatException;
                // prices "120" and "80" give 200.
                for (int i = 0; i < products.size(); i++) {
                    quantityTotal = quantityTotal + Integer.parseInt(products.get(i).getPrice());
                }
                paidText.setText("₹ " + quantityTotal);
                // Balance is the order total minus the summed prices; a total of "250" with the
                // 200 above shows "₹ 50".
                balanceText.setText("₹ " + (Integer.parseInt(order.getTotal()) - quantityTotal));

                statusList = order.getStatusList();

                RecyclerView recyclerView = findViewById(ViewIds.statusTimeline);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // The adapter receives the statusSteps list object itself, which the following
                // loop fills before the first layout pass.
                recyclerView.setAdapter(new TimelineAdapter(this, statusSteps));

                for (int i = 0; i < statusList.size(); i++) {
                    statusSteps.add(new TimelineItem(statusList.get(i).getTitle(), statusList.get(i).getSubtitle(), statusList.get(i).getValue()));
                }

                // With zero or one status entries a pending "Waiting for Dispatch" step is
                // appended, so a single "Placed" entry becomes a two-step timeline and an empty
                // list shows only the pending step.
                if (statusSteps.size() < 2) {
                    statusSteps.add(new TimelineItem("Waiting for Dispatch", "Processing", "0"));
                }

                productsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                productAdapter = new BrinoriaBookStore_MyOrderViewPage.ProductAdapter(this, products);
                productsRecycler.setAdapter(productAdapter);

            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    // products
    public class ProductAdapter extends RecyclerView.Adapter<BrinoriaBookStore_MyOrderViewPage.ProductAdapter.ProductViewHolder> {

        private ArrayList<OrderProduct> items;
        Context context;


        public ProductAdapter(Context mainActivity, ArrayList<OrderProduct> data) {
            PrefsHelper prefs = new PrefsHelper();
            items = data;
            context = mainActivity;
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, final int position) {
            // Concatenating with "" prints a null title as "null" instead of throwing.
            holder.titleText.setText("" + items.get(position).getTitle());
            holder.quantityText.setText("Quantity : " + items.get(position).getQuantity());
            holder.priceText.setText("₹ " + items.get(position).getPrice());

            // The throwaway ImageView only hosts the frame animation so it can be started. The
            // same drawable serves as placeholder and error image, so a failed load keeps showing
            // the loading animation.
            ImageView loaderView = new ImageView(context);
            loaderView.setImageResource(Drawables.loadingAnimation);
            AnimationDrawable drawable = (AnimationDrawable) loaderView.getDrawable();
            drawable.start();
            Glide.with(context)
                    .load("" + items.get(position).getImageUrl())
                    .placeholder(drawable)
                    .error(drawable)
                    .into(holder.productImage);

            // The listener captures the bound position and builds the deep link from the trimmed
            // product id plus "&view_order", tagged with "my_order_view" as its source.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MyOrderViewPage.this)) {
                        BookStoreUtils.handleDeepLink(context, items.get(position).getProductId().trim() + "&view_order", "my_order_view");
                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_MyOrderViewPage.this, Messages.noInternetMsg);
                    }
                }
            });

        }

        @Override
        public BrinoriaBookStore_MyOrderViewPage.ProductAdapter.ProductViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Create a new view.
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemOrderProduct, parent, false);
            return new BrinoriaBookStore_MyOrderViewPage.ProductAdapter.ProductViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {

            TextView titleText, quantityText, priceText;
            ImageView productImage;
            CardView cardView;

            /**
             * The row layout must contain all five ids, or the matching field stays null and
             * binding that field throws.
             */
            public ProductViewHolder(View itemView) {
                super(itemView);
                productImage = itemView.findViewById(ViewIds.productImage);
                titleText = itemView.findViewById(ViewIds.itemTitle);
                quantityText = itemView.findViewById(ViewIds.quantity);
                priceText = itemView.findViewById(ViewIds.price);
                cardView = itemView.findViewById(ViewIds.productCard);
            }
        }

        /**
         * Each position gets its own view type, and RecyclerView pools holders by type, so a
         * holder bound for one row is not reused for a different row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

}
