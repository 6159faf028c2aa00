package com.brinoria.pdf_store;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import com.ixvemex.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import app.quadevik.MyProductsFragment;
import app.quadevik.HttpPoster;
import app.quadevik.PrefsStore;
import app.quadevik.QuadeVikUtils;
import app.quadevik.QuadeVikFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainProductView extends AppCompatActivity {

    Toolbar toolbar;
    AppBarLayout appBar;
    PrefsStore prefs = new PrefsStore();
    /**
     * Public static, so it is reachable without an instance; set in onCreate and nulled in
     * onDestroy, so a read after destruction sees null.
     */
    public static TabLayout tabLayout;
    /**
     * Reset to 0 in every onCreate and raised to 1 by onResume once the logged-in path has shown
     * its first fragment; later resumes then only refresh the adapter.
     */
    public static int tabsLoaded;
    FrameLayout container;

    /**
     * Holds the dialog passed to the latest requestOrderAndPay call, so that startUpiPayment and
     * onActivityResult, which run later, can dismiss it.
     */
    public static Dialog paymentDialog;
    /**
     * Set to 1 after showFragment(-1) runs from onCreate or from the onload branch of onResume;
     * that branch reads it to choose between a first load and selecting a saved tab.
     */
    int initialLoadDone = 0;

    /**
     * Filled from the "lang" intent extra in onCreate; stays empty when the extra is missing.
     */
    String language = "";


    /**
     * Builds a UPI payment link from stored purchase preferences and starts a payment app for
     * request code 1000, which onActivityResult matches. The payment argument "other_upi" shows a
     * system chooser; any other value is used as the package name of the app to open. context is
     * cast to Activity, so it must be one.
     */
    public static void startUpiPayment(Context context, String orderDId, Dialog paymentDialog, String payment) {
        PrefsStore prefs = new PrefsStore();
        String payeeName = "Bookshelf";
        String vpaAddress = "storepay@axisbank";

        // Query keys follow the UPI deep-link format: pa payee address, pn payee name, tr
        // transaction reference (the server order id), tn note (referrer path plus stored title),
        // am amount, cu currency; appending "" turns a null order id or amount into the text
        // "null" instead of throwing.
        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", vpaAddress)
                .appendQueryParameter("pn", payeeName)
                .appendQueryParameter("tr", orderDId + "")
                .appendQueryParameter("tn", QuadeVikUtils.getUpiReferrerPath(context) + prefs.getPrefString(context, "PDR_STORE_BUY_title"))
                .appendQueryParameter("am", prefs.getPrefString(context, "PDR_STORE_BUY_dis_amount") + "")
                .appendQueryParameter("cu", "INR")
                .build();

        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);

        if (payment.equals("other_upi")) {
            Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");

            // Only when the chooser resolves is it started and the stored payment dialog closed;
            // otherwise a toast is shown and the dialog stays open.
            if (chooser.resolveActivity(context.getPackageManager()) != null) {
                ((Activity) context).startActivityForResult(chooser, 1000);
                // The dialog stored by requestOrderAndPay is closed, not the parameter
                if (MainProductView.paymentDialog != null && MainProductView.paymentDialog.isShowing()) {
                    MainProductView.paymentDialog.dismiss();
                }
            } else {
                Toast.makeText(context, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Pinning the intent to one package makes startActivityForResult throw
            // ActivityNotFoundException when that app is not installed, which becomes a toast;
            // this branch leaves the payment dialog showing.
            try {
                upiPayIntent.setPackage(payment);
                ((Activity) context).startActivityForResult(upiPayIntent, 1000);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Requests a new order from the server and then starts the UPI payment. It must be called on a
     * thread with a Looper, normally the main thread, because Looper.myLooper() is required
     * non-null and the handler is bound to it. The post runs on a new thread, and the handler then
     * parses the reply on the caller's thread.
     */
    public static void requestOrderAndPay(Context context, Dialog paymentDialog, String payment) {

        // A one-element array lets the anonymous Thread store the response, since captured locals
        // must be effectively final.
        String[] orderid_response = {""};
        PrefsStore prefs = new PrefsStore();
        MainProductView.paymentDialog = paymentDialog;


        // Shows the progress dialog kept in QuadeVikUtils.progressDialog; the handler dismisses it
        // after the reply whether or not parsing succeeds.
        QuadeVikUtils.createProgressDialog(context, context.getResources().getString(R.string.loadingMessage), Boolean.FALSE).show();

        Handler feedback_update_handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                ((Activity) context).runOnUiThread(() -> {
                    System.out.println("onPostExecute");
                    try {
                        // Expects a JSON array whose first object has ORDER_ID and last_id; an
                        // empty or malformed reply (including "" when the post threw) raises
                        // JSONException, so no payment starts and only the progress dialog closes.
                        JSONArray jsonList = new JSONArray(orderid_response[0]);

                        JSONObject jsonObj = jsonList.getJSONObject(0);

                        // Both ids are read back by onActivityResult and sent in the status
                        // report.
                        prefs.putPrefString(context, "order_id", jsonObj.getString("ORDER_ID"));
                        prefs.putPrefString(context, "last_id", jsonObj.getString("last_id"));

                        startUpiPayment(context, jsonObj.getString("ORDER_ID") + "", paymentDialog, payment);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs after the parse attempt in every case; the catch means a null or
                    // detached progress dialog only prints a trace.
                    try {
                        QuadeVikUtils.progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            }
        };
        Thread feedback_update_thread = new Thread() {
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    HttpPoster sh = new HttpPoster();

                    ArrayList<HashMap<String, String>> feedback_list = new ArrayList<>();
                    HashMap<String, String> feedback_hash = new HashMap<>();
                    // Order request fields: fixed action "payment", the campaign preference with
                    // "_UPI" appended (campaign "spring" gives "spring_UPI"), the product id and
                    // the stored mobile number.
                    feedback_hash.put("action", "payment");
                    feedback_hash.put("campaign", prefs.getPrefString(context, "campaign") + "_UPI");
                    feedback_hash.put("productid", prefs.getPrefString(context, "PDR_STORE_BUY_product_id") + "");
                    feedback_hash.put("phonenumber", prefs.getPrefString(context, "mobile_no") + "");
                    feedback_list.add(feedback_hash);
                    // Any exception from the post is swallowed, leaving the response as "".
                    orderid_response[0] = sh.post("https://www.bookshelf.example/pdf_store/paytm/pgRedirect_gpay.php", feedback_list);
                    System.out.println("feedback_update_thread ends " + orderid_response[0]);

                } catch (Exception e) {

                }
                // Sent even when the post failed, so the UI side always runs and always closes the
                // progress dialog.
                feedback_update_handler.sendEmptyMessage(0);
            }
        };
        feedback_update_thread.start();

    }

    /**
     * Acts only on request code 1000 with non-null data. Status is compared case-insensitively:
     * SUCCESS sends a TXN_SUCCESS report, FAILURE or FAILED sends TXN_FAILURE, and any other
     * status sends nothing. Both branches use the same background-post-then-handler pattern as
     * requestOrderAndPay.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            if (data != null) {

                // Extras returned by the UPI app: Status, txnId, txnRef and responseCode.
                String paymentStatus = data.getStringExtra("Status");
                String transactionID = data.getStringExtra("txnId");
                String orderID = data.getStringExtra("txnRef");
                String paymentID = data.getStringExtra("responseCode");
                System.out.println("dddd onActivityResult paymentStatus--" + paymentStatus);
                System.out.println("dddd onActivityResult transactionID--" + transactionID);
                System.out.println("dddd onActivityResult orderID--" + orderID);
                System.out.println("dddd onActivityResult paymentID--" + paymentID);

                if (paymentStatus.equalsIgnoreCase("SUCCESS")) {

                    String[] feedback_response = {""};
                    QuadeVikUtils.createProgressDialog(this, getResources().getString(R.string.loadingMessage), Boolean.FALSE).show();


                    // Bound to the looper of the thread calling onActivityResult, the main thread,
                    // so the report's completion comes back there.
                    Handler feedback_update_handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
                        @Override
                        public void handleMessage(Message msg) {
                            runOnUiThread(() -> {
                                System.out.println("onPostExecute success");
                                try {
                                    QuadeVikUtils.progressDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Closes the payment dialog saved in the static field by
                                // requestOrderAndPay.
                                if (paymentDialog != null && paymentDialog.isShowing()) {
                                    paymentDialog.dismiss();
                                }

                                // Runs after the report post ends, whether or not it reached the
                                // server. It appends the product id to the comma-separated list:
                                // "" becomes "42", and "42" becomes "42,57" for product 57.
                                // Duplicates are not checked, so buying 42 twice gives "42,42".
                                if (prefs.getPrefString(MainProductView.this, "purchased_book").equals("")) {
                                    prefs.putPrefString(MainProductView.this, "purchased_book", prefs.getPrefString(MainProductView.this, "PDR_STORE_BUY_product_id"));
                                } else {
                                    prefs.putPrefString(MainProductView.this, "purchased_book", prefs.getPrefString(MainProductView.this, "purchased_book") + "," + prefs.getPrefString(MainProductView.this, "PDR_STORE_BUY_product_id"));
                                }
                                String[] puchased_Arr = prefs.getPrefString(MainProductView.this, "purchased_book").split(",");
                                // The store fragment's static adapter is refreshed only when it
                                // exists, so its list can show the new purchase.
                                if (QuadeVikFragment.pdfAdapter != null) {
                                    QuadeVikFragment.pdfAdapter.notifyDataSetChanged();
                                }

                            });
                        }
                    };

                    Thread feedback_update_thread = new Thread() {
                        public void run() {
                            try {
                                System.out.println("feedback_update_thread starts");
                                HttpPoster sh = new HttpPoster();

                                ArrayList<HashMap<String, String>> feedback_list = new ArrayList<>();
                                HashMap<String, String> feedback_hash = new HashMap<>();
                                // The report sends order_id and last_id from requestOrderAndPay,
                                // the product id, the UPI txnId ("null" if absent) and the stored
                                // amount, plus fixed mode, currency, status and message values.
                                feedback_hash.put("ORDERID", prefs.getPrefString(MainProductView.this, "order_id") + "");
                                feedback_hash.put("productid", prefs.getPrefString(MainProductView.this, "PDR_STORE_BUY_product_id") + "");
                                feedback_hash.put("last_id", prefs.getPrefString(MainProductView.this, "last_id") + "");
                                feedback_hash.put("TXNID", transactionID + "");
                                feedback_hash.put("TXNAMOUNT", prefs.getPrefString(MainProductView.this, "PDR_STORE_BUY_dis_amount") + "");
                                feedback_hash.put("PAYMENTMODE", "UPI");
                                feedback_hash.put("CURRENCY", "INR");
                                feedback_hash.put("STATUS", "TXN_SUCCESS");
                                feedback_hash.put("RESPMSG", "Txn Success");
                                feedback_list.add(feedback_hash);
                                feedback_response[0] = sh.post("https://www.bookshelf.example/pdf_store/paytm/response_gpay.php", feedback_list);
                                System.out.println("feedback_update_thread ends");

                            } catch (Exception e) {

                            }
                            // Sent regardless of the post outcome, so the progress dialog and
                            // dialog cleanup always run.
                            feedback_update_handler.sendEmptyMessage(0);
                        }
                    };
                    feedback_update_thread.start();

                } else if (paymentStatus.equalsIgnoreCase("FAILURE") || paymentStatus.equalsIgnoreCase("FAILED")) {

                    String[] feedback_response = {""};
                    QuadeVikUtils.createProgressDialog(this, getResources().getString(R.string.loadingMessage), Boolean.FALSE).show();

                    Handler feedback_update_handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
                        @Override
                        public void handleMessage(Message msg) {
                            runOnUiThread(() -> {
                                System.out.println("onPostExecute");
                                try {
                                    QuadeVikUtils.progressDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Shown after the failure report attempt finishes, whether or not
                                // it reached the server.
                                Toast.makeText(MainProductView.this, "Your transaction is failure... Please try again", Toast.LENGTH_SHORT).show();

                            });
                        }
                    };

                    Thread feedback_update_thread = new Thread() {
                        public void run() {
                            try {
                                System.out.println("feedback_update_thread starts");
                                HttpPoster sh = new HttpPoster();

                                ArrayList<HashMap<String, String>> feedback_list = new ArrayList<>();
                                HashMap<String, String> feedback_hash = new HashMap<>();
                                // Same payload as the success report; only STATUS and RESPMSG
                                // differ.
                                feedback_hash.put("ORDERID", prefs.getPrefString(MainProductView.this, "order_id") + "");
                                feedback_hash.put("productid", prefs.getPrefString(MainProductView.this, "PDR_STORE_BUY_product_id") + "");
                                feedback_hash.put("last_id", prefs.getPrefString(MainProductView.this, "last_id") + "");
                                feedback_hash.put("TXNID", transactionID + "");
                                feedback_hash.put("TXNAMOUNT", prefs.getPrefString(MainProductView.this, "PDR_STORE_BUY_dis_amount") + "");
                                feedback_hash.put("PAYMENTMODE", "UPI");
                                feedback_hash.put("CURRENCY", "INR");
                                feedback_hash.put("STATUS", "TXN_FAILURE");
                                feedback_hash.put("RESPMSG", "Txn Failure");
                                feedback_list.add(feedback_hash);
                                feedback_response[0] = sh.post("https://www.bookshelf.example/pdf_store/paytm/response_gpay.php", feedback_list);
                                System.out.println("feedback_update_thread ends");

                            } catch (Exception e) {

                            }
                            feedback_update_handler.sendEmptyMessage(0);
                        }
                    };
                    feedback_update_thread.start();

                }

            }
        }

    }

    /**
     * Sets up the themed toolbar, reads the intent extras, syncs the language preferences, adds
     * the two tabs and, for users not logged in, shows the store fragment at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_product);

        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setTitle("PDF Book Store");
        getSupportActionBar().setTitle("PDF Book Store");
        toolbar.setBackgroundColor(QuadeVikUtils.getThemeColor(this));
        appBar.setBackgroundColor(QuadeVikUtils.getThemeColor(this));

        tabLayout = findViewById(R.id.tabLayout);
        container = findViewById(R.id.container);


        tabsLoaded = 0;


        // With no extras, getExtras() returns null and both getString calls throw; the catches
        // leave from and language empty.
        Bundle extras = getIntent().getExtras();
        String from = "";
        try {
            from = extras.getString("from");
        } catch (Exception e) {
        }

        try {
            language = extras.getString("lang");
        } catch (Exception e) {
            language = "";
        }
        // getString returns null when extras exist but "lang" is missing, so the null check comes
        // first; setLanguage runs only for a non-empty code.
        if (language != null) {
            if (!language.equals("")) {
                QuadeVikUtils.setLanguage(MainProductView.this, language);
            }
        }

        // Maps the current QuadeVikUtils.language code to the Language and Language_id
        // preferences, en to 1 through kn to 5; any other code leaves both preferences as they
        // were.
        if (QuadeVikUtils.language.equals("en")) {
            prefs.putPrefString(MainProductView.this, "Language", "English");
            prefs.putPrefString(MainProductView.this, "Language_id", "1");
        } else if (QuadeVikUtils.language.equals("ta")) {
            prefs.putPrefString(MainProductView.this, "Language", "Tamil");
            prefs.putPrefString(MainProductView.this, "Language_id", "2");
        } else if (QuadeVikUtils.language.equals("te")) {
            prefs.putPrefString(MainProductView.this, "Language", "TELUGU");
            prefs.putPrefString(MainProductView.this, "Language_id", "3");
        } else if (QuadeVikUtils.language.equals("hi")) {
            prefs.putPrefString(MainProductView.this, "Language", "HINDI");
            prefs.putPrefString(MainProductView.this, "Language_id", "4");
        } else if (QuadeVikUtils.language.equals("kn")) {
            prefs.putPrefString(MainProductView.this, "Language", "Kannada");
            prefs.putPrefString(MainProductView.this, "Language_id", "5");
        }

        // The tab positions are what the listener passes to showFragment: 0 shows QuadeVikFragment
        // and 1 shows MyProductsFragment.
        tabLayout.addTab(tabLayout.newTab().setText("All PDFs"));
        tabLayout.addTab(tabLayout.newTab().setText("My PDFs"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Logged-in users get their fragment loaded in onResume
        if (!prefs.getPrefString(this, "status").equals("Success") && initialLoadDone == 0) {
            initialLoadDone = 1;
            showFragment(-1);
        }

        // The first-run dialog (message index 0) shows only while QUADEVIK_INFO_DIA reads 0;
        // setting it to 1 first keeps later launches from showing it.
        if (prefs.getPrefInt(MainProductView.this, "QUADEVIK_INFO_DIA") == 0) {
            prefs.putPrefInt(MainProductView.this, "QUADEVIK_INFO_DIA", 1);
            showInfoDialog(0);
        }

    }





    /**
     * Shows the info item and hides search and share; myPdfsItem gets the cart icon and infoItem
     * the list icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main2, menu);
        MenuItem myPdfsItem = menu.findItem(R.id.myPdfsItem);
        MenuItem infoItem = menu.findItem(R.id.infoItem);
        MenuItem searchItem = menu.findItem(R.id.searchItem);
        MenuItem shareItem = menu.findItem(R.id.shareItem);
        infoItem.setVisible(true);
        searchItem.setVisible(false);
        shareItem.setVisible(false);
        myPdfsItem.setIcon(R.drawable.ic_cart);
        infoItem.setIcon(R.drawable.ic_list);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears deeb_link_via so a later back press does not reroute, and nulls the static fields so
     * they stop pointing at this activity's views and dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        prefs.putPrefInt(MainProductView.this, "deeb_link_via", 0);
        tabLayout = null;
        paymentDialog = null;
    }

    /**
     * On back, when deeb_link_via is 1 the flag is cleared. If QuadeVikUtils.loadMainClass returns
     * a class, that activity starts in a fresh task, since CLEAR_TASK wipes the current stack,
     * before this one finishes; otherwise it just finishes. Returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (prefs.getPrefInt(MainProductView.this, "deeb_link_via") == 1) {
                    prefs.putPrefInt(MainProductView.this, "deeb_link_via", 0);
                    if (QuadeVikUtils.loadMainClass(MainProductView.this) != null) {
                        Intent intent = new Intent(this, QuadeVikUtils.loadMainClass(MainProductView.this));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The home arrow repeats the back-key logic. infoItem opens the dialog with message index 1.
     * myPdfsItem needs network and opens GroupActivity when status is "Success", otherwise
     * MainActivity. The checks are separate ifs that all fall through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (prefs.getPrefInt(MainProductView.this, "deeb_link_via") == 1) {
                prefs.putPrefInt(MainProductView.this, "deeb_link_via", 0);
                if (QuadeVikUtils.loadMainClass(MainProductView.this) != null) {
                    Intent intent = new Intent(this, QuadeVikUtils.loadMainClass(MainProductView.this));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        if (item.getItemId() == R.id.infoItem) {
            showInfoDialog(1);
        }

        if (item.getItemId() == R.id.myPdfsItem) {
            if (QuadeVikUtils.isNetworkAvailable(MainProductView.this)) {
                if (prefs.getPrefString(MainProductView.this, "status").equals("Success")) {
                    Intent inte = new Intent(MainProductView.this, GroupActivity.class);
                    startActivity(inte);
                } else {
                    Intent inte = new Intent(MainProductView.this, MainActivity.class);
                    startActivity(inte);
                }
            } else {
                QuadeVikUtils.showToast(MainProductView.this, getResources().getString(R.string.noInternet));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (prefs.getPrefString(MainProductView.this, "status").equals("Success")) {
            // PayementStatus writes "onload" when its Done button or back is used after a
            // successful payment; clearing it here makes it act once.
            if (prefs.getPrefString(MainProductView.this, "but_click_load").equals("onload")) {
                prefs.putPrefString(MainProductView.this, "but_click_load", "");
                tabLayout.setVisibility(View.VISIBLE);
                tabsLoaded = 1;

                if (initialLoadDone == 0){
                    initialLoadDone = 1;
                    showFragment(-1);
                }else{
                    // Selects the tab saved by PayementStatus (1, My PDFs), then resets the saved
                    // position to 0. Selecting a different tab fires onTabSelected and so
                    // showFragment; if that tab is already selected, onTabReselected does nothing.
                    tabLayout.getTabAt(prefs.getPrefInt(MainProductView.this, "tabs_pos_but_click")).select();
                    prefs.putPrefInt(MainProductView.this, "tabs_pos_but_click", 0);
                }

            } else {
                // Logged in with no onload flag: the first resume adds the store fragment, and
                // later resumes only refresh its adapter.
                if (tabsLoaded == 0) {
                    tabsLoaded = 1;
                    tabLayout.setVisibility(View.VISIBLE);
                    showFragment(-1);
                    initialLoadDone = 1;
                }else{
                    if (QuadeVikFragment.pdfAdapter != null) {
                        QuadeVikFragment.pdfAdapter.notifyDataSetChanged();
                    }
                }

            }
        } else {
            // Users who are not logged in get no tabs; onCreate has already shown the store
            // fragment for them.
            tabLayout.setVisibility(View.GONE);
        }
        // Clears PDR_STORE_BUY on every resume.
        prefs.putPrefString(MainProductView.this, "PDR_STORE_BUY", "");

        // Reapplies the language held in QuadeVikUtils.language each time the screen resumes.
        QuadeVikUtils.setLanguage(MainProductView.this, QuadeVikUtils.language);
    }

    /**
     * Position 0 removes the fragment in the container and replaces it with a new
     * QuadeVikFragment. Position 1 replaces it with MyProductsFragment tagged "myview". Any other
     * value, -1 from onCreate and onResume, adds a QuadeVikFragment without removing anything.
     * Exceptions from the transactions are printed and swallowed.
     */
    public void showFragment(int position) {
        // Clears the container's views before any fragment transaction runs.
        container.removeAllViews();
        try {
            if (position == 0) {
                QuadeVikFragment fragment = new QuadeVikFragment();
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.container)).commit();

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                ft.replace(R.id.container, fragment, fragment.toString());
                ft.commit();

            } else if (position == 1) {
                MyProductsFragment fragment = new MyProductsFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment, "myview");
                ft.commit();
            } else {
                QuadeVikFragment fragment = new QuadeVikFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.container, fragment);
                ft.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the info dialog with the hint card hidden; index 0 shows info_first and any other
     * index shows info_second, and both buttons only dismiss it.
     */
    public void showInfoDialog(int messageIndex) {
        final Dialog infoDialog = new Dialog(MainProductView.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        infoDialog.setContentView(R.layout.layout_info_dialog);
        infoDialog.setCancelable(true);

        AppCompatButton confirm = infoDialog.findViewById(R.id.primaryButton);
        AppCompatButton done = infoDialog.findViewById(R.id.secondaryButton);
        AppCompatTextView messageText = infoDialog.findViewById(R.id.messageText);

        CardView hintCard = infoDialog.findViewById(R.id.hintCard);
        CardView infoCard = infoDialog.findViewById(R.id.infoCard);
        AppCompatTextView detailText = infoDialog.findViewById(R.id.detailText);

        hintCard.setVisibility(View.GONE);


        if (messageIndex == 0) {
            messageText.setText(getResources().getString(R.string.info_first));
        } else {
            messageText.setText(getResources().getString(R.string.info_second));
        }
        confirm.setText(getResources().getString(R.string.ok));
        confirm.setOnClickListener(v -> {
            infoDialog.dismiss();

        });

        done.setOnClickListener(v -> {
            infoDialog.dismiss();

        });
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!isFinishing()) {
            infoDialog.show();
        }

    }


}
