/*
 * Runs the checkout screen of the book store: one background request fills a prefs cache, and the
 * UI thread then renders everything from that cache. Each request runs on a plain Thread, writes
 * its reply into a one-element array, and signals a Handler on the calling looper, which re-posts
 * the result handling to the UI thread. The payment radio buttons drive updatePaymentSummary,
 * which swaps the totals and paymentUrl between the two cached summaries. The pay button's confirm
 * dialog either calls placeOrder or opens the online payment screen. onResume and the load handler
 * both choose the address through deliveryAddressId and the stored "delivery_address".
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.Objects;

import network.ApiClient;

import prefs.PrefsHelper;

import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen. loadCheckout fetches the profile, address list and both price summaries and
 * caches them in prefs. The rest of the screen reads only those cached values. Cash on delivery is
 * placed from here; online payment is handed to BrinoriaBookStore_OnlinePaymentActivity as a link.
 */
public class BrinoriaBookStore_Check_out extends AppCompatActivity {

    Toolbar toolbar;
    TextView title_Text;
    ImageView loading_iv;
    AnimationDrawable animationDrawable;
    TextView address_text, change_text, subtot_text, ship_tot_text, net_text, pay_button;
    RadioButton rb1, rb2;
    ScrollView main_layout;
    LinearLayout main_data_layout;
    PrefsHelper prefs;
    RelativeLayout error_layout_main;

    ImageView error_img;
    TextView errorTv;
    CardView oc1;

    /**
     * This holds the "paylink" of the online summary while rb1 is checked and is "" after a
     * cash-on-delivery refresh. The confirm click builds the payment link from it.
     */
    String paymentUrl = "";

    /**
     * Tag and message prefixes shared by the Log.i calls in loadCheckout, updatePaymentSummary and
     * the pay button listener.
     */
    String logTag = "dragon_test";
    String cartErrorPrefix = "Cart_list Exception : ";
    String cartThreadPrefix = "Cart_list Thread Response : ";
    String cartHandlerPrefix = "Cart_list Handler Response : ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(LayoutIds.checkoutLayout);
        prefs = new PrefsHelper();

        toolbar = findViewById(ViewIds.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.backIcon);

        title_Text = findViewById(ViewIds.titleText);
        title_Text.setText("Place Order");

        loading_iv = findViewById(ViewIds.loadingImage);
        // The loading image's drawable must be an AnimationDrawable or this cast throws;
        // loadCheckout and the error views start and stop it.
        animationDrawable = (AnimationDrawable) loading_iv.getDrawable();

        address_text = findViewById(ViewIds.addressText);
        change_text = findViewById(ViewIds.changeAddress);
        rb1 = findViewById(ViewIds.onlinePaymentOption);
        rb2 = findViewById(ViewIds.cashOnDeliveryOption);

        subtot_text = findViewById(ViewIds.subtotalText);
        ship_tot_text = findViewById(ViewIds.shippingText);
        net_text = findViewById(ViewIds.netAmountText);
        pay_button = findViewById(ViewIds.payButton);

        main_layout = findViewById(ViewIds.mainScroll);
        main_data_layout = findViewById(ViewIds.mainDataLayout);

        CardView infoCard = findViewById(ViewIds.infoCard);
        ImageView infoImage = findViewById(ViewIds.infoImage);
        TextView infoTitle = findViewById(ViewIds.infoTitle);
        TextView p_url = findViewById(ViewIds.payUrlText);
        TextView infoText = findViewById(ViewIds.infoText);
        AppCompatSpinner spinner = findViewById(ViewIds.infoSpinner);

        error_layout_main = findViewById(ViewIds.errorLayout);
        error_img = findViewById(ViewIds.errorImage);
        errorTv = findViewById(ViewIds.errorText);
        oc1 = findViewById(ViewIds.retryCard);
        // Retry from the error view repeats the whole load only when a network is present;
        // otherwise it redraws the no-internet view.
        oc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Check_out.this)) {
                    loadCheckout();
                } else {
                    showNoInternet(true);
                }
            }
        });
        // Offline, the toast is shown but the summary is still refreshed from the cache, so the
        // totals follow whichever boxes end up checked.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Check_out.this)) {
                    rb1.setChecked(true);
                    rb2.setChecked(false);
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Check_out.this, Messages.noInternetMsg);
                }
                // Selecting online payment reloads the "onlinepayment" summary, which also sets
                // paymentUrl for the confirm click.
                updatePaymentSummary();
            }
        });
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Check_out.this)) {
                    rb1.setChecked(false);
                    rb2.setChecked(true);
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Check_out.this, Messages.noInternetMsg);
                }
                updatePaymentSummary();
            }
        });
        // Only opens the address screen; the choice made there is picked up from prefs by onResume
        // on return.
        change_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Check_out.this)) {
                    Intent storeintent = new Intent(BrinoriaBookStore_Check_out.this, BrinoriaBookStore_AddressViewActivity.class);
                    startActivity(storeintent);
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Check_out.this, Messages.noInternetMsg);
                }
            }
        });

        // The network is checked twice, once before the dialog opens and again on confirm, because
        // the dialog can stay open while connectivity changes.
        pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Check_out.this)) {
                    final Dialog alert = new Dialog(BrinoriaBookStore_Check_out.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    alert.setContentView(LayoutIds.confirmDialog);
                    alert.setCanceledOnTouchOutside(false);
                    CardView main_lnrly = (CardView) alert.findViewById(ViewIds.confirmCard);
                    ImageView close_img = (ImageView) alert.findViewById(ViewIds.closeImage);

                    main_lnrly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Check_out.this)) {
                                if (rb2.isChecked()) {
                                    placeOrder();
                                } else if (rb1.isChecked()) {

                                    // paymentUrl is expected to already hold a query string, since
                                    // only "&" parameters are appended; with paylink "P?o=7" and
                                    // address id "12" the link is "P?o=7&aid=<device id>&uaid=12".
                                    String payLink = paymentUrl + "&aid=" + BookStoreUtils.getAndroidId(BrinoriaBookStore_Check_out.this) + "&uaid=" + deliveryAddressId;

                                    startActivity(new Intent(BrinoriaBookStore_Check_out.this, BrinoriaBookStore_OnlinePaymentActivity.class).putExtra("paytm_url", payLink));
                                }
                            } else {
                                BookStoreUtils.showToast(BrinoriaBookStore_Check_out.this, Messages.noInternetMsg);
                            }

                            // Dismissed after either branch, and also when neither option is
                            // checked, in which case nothing else happens.
                            alert.dismiss();
                        }

                    });
                    close_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            alert.dismiss();
                        }
                    });
                    alert.show();

                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Check_out.this, Messages.noInternetMsg);
                }

                // Runs whether or not the dialog was opened.
                Log.i(logTag, "url_link : " + paymentUrl);


            }
        });

        loadCheckout();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes the screen; the item is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty until onResume or the load handler matches an address; it is sent as "user_address" in
     * placeOrder and as "uaid" in the payment link, so an empty value goes out as "&uaid=".
     */
    String deliveryAddressId = "";

    @Override
    protected void onResume() {
        // This runs after onCreate and again on return from BrinoriaBookStore_AddressViewActivity,
        // so an address chosen there is shown without reloading. It reads the cached
        // "books_address", which on first open may come from an earlier visit because the fetch is
        // still in flight; with none cached, the fetch shows its addresses. A parse failure is
        // only logged.
        super.onResume();
        try {
            JSONArray jArr_sub;
            jArr_sub = new JSONArray(prefs.getString(BrinoriaBookStore_Check_out.this, "books_address"));
            if (jArr_sub.length() > 0) {
                JSONObject jsonobj = jArr_sub.getJSONObject(0);
                String de_add = prefs.getString(BrinoriaBookStore_Check_out.this, "delivery_address");
                // No stored choice means the first cached address is used by default.
                if (de_add.isEmpty()) {
                    address_text.setText(jsonobj.getString("addressline1") + "\n" + jsonobj.getString("district") + "\n" + jsonobj.getString("state") + "\n" + jsonobj.getString("pincode"));
                    deliveryAddressId = jsonobj.getString("id");
                } else {
                    // The loop does not break, so if two entries share the stored id the last one
                    // wins; if none matches, the text and deliveryAddressId keep their previous
                    // values.
                    for (int i = 0; i < jArr_sub.length(); i++) {
                        jsonobj = jArr_sub.getJSONObject(i);
                        if ((jsonobj.getString("id")).equals(prefs.getString(BrinoriaBookStore_Check_out.this, "delivery_address"))) {
                            address_text.setText(jsonobj.getString("addressline1") + "\n" + jsonobj.getString("district") + "\n" + jsonobj.getString("state") + "\n" + jsonobj.getString("pincode"));
                            deliveryAddressId = prefs.getString(BrinoriaBookStore_Check_out.this, "delivery_address");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            System.out.println("EXJSONException===" + e);
        }
    }

    /**
     * Called after every successful load, so a reload or retry resets the choice to online payment
     * and drops an earlier cash-on-delivery selection. A failure while parsing the profile is only
     * logged and does not stop the reset or the summary refresh.
     */
    public void onProfileLoaded(int position) {
        JSONArray jArr_sub;
        JSONObject jobj;
        try {
            jArr_sub = new JSONArray(prefs.getString(BrinoriaBookStore_Check_out.this, "books_profile"));
            if (jArr_sub.length() > 0) {
                jobj = jArr_sub.getJSONObject(0);
                jobj.getString("firstname");
            }
        } catch (JSONException e) {
            System.out.println("EXJSONException===" + e);
        }
        rb1.setChecked(true);
        rb2.setChecked(false);
        updatePaymentSummary();
    }

    /**
     * The two checks are independent, so if both buttons are checked the cash-on-delivery block
     * runs last and wins, clearing paymentUrl. Each value is shown after a rupee sign: a "total"
     * of "450" displays as "₹ 450".
     */
    public void updatePaymentSummary() {

        JSONArray jArr_sub;
        JSONObject jobj;
        if (rb1.isChecked()) {
            try {
                jArr_sub = new JSONArray(prefs.getString(BrinoriaBookStore_Check_out.this, "onlinepayment"));
                // An empty summary array leaves the shown totals and paymentUrl as they were.
                if (jArr_sub.length() > 0) {
                    jobj = jArr_sub.getJSONObject(0);
                    subtot_text.setText("\u20b9 " + jobj.getString("total"));
                    ship_tot_text.setText("\u20b9 " + jobj.getString("ship"));
                    net_text.setText("\u20b9 " + jobj.getString("net_amount"));
                    paymentUrl = "" + jobj.getString("paylink");
                    Log.i(logTag, "url_link : " + paymentUrl);
                }
            } catch (JSONException e) {
                System.out.println("EXJSONException===" + e);
            }
        }
        if (rb2.isChecked()) {
            try {
                jArr_sub = new JSONArray(prefs.getString(BrinoriaBookStore_Check_out.this, "cashondelivery"));
                if (jArr_sub.length() > 0) {
                    jobj = jArr_sub.getJSONObject(0);
                    subtot_text.setText("\u20b9 " + jobj.getString("total"));
                    ship_tot_text.setText("\u20b9 " + jobj.getString("ship"));
                    net_text.setText("\u20b9 " + jobj.getString("net_amount"));
                    paymentUrl = "";
                }
            } catch (JSONException e) {
                System.out.println("EXJSONException===" + e);
            }
        }
    }

    /**
     * Shows a blocking progress dialog, posts the order on a worker thread, then handles the reply
     * on the UI thread; the dialog is dismissed on every outcome.
     */
    public void placeOrder() {

        BookStoreUtils.createProgressDialog(BrinoriaBookStore_Check_out.this, "Order in Process...", false);
        BookStoreUtils.progressDialog.show();

        // A one-element array lets the worker thread hand its reply to the handler, because locals
        // captured by anonymous classes must be effectively final.
        final String[] result = {""};
        // Bound to the caller's looper; requireNonNull throws if placeOrder runs on a thread
        // without one, and in the shown code it is only called from the confirm click on the UI
        // thread.
        Handler placeorder_handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            public void handleMessage(Message msg) {
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        // If the request threw, result stays "" and the JSONArray parse fails into
                        // the catch, which shows the same failure toast.
                        if (result[0] != null) {
                            try {
                                JSONArray jArrr = new JSONArray(result[0]);
                                JSONObject jObj = jArrr.getJSONObject(0);
                                // Only the first element's "status" is checked; any value other
                                // than "success" is reported as a failure and the screen stays
                                // open.
                                if (jObj.getString("status").equals("success")) {
                                    Toast.makeText(BrinoriaBookStore_Check_out.this, "Order successfully placed", Toast.LENGTH_SHORT).show();
                                    BookStoreUtils.upiReferrer = "my_orders";
                                    // The cached cart count is cleared so other screens stop
                                    // showing items that are now ordered.
                                    prefs.remove(BrinoriaBookStore_Check_out.this, "global_cart_count");
                                    finish();
                                    Intent intent1 = new Intent(BrinoriaBookStore_Check_out.this, BrinoriaBookStore_MainBookActivity.class);
                                    intent1.putExtra("via_deeplink", false);
                                    // CLEAR_TOP with NEW_TASK brings back the main screen and
                                    // removes activities above it, so back does not return to
                                    // checkout.
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent1);
                                } else {
                                    Toast.makeText(BrinoriaBookStore_Check_out.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.i("EVENT", "response : " + e);
                                Toast.makeText(BrinoriaBookStore_Check_out.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(BrinoriaBookStore_Check_out.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                        }
                        // Guarded because the dialog may already be gone, for example after
                        // finish() on success.
                        try {
                            BookStoreUtils.progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                BrinoriaBookStore_Check_out.this.runOnUiThread(myRunnable);
            }
        };
        new Thread() {
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    ApiClient obj = new ApiClient();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("action", "cod_order_confirm");
                        // deliveryAddressId is read on the worker thread when the request is
                        // built, so a change after this point is not sent.
                        json.put("user_address", "" + deliveryAddressId);
                        json.put("aid", "" + BookStoreUtils.getAndroidId(BrinoriaBookStore_Check_out.this));
                        json.put("user_id", prefs.getString(BrinoriaBookStore_Check_out.this, "books_user_id"));

                        // campaign is stored as key=value pairs joined by '&'
                        if (prefs.getString(BrinoriaBookStore_Check_out.this, "books_campaign") != null && !prefs.getString(BrinoriaBookStore_Check_out.this, "books_campaign").isEmpty()) {
                            JSONObject json_from = new JSONObject();
                            // With "utm=a&ref" this gives {"utm":"a","ref":""}; for "k=a=b" only
                            // "a" is kept, and a repeated key keeps its last value.
                            String[] fromParsing = prefs.getString(BrinoriaBookStore_Check_out.this, "books_campaign").split("\\&");
                            ArrayList<String[]> fromParsingKeyNValue = new ArrayList<>();
                            for (String s : fromParsing) {
                                fromParsingKeyNValue.add(s.split("="));
                            }
                            for (String[] key_nValue : fromParsingKeyNValue) {
                                json_from.put(key_nValue[0], key_nValue.length > 1 ? key_nValue[1] : "");
                            }
                            json.put("from_link", json_from);
                        }
                    } catch (JSONException e) {
                        // A failure while building the payload is only printed; the request is
                        // still sent with the fields added up to that point.
                        e.printStackTrace();
                    }
                    result[0] = obj.post(BookStoreUtils.dataUrl, json);
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent after the try block, so the UI side always runs, even when the request
                // failed.
                placeorder_handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Fetches the checkout data, caches it in prefs and shows either the content or an error view;
     * the loading animation runs until the reply is handled.
     */
    public void loadCheckout() {
        loading_iv.setVisibility(View.VISIBLE);
        animationDrawable.start();
        // Content and error views are hidden first so a retry never shows stale data or an old
        // error behind the spinner.
        main_data_layout.setVisibility(View.GONE);

        main_layout.setVisibility(View.GONE);
        error_layout_main.setVisibility(View.GONE);


        final String[] result = {""};
        Handler first_load_handle = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            public void handleMessage(Message msg) {
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (result[0] != null) {
                            try {
                                // Any "[]" anywhere in the reply, such as an empty address list,
                                // counts as no data; the network is checked again to pick between
                                // the two error views.
                                if (result[0].contains(Messages.statusFailedJson) || result[0].contains("[]")) {
                                    if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Check_out.this)) {
                                        showNoData(true);
                                    } else {
                                        showNoInternet(true);
                                    }
                                } else {
                                    JSONArray jArr = new JSONArray(result[0]);
                                    JSONObject jObj = jArr.getJSONObject(0);

                                    // getString returns the nested arrays as JSON text, which is
                                    // why onResume, onProfileLoaded and updatePaymentSummary parse
                                    // them again. If a key is missing the catch shows the error
                                    // view, and keys written before it stay updated.
                                    prefs.putString(BrinoriaBookStore_Check_out.this, "books_profile", jObj.getString("profile"));
                                    prefs.putString(BrinoriaBookStore_Check_out.this, "books_address", jObj.getString("address"));
                                    prefs.putString(BrinoriaBookStore_Check_out.this, "onlinepayment", jObj.getString("onlinepayment"));
                                    prefs.putString(BrinoriaBookStore_Check_out.this, "cashondelivery", jObj.getString("cashondelivery"));

                                    // On a first visit onResume found no cached address, so the
                                    // fetched ones are shown here by the same choice: the stored
                                    // delivery address, or the first when none is stored.
                                    if (deliveryAddressId.isEmpty()) {
                                        JSONArray addresses = new JSONArray(jObj.getString("address"));
                                        String chosen = prefs.getString(BrinoriaBookStore_Check_out.this, "delivery_address");
                                        for (int i = 0; i < addresses.length(); i++) {
                                            JSONObject address = addresses.getJSONObject(i);
                                            if (chosen.isEmpty() ? i == 0 : address.getString("id").equals(chosen)) {
                                                address_text.setText(address.getString("addressline1") + "\n" + address.getString("district") + "\n" + address.getString("state") + "\n" + address.getString("pincode"));
                                                deliveryAddressId = address.getString("id");
                                            }
                                        }
                                    }

                                    // Must run after the prefs writes above, because
                                    // updatePaymentSummary reads the summaries just stored.
                                    onProfileLoaded(0);
                                    main_layout.setVisibility(View.VISIBLE);
                                    main_data_layout.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.i(logTag, cartHandlerPrefix + "=== first_load ===" + e);
                                showNoData(true);
                            }
                        } else {
                            showNoData(true);
                        }
                        // Reached on every path, so the spinner always stops once the reply is
                        // handled.
                        loading_iv.setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                };
                BrinoriaBookStore_Check_out.this.runOnUiThread(myRunnable);
            }
        };
        Thread first_load_thread = new Thread() {
            public void run() {
                try {
                    ApiClient obj = new ApiClient();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("action", "check_out");
                        json.put("user_id", prefs.getString(BrinoriaBookStore_Check_out.this, "books_user_id"));

                        // Same campaign parsing as placeOrder: "key=value" pairs split on '&' go
                        // into "from_link", and a pair without '=' gets an empty value.
                        if (prefs.getString(BrinoriaBookStore_Check_out.this, "books_campaign") != null && !prefs.getString(BrinoriaBookStore_Check_out.this, "books_campaign").isEmpty()) {
                            JSONObject json_from = new JSONObject();
                            String[] fromParsing = prefs.getString(BrinoriaBookStore_Check_out.this, "books_campaign").split("\\&");
                            ArrayList<String[]> fromParsingKeyNValue = new ArrayList<>();
                            for (String s : fromParsing) {
                                fromParsingKeyNValue.add(s.split("="));
                            }
                            for (String[] key_nValue : fromParsingKeyNValue) {
                                json_from.put(key_nValue[0], key_nValue.length > 1 ? key_nValue[1] : "");
                            }
                            json.put("from_link", json_from);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If post throws, result stays "", which the handler cannot parse and reports
                    // through showNoData.
                    result[0] = obj.post(BookStoreUtils.dataUrl, json);
                    System.out.println(logTag + " " + cartThreadPrefix + result[0]);
                    Log.i(logTag, cartThreadPrefix + "=== first_load ===" + result[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, cartErrorPrefix + "=== first_load ===" + e.getMessage());
                }
                first_load_handle.sendEmptyMessage(0);
            }
        };

        // Offline, the thread never starts and the handler is never signalled, so showNoInternet
        // must stop the spinner itself.
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Check_out.this)) {
            first_load_thread.start();
        } else {
            showNoInternet(true);
        }

    }

    /**
     * With true, hides the content and spinner and shows the error view with the no-internet text
     * and icon. With false, shows the scroll view and hides the error view but leaves
     * main_data_layout and the spinner unchanged.
     */
    public void showNoInternet(boolean hasNoInternet) {
        if (hasNoInternet) {
            main_layout.setVisibility(View.GONE);
            loading_iv.setVisibility(View.GONE);
            animationDrawable.stop();
            main_data_layout.setVisibility(View.GONE);
            error_layout_main.setVisibility(View.VISIBLE);
            errorTv.setText(Messages.noInternetMsg);
            error_img.setImageResource(Drawables.noInternetIcon);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            error_layout_main.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout switching as showNoInternet, but with the generic error text and icon;
     * loadCheckout uses it for empty, malformed or missing replies.
     */
    public void showNoData(boolean hasError) {
        if (hasError) {
            main_layout.setVisibility(View.GONE);
            loading_iv.setVisibility(View.GONE);
            animationDrawable.stop();
            main_data_layout.setVisibility(View.GONE);
            error_layout_main.setVisibility(View.VISIBLE);
            errorTv.setText(Messages.genericErrorMsg);
            error_img.setImageResource(Drawables.errorIcon);
        } else {
            main_layout.setVisibility(View.VISIBLE);
            error_layout_main.setVisibility(View.GONE);
        }
    }
}
