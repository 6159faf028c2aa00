/*
 * Presents a purchase dialog for a single product, buys it through the Play Billing client and
 * records the outcome in ReminderScheduler preferences. onCreate opens the dialog, which builds
 * the client and starts the connection; a successful connection queries product details. Those
 * results land in the shared products list after a 2000 ms delay and feed a RecyclerView adapter.
 * Tapping a row starts the purchase flow, and purchases reported to the client's listener go
 * through handlePurchase, whose callback onAcknowledged stores "pur_ads" as "yes" and shows a
 * thank-you dialog. Closing either dialog finishes the activity.
 */
package com.ixvemex.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ixvemex.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m3.ReminderScheduler;
import s9.j_2;

public class Billing_Activity extends AppCompatActivity implements t2.g_2 {
    /**
     * Binds each ProductDetails to one sku_details_row; skuList is the activity's products list
     * itself, so one position indexes both.
     */
    public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuViewHolder> {
        public class SkuViewHolder extends RecyclerView.ViewHolder {
            public Button stateButton;
            public TextView descriptionText;
            public TextView headerText;
            public TextView priceText;
            public TextView titleText;

            public SkuViewHolder(View itemView) {
                super(itemView);
                this.headerText = (TextView)itemView.findViewById(R.id.headd);
                this.titleText = (TextView)itemView.findViewById(R.id.title);
                this.priceText = (TextView)itemView.findViewById(R.id.price);
                this.descriptionText = (TextView)itemView.findViewById(R.id.description);
                this.stateButton = (Button)itemView.findViewById(R.id.state_button);
            }
        }

        List<ProductDetails> skuList;

        public SkuAdapter(List<ProductDetails> skuList) {
            this.skuList = skuList;
        }

        @Override
        public void onBindViewHolder(SkuViewHolder holder, int position) {
            ProductDetails details = this.skuList.get(position);
            TextView textView = holder.headerText;
            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(details.d());
            textView.setText(builder.toString());
            textView = holder.titleText;
            builder = new StringBuilder();
            builder.append("");
            builder.append(details.e());
            textView.setText(builder.toString());
            textView = holder.priceText;
            builder = new StringBuilder();
            builder.append("");
            builder.append(details.b().a());
            textView.setText(builder.toString());
            textView = holder.descriptionText;
            builder = new StringBuilder();
            builder.append("");
            builder.append(details.a());
            textView.setText(builder.toString());
            holder.stateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time, and it indexes products, the same
                    // list the adapter shows, so the tapped row's details reach
                    // launchPurchaseFlow.
                    Billing_Activity.this.launchPurchaseFlow(Billing_Activity.this.products.get(position));
                }
            });
        }

        @Override
        public Billing_Activity.SkuAdapter.SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sku_details_row, parent, false);
            return new Billing_Activity.SkuAdapter.SkuViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.skuList.size();
        }
    }


    private BillingClient billingClient;
    /**
     * Shared with the adapter and its click handlers; cleared by onProductsQueried and refilled by
     * showProducts.
     */
    List<ProductDetails> products;
    /**
     * Created in onCreate, so the delayed showProducts runs on the thread that created it and can
     * touch the views.
     */
    Handler handler;
    RecyclerView recyclerView;
    SkuAdapter adapter;
    Activity activity;
    /**
     * progressBar and recyclerView come from the acquire dialog's layout in showAcquireDialog and
     * must be set before showProducts runs.
     */
    ProgressBar progressBar;
    /**
     * Holds the "pur_ads" flag that onAcknowledged writes and applyAdsFreeIfPurchased reads back.
     */
    ReminderScheduler adPrefs = new ReminderScheduler();

    /**
     * Dismisses the dialog only while the activity is not already finishing, then finishes the
     * activity in every case.
     */
    private void dismissAndFinish(Dialog dialog, View view) {
        if (!this.isFinishing()) {
            dialog.dismiss();
        }

        this.finish();
    }

    private void onAcknowledged(BillingResult billingResult) {
        // Only a result whose b() is 0 records the flag; any other value leaves preferences
        // untouched and shows nothing.
        if (billingResult.b() == 0) {
            Log.d("Billing", "Purchased Successfully");
            adPrefs.save(this, "pur_ads", "yes");
            this.applyAdsFreeIfPurchased();
        }
    }

    private void onPurchasesQueried(BillingResult billingResult, List list) {
        // Both conditions must hold; a null list or a nonzero b() means no purchase is handled.
        if (billingResult.b() == 0 && list != null) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                Purchase purchase = (Purchase)iterator.next();
                this.handlePurchase(purchase);
            }
        }

    }

    private void showProducts(List list) {
        // Appends to the list cleared in onProductsQueried, so repeated queries do not duplicate
        // rows; with one product returned the log reads "1 number of products".
        this.products.addAll(list);
        StringBuilder builder = new StringBuilder();
        builder.append(this.products.size());
        builder.append(" number of products");
        Log.d("Billing", builder.toString());
        this.progressBar.setVisibility(View.GONE);
        this.adapter = new Billing_Activity.SkuAdapter(this.products);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
    }

    private void onProductsQueried(BillingResult billingResult, List list) {
        // Clearing happens at once but the new items are added only after the 2000 ms delay, so
        // the list stays empty in between.
        this.products.clear();
        handler.postDelayed(() -> showProducts(list), 2000);
    }

    private void applyAdsFreeIfPurchased() {
        // Reads back the flag that onAcknowledged just saved; only the exact string "yes" shows
        // the dialog.
        if (this.adPrefs.load(this, "pur_ads").equals("yes")) {
            this.showThanksDialog();
        }
    }

    public void showThanksDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.permission_dialog_layout);
        // Not cancelable, so only the OK button closes it, and that click also finishes the
        // activity.
        dialog.setCancelable(false);
        TextView okButton = (TextView)dialog.findViewById(R.id.permission_ok);
        TextView messageText = (TextView)dialog.findViewById(R.id.txt);
        TextView titleText = (TextView)dialog.findViewById(R.id.txtfd);
        okButton.setBackgroundColor(this.getResources().getColor(R.color.green));
        okButton.setTextColor(this.getResources().getColor(R.color.eg_white));
        messageText.setText("Your purchase is successful!!  Now you got ads free version of this App!!");
        okButton.setText("OK");
        titleText.setText("Congratulations! ");
        okButton.setOnClickListener((View clickedView) -> dismissAndFinish(dialog, clickedView));

        if (!this.isFinishing()) {
            dialog.show();
        }

    }

    void startBillingConnection() {
        // billingClient.g receives an anonymous t2.d_2. Its a() runs queryRemoveAdsPurchases when
        // the result's b() is 0. Its b() calls this method again, repeating the same request each
        // time it fires.
        this.billingClient.g(new t2.d_2() {
            @Override
            public void a(BillingResult billingResult) {
                if (billingResult.b() == 0) {
                    Billing_Activity.this.queryRemoveAdsPurchases();
                }

            }

            @Override
            public void b() {
                Billing_Activity.this.startBillingConnection();
            }
        });
    }

    void handlePurchase(Purchase purchase) {
        // Purchases whose h() is true are skipped. For the rest, billingClient.a gets params built
        // from purchase.f() and reports back to onAcknowledged. The time and order values are
        // logged without waiting for that reply.
        if (!purchase.h()) {
            this.billingClient.a(t2.a_2.b().b(purchase.f()).a(), (BillingResult result) -> onAcknowledged(result));
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("Purchase Time: ");
            logBuilder.append(purchase.e());
            Log.d("Billing", logBuilder.toString());
            logBuilder = new StringBuilder();
            logBuilder.append("Purchase OrderID: ");
            logBuilder.append(purchase.a());
            Log.d("Billing", logBuilder.toString());
        }

    }

    public void initBillingClient() {
        // The listener given to the builder routes every purchase update to onPurchasesQueried;
        // this must run before startBillingConnection, which uses the same billingClient field.
        this.billingClient = BillingClient.d(this).b().c((result, purchases) -> onPurchasesQueried(result, purchases)).a();
    }

    public void showAcquireDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.acquire_fragment);
        // Outside taps do not close it, but any other dismissal, such as back, finishes the
        // activity through the listener below.
        dialog.setCanceledOnTouchOutside(false);
        this.progressBar = (ProgressBar)dialog.findViewById(R.id.screen_wait);
        this.recyclerView = (RecyclerView)dialog.findViewById(R.id.list);
        this.progressBar.setVisibility(View.VISIBLE);
        // Views are looked up first because the billing callbacks later fill them; the client is
        // then built before the connection starts, since startBillingConnection uses it.
        this.initBillingClient();
        this.startBillingConnection();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Billing_Activity.this.finish();
            }
        });
        dialog.show();
    }

    void launchPurchaseFlow(ProductDetails productDetails) {
        // Wraps the single ProductDetails in a one-element j_2 and passes it, with the activity
        // set in onCreate, to billingClient.c.
        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.a().b(productDetails).a();
        j_2 productDetailsParamsList = j_2.u(productDetailsParams);
        final BillingFlowParams billingFlowParams = BillingFlowParams.a().b(productDetailsParamsList).a();
        this.billingClient.c(this.activity, billingFlowParams);
    }



    void queryRemoveAdsPurchases() {
        // Requests details for one product built from "removeads" and "inapp"; onProductsQueried
        // receives the answer.
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.a().b("removeads").c("inapp").a();
        j_2 productList =  j_2.u(product);

        final QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.a()
                        .b(productList)
                        .a();
        this.billingClient.e(queryProductDetailsParams, (result, productDetailsList) -> this.onProductsQueried(result, productDetailsList));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();
        this.products = new ArrayList();
        this.activity = this;
        // handler and products must exist before showAcquireDialog, since the billing callbacks it
        // starts use both.
        this.showAcquireDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void u(BillingResult billingResult, List<Purchase> purchases) {
        // Results are split by b(): 0 passes each purchase to handlePurchase, USER_CANCELED is
        // only logged at info level, and any other code is logged as a warning.
        if (billingResult.b() == 0) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i("Billing", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            Log.w("Billing", "onPurchasesUpdated() got unknown resultCode: " + billingResult.b());
        }
    }
}
