/*
 * Shows one store book reached through a link, and lets the user read, sample or buy it. onCreate
 * decodes the "url" extra and takes a product id, campaign and close id from it, then either
 * fetches that product through the Retrofit service or falls back to MainProductView. The fetched
 * record fills the shared string fields, which drive the description WebView and the labels and
 * visibility of the action, sample and second-PDF buttons; onResume repeats that button logic
 * against the comma list of purchased ids kept in prefs. The buttons read their own labels to
 * choose between downloading and opening a PDF from app storage, or starting a purchase. A
 * purchase either hands the product details to MainActivity through prefs, or opens a payment
 * sheet that leads to a web payment screen or to a UPI app launched for result; that result is
 * reported to the server and, on success, added to the purchased list.
 */
package com.brinoria.pdf_store;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.quadevik.AnimIds;
import app.quadevik.DrawableIds;
import app.quadevik.FileDownloader;
import app.quadevik.HttpPoster;
import app.quadevik.IdRes;
import app.quadevik.LayoutIds;
import app.quadevik.QuadeVikUtils;
import app.quadevik.PrefsStore;
import app.quadevik.StringIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;
import api.ApiService;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All per-product state lives in fields, so the Retrofit callback, the click handlers, the
 * worker-thread handlers and onResume all read the same values. Every string field starts as "",
 * so code that runs before the product loads compares against empty text rather than null.
 */
public class WebDetailsSingle extends AppCompatActivity {

    WebView webView;
    /**
     * The label text of these buttons doubles as state: onPdfAction and onPdf2Click compare it
     * with "View PDF", "View PDF1" and "View PDF2" to choose between download and purchase. Any
     * change to a label set below must also change those comparisons.
     */
    TextView sample1Button, sample2Button, pdf2Button, actionButton;
    TextView titleView;
    /**
     * loadingLayout shows until the product request returns. contentLayout and bottomLayout stay
     * invisible until then, and are shown only when the response has a body.
     */
    LinearLayout loadingLayout, contentLayout, bottomLayout;
    TextView errorText;

    /**
     * Product attributes are copied from the first element of the response. Each is built as "" +
     * value, so a missing key becomes the four-letter text "null" rather than a null reference.
     */
    String description = "";
    /**
     * This is the form-encoded body for the web payment screen. loadProduct sets it to the action
     * and product id, and the "other_payment" route appends the phone number and campaign before
     * passing it on.
     */
    String paymentQuery = "";
    String sampleFile = "";
    String sampleFile1 = "";
    String productId = "";
    String title = "";
    /**
     * These are relative server paths that get appended to the admin download base. A non-empty
     * pdfFile1 switches the screen to the two-PDF layout with a second view button and a second
     * sample button.
     */
    String pdfFile = "";
    String pdfFile1 = "";
    String amount = "";
    String discountAmount = "";
    /**
     * Expected file sizes, held as text. downloadFile parses them as a float and compares them
     * with the stored file's byte length to decide whether to download again.
     */
    String pdfSize = "";
    String sampleSize = "";
    String pdfSize1 = "";
    String sampleSize1 = "";

    /**
     * A single helper instance serves the purchase list, the phone number, the "status" flag and
     * the purchase handoff keys. Some paths build a fresh PrefsStore for the "deeb_link_via" int
     * instead.
     */
    PrefsStore prefs = new PrefsStore();

    // Payment variables
    String orderId = "";
    /**
     * Together with orderId above, lastId is filled from the server reply in startGpayPayment.
     * orderId becomes the UPI transaction reference, and both are sent back when onActivityResult
     * reports the outcome, so a result arriving before a reply would report them as "".
     */
    String lastId = "";
    /**
     * This holds whichever payment sheet onPdfAction or onPdf2Click built last. The close and pay
     * handlers dismiss it, and so do launchUpi and the success handler in onActivityResult, the
     * last two only when it is still showing.
     */
    Dialog paymentDialog = null;

    /**
     * The list is cleared before each request and refilled from the response; only element 0 is
     * ever read.
     */
    ArrayList<HashMap<String, Object>> masterProductList = new ArrayList<>();
    /**
     * The campaign code comes from the link's c= parameter and is sent with both payment routes.
     * It stays empty when the link has none.
     */
    String campaign = "";
    /**
     * The number from the link's close= parameter is stored under "deeb_link_via" whenever this
     * screen hands off to MainProductView, and it is 0 when the link has no close= part.
     */
    int closeId = 0;

    ApiService api;

    /**
     * onCreate binds the views, shows the loading state, then routes on the decoded link. Retrofit
     * on Android delivers the callback on the main thread after onCreate returns, so closeId and
     * campaign are already set when the response arrives, even though they are parsed after
     * loadProduct is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.webDetails);

        webView = findViewById(IdRes.webView);
        sample1Button = findViewById(IdRes.sample1Button);
        sample2Button = findViewById(IdRes.sample2Button);
        pdf2Button = findViewById(IdRes.pdf2Button);
        actionButton = findViewById(IdRes.actionButton);
        titleView = findViewById(IdRes.titleView);
        loadingLayout = findViewById(IdRes.loadingLayout);
        errorText = findViewById(IdRes.errorText);
        contentLayout = findViewById(IdRes.contentLayout);
        bottomLayout = findViewById(IdRes.bottomLayout);

        // INVISIBLE rather than GONE keeps the content and bottom bar laid out while the spinner
        // shows, so nothing jumps when they appear.
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        api = ApiClient.getService();

        Bundle bundle = getIntent().getExtras();

        // A missing extras bundle or an empty "url" extra goes straight back to the product list.
        // closeId is still 0 at this point, so 0 is what gets stored.
        if (bundle == null || bundle.getString("url") == null || bundle.getString("url").equals("")) {
            new PrefsStore().putPrefInt(WebDetailsSingle.this, "deeb_link_via", closeId);
            startActivity(new Intent(WebDetailsSingle.this, MainProductView.class));
            finish();
        } else {
            String urlData = bundle.getString("url");
            try {
                // The first six characters of the extra are dropped and the rest is URL-decoded.
                // For the extra "abcde/x%3Fy&id=5", the dropped part is "abcde/" and the decoded
                // text is "x?y&id=5". UTF-8 is a charset every Java runtime must support, so the
                // catch below is not reached in practice.
                urlData = URLDecoder.decode(urlData.substring(6), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Case one is an explicit id parameter. For "p?x=1&id=42&c=spring", splitting on "id="
            // leaves "42&c=spring", and cutting at the next & gives product id 42. The c= split
            // then sets campaign to "spring".
            if (urlData.contains("&id=")) {
                String[] ids = urlData.split("id=");
                System.out.println("url result : " + ids[1]);
                String productId = ids[1].split("&")[0];
                loadProduct(productId);
                if (urlData.contains("&c=")) {
                    campaign = urlData.split("c=")[1].split("&")[0];
                }
            } else if (urlData.contains("&c=")) {
                String[] ids = urlData.split("&c=");
                System.out.println("url result : " + ids[1]);
                String[] segments = ids[0].split("/");
                String[] nameParts = segments[segments.length - 1].replace("?", "").split("-");
                String productId = nameParts.length > 1 ? nameParts[1] : "";
                if (!productId.equals("")) {
                    loadProduct(productId);
                } else {
                    openProductList(urlData);
                }
                // This still runs after openProductList has called finish, because finish only
                // schedules the close and does not end this method.
                campaign = urlData.split("c=")[1].split("&")[0];
            } else {
                String[] parts = urlData.split("&close=");
                String[] nameParts = {};
                if (parts[0].split("pdf_store/").length > 1) {
                    String[] segments = parts[0].split("/");
                    nameParts = segments[segments.length - 1].replace("?", "").split("-");
                }
                if (nameParts.length > 1) {
                    String productId = nameParts[1];
                    loadProduct(productId);
                } else {
                    openProductList(urlData);
                }
            }

            // This runs for every routed link, after the product request has been queued. In
            // "...&close=3&x=1", the text after close= is cut at the next & to give 3. The value
            // must be a plain integer for parseInt.
            String[] closeParts = urlData.split("close=");
            if (closeParts.length > 1) {
                closeId = Integer.parseInt(closeParts[1].split("&")[0]);
            }
        }

        // Each handler reads the product fields, which stay empty until loadProduct's response
        // arrives. The buttons sit in layouts that remain invisible until then.
        sample1Button.setOnClickListener(v -> downloadSample(v));
        sample2Button.setOnClickListener(v -> downloadSample1(v));
        actionButton.setOnClickListener(v -> onPdfAction(v));
        pdf2Button.setOnClickListener(v -> onPdf2Click(v));
    }

    /** A link that names no book opens the store's list, remembering how it was reached. */
    private void openProductList(String urlData) {
        // closeId must be parsed here as well, because openProductList is called before onCreate
        // reaches its own close= parsing. A link ending "&close=5" therefore stores 5 rather than
        // 0.
        String[] closeParts = urlData.split("close=");
        if (closeParts.length > 1) {
            closeId = Integer.parseInt(closeParts[1].split("&")[0]);
        }
        new PrefsStore().putPrefInt(WebDetailsSingle.this, "deeb_link_via", closeId);
        startActivity(new Intent(WebDetailsSingle.this, MainProductView.class));
        finish();
    }

    /**
     * loadProduct posts a product_list request for the given id, sent as book_ids with v_code 1.
     * On a non-null body it copies the first record into the fields, renders its description and
     * sets the buttons. An empty list shows a network or not-found message, and a null body or a
     * transport failure shows a retry message.
     */
    private void loadProduct(String bookIds) {
        Map<String, String> multipart = new HashMap<>();
        multipart.put("action", "product_list");
        multipart.put("book_ids", "" + bookIds);
        multipart.put("v_code", "1");

        // The list is cleared before the call so it holds only this response; nothing else in this
        // class appends to it.
        masterProductList.clear();

        api.request(multipart)
           .enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
                @Override
                public void onResponse(Call<ArrayList<HashMap<String, Object>>> call,
                                      Response<ArrayList<HashMap<String, Object>>> response) {
                    // Retrofit gives a null body for unsuccessful HTTP statuses, so those land in
                    // the same retry message as a transport failure.
                    if (response.body() != null) {
                        masterProductList.addAll(response.body());
                        loadingLayout.setVisibility(View.GONE);

                        System.out.println("response  " + response.body());

                        // An empty list is explained by checking connectivity at that moment:
                        // offline gives "No Internet Connection" and online gives "No PDF Found".
                        // Either way the layouts are made visible further down.
                        if (masterProductList.size() == 0) {
                            if (!QuadeVikUtils.isNetworkAvailable(WebDetailsSingle.this)) {
                                errorText.setText("No Internet Connection");
                                errorText.setVisibility(View.VISIBLE);
                            } else {
                                errorText.setText("No PDF Found");
                                errorText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Only the first record is used; any further records in the response
                            // are ignored.
                            description = "" + masterProductList.get(0).get("description");
                            sampleFile = "" + masterProductList.get(0).get("spdf_filename");
                            sampleFile1 = "" + masterProductList.get(0).get("spdf_filename1");
                            productId = "" + masterProductList.get(0).get("id");
                            title = "" + masterProductList.get(0).get("title");
                            pdfFile = "" + masterProductList.get(0).get("filename");
                            pdfFile1 = "" + masterProductList.get(0).get("filename1");
                            pdfSize = "" + masterProductList.get(0).get("filename_size");
                            sampleSize = "" + masterProductList.get(0).get("spdf_filename_size");
                            pdfSize1 = "" + masterProductList.get(0).get("filename1_size");
                            sampleSize1 = "" + masterProductList.get(0).get("spdf_filename1_size");
                            amount = "" + masterProductList.get(0).get("amount");
                            discountAmount = "" + masterProductList.get(0).get("discount_amount");

                            try {
                                // This is built once per successful load. For id 42 it becomes
                                // "action=payment&productid=42", and the web payment route later
                                // appends the phone number and campaign.
                                paymentQuery = "action=" + URLEncoder.encode("payment", "UTF-8")
                                     + "&productid=" + URLEncoder.encode("" + masterProductList.get(0).get("id"), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            titleView.setText(title);
                            // Returning true consumes long presses, so the WebView's own
                            // long-press handling does not run.
                            webView.setOnLongClickListener(v -> true);

                            webView.getSettings().setJavaScriptEnabled(true);
                            // The description is inserted as raw HTML into a page that declares a
                            // font-face loaded from the app's assets folder. Any markup inside the
                            // description is rendered as-is, and JavaScript is enabled above.
                            String html = "<!DOCTYPE html> <html><head><style>  table { <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style> </head> <body><br>" + description + "</body></html>";

                            // description is built with "" + value and so is never null. Both
                            // branches load the same page with an empty base URL.
                            if (description != null) {
                                webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
                            } else {
                                webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
                            }

                            // Each page start replaces the shared progress dialog held by
                            // QuadeVikUtils, and each page finish dismisses it. Exceptions from
                            // either step are ignored, so a missing dialog does not interrupt the
                            // page.
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    try {
                                        QuadeVikUtils.progressDialog.dismiss();
                                    } catch (Exception e) {
                                    }
                                    super.onPageFinished(view, url);
                                }

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    try {
                                        // Any dialog already held is dismissed first, so this
                                        // screen leaves at most one of its loading dialogs on
                                        // screen.
                                        if (QuadeVikUtils.progressDialog != null) QuadeVikUtils.progressDialog.dismiss();
                                        QuadeVikUtils.createProgressDialog(WebDetailsSingle.this,
                                                getResources().getString(StringIds.load),
                                                Boolean.TRUE).show();
                                    } catch (Exception e) {
                                    }
                                    super.onPageStarted(view, url, favicon);
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Links to either of the two store sites load inside this
                                    // WebView, and any other link is passed to
                                    // QuadeVikUtils.openUrl. Returning true in both cases tells
                                    // WebView not to load the URL itself.
                                    if (url.contains("https://mobile-site.example/") || url.contains("https://shop-site.example/")) {
                                        view.loadUrl(url);
                                    } else {
                                        try {
                                            QuadeVikUtils.openUrl(WebDetailsSingle.this, url);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                }
                            });

                            // Purchased ids are stored as one comma-separated string. For example,
                            // "7,42" splits to ["7","42"], so id 42 is found at index 1. A
                            // purchased book, or a free one whose amount is exactly "0", gets view
                            // labels and hides the samples; anything else gets "Buy PDF" plus
                            // sample buttons. A non-empty pdfFile1 adds the second PDF or sample
                            // button.
                            if (!productId.equals("")) {
                                // This clears the purchase handoff flag that onPdfAction and
                                // onPdf2Click set to "yes" before opening MainActivity.
                                prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY", "");
                                String purchasedBook = prefs.getPrefString(WebDetailsSingle.this, "purchased_book");
                                String[] purchasedBookArray = purchasedBook.split(",");
                                List<String> purchaseList = new ArrayList<>(Arrays.asList(purchasedBookArray));
                                int indexOfProduct = purchaseList.indexOf(productId);
                                if (indexOfProduct > -1) {
                                    // pdfFile1 is built by concatenation and is never null, so the
                                    // null and empty branches give the same result. A missing key
                                    // arrives as the text "null", which falls into the two-file
                                    // branch.
                                    if (pdfFile1 == null) {
                                        actionButton.setText("View PDF");
                                        sample1Button.setVisibility(View.GONE);
                                        sample2Button.setVisibility(View.GONE);
                                    } else if (pdfFile1.equals("")) {
                                        actionButton.setText("View PDF");
                                        sample1Button.setVisibility(View.GONE);
                                        sample2Button.setVisibility(View.GONE);
                                    } else {
                                        actionButton.setText("View PDF1");
                                        pdf2Button.setText("View PDF2");
                                        pdf2Button.setVisibility(View.VISIBLE);
                                        sample1Button.setVisibility(View.GONE);
                                        sample2Button.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The amount is compared as text with exactly "0", so a value
                                    // such as "0.00" falls through to the purchase labels.
                                    if (amount.equals("0")) {
                                        if (pdfFile1 == null) {
                                            actionButton.setText("View PDF");
                                            sample1Button.setVisibility(View.GONE);
                                            sample2Button.setVisibility(View.GONE);
                                        } else if (pdfFile1.equals("")) {
                                            actionButton.setText("View PDF");
                                            sample1Button.setVisibility(View.GONE);
                                            sample2Button.setVisibility(View.GONE);
                                        } else {
                                            actionButton.setText("View PDF1");
                                            pdf2Button.setText("View PDF2");
                                            pdf2Button.setVisibility(View.VISIBLE);
                                            sample1Button.setVisibility(View.GONE);
                                            sample2Button.setVisibility(View.GONE);
                                        }
                                    } else {
                                        actionButton.setText("Buy PDF");
                                        if (pdfFile1 == null) {
                                            sample1Button.setVisibility(View.VISIBLE);
                                            sample2Button.setVisibility(View.GONE);
                                        } else if (pdfFile1.equals("")) {
                                            sample1Button.setVisibility(View.VISIBLE);
                                            sample2Button.setVisibility(View.GONE);
                                        } else {
                                            sample1Button.setVisibility(View.VISIBLE);
                                            sample2Button.setVisibility(View.VISIBLE);
                                            sample1Button.setText("View Sample1");
                                            sample2Button.setText("View Sample2");
                                        }
                                    }
                                }
                            } else {
                                // This branch is taken when the record's id text is empty. The
                                // purchase lookup is skipped and the price alone decides the
                                // labels.
                                if (amount.equals("0")) {
                                    if (pdfFile1 == null) {
                                        actionButton.setText("View PDF");
                                        sample1Button.setVisibility(View.GONE);
                                        sample2Button.setVisibility(View.GONE);
                                    } else if (pdfFile1.equals("")) {
                                        actionButton.setText("View PDF");
                                        sample1Button.setVisibility(View.GONE);
                                        sample2Button.setVisibility(View.GONE);
                                    } else {
                                        actionButton.setText("View PDF1");
                                        pdf2Button.setText("View PDF2");
                                        pdf2Button.setVisibility(View.VISIBLE);
                                        sample1Button.setVisibility(View.GONE);
                                        sample2Button.setVisibility(View.GONE);
                                    }
                                } else {
                                    actionButton.setText("Buy PDF");
                                    if (pdfFile1 == null) {
                                        sample1Button.setVisibility(View.VISIBLE);
                                        sample2Button.setVisibility(View.GONE);
                                    } else if (pdfFile1.equals("")) {
                                        sample1Button.setVisibility(View.VISIBLE);
                                        sample2Button.setVisibility(View.GONE);
                                    } else {
                                        sample1Button.setVisibility(View.VISIBLE);
                                        sample2Button.setVisibility(View.VISIBLE);
                                        sample1Button.setText("View Sample1");
                                        sample2Button.setText("View Sample2");
                                    }
                                }
                            }
                        }

                        // Both the empty-list and the filled-list outcomes reach this point, so
                        // the layouts become visible either way.
                        contentLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        // A null body hides the spinner and leaves contentLayout and bottomLayout
                        // invisible, so only the error text is shown.
                        errorText.setText("Please Try Again");
                        errorText.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                    // A transport failure is handled the same way as a null body; the cause is
                    // only printed.
                    errorText.setText("Please Try Again");
                    errorText.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    System.out.println("error===" + t.getMessage());
                }
           });
    }

    /**
     * This downloads the first sample into the sample_pdf folder under app files and opens it,
     * naming the local copy after the last path segment, so "samples/a/b.pdf" is stored as b.pdf.
     * An empty sampleFile does nothing, and being offline shows a toast instead.
     */
    private void downloadSample(View v) {
        if (QuadeVikUtils.isNetworkAvailable(this)) {
            if (sampleFile != null && !sampleFile.equals("")) {
                String[] fileNameParts = sampleFile.split("/");
                downloadFile("https://www.shop-site.example/pdf_store/admin/" + sampleFile,
                             fileNameParts[fileNameParts.length - 1],
                             "sample_pdf",
                             sampleSize);
            }
        } else {
            QuadeVikUtils.showToast(WebDetailsSingle.this,
                                    getResources().getString(StringIds.noInternet));
        }
    }

    /**
     * This works like downloadSample but for the second sample, using the sample_pdf1 folder and
     * sampleSize1, so the two samples never overwrite each other.
     */
    private void downloadSample1(View v) {
        if (QuadeVikUtils.isNetworkAvailable(this)) {
            if (sampleFile1 != null && !sampleFile1.equals("")) {
                String[] fileNameParts = sampleFile1.split("/");
                downloadFile("https://www.shop-site.example/pdf_store/admin/" + sampleFile1,
                             fileNameParts[fileNameParts.length - 1],
                             "sample_pdf1",
                             sampleSize1);
            }
        } else {
            QuadeVikUtils.showToast(WebDetailsSingle.this,
                                    getResources().getString(StringIds.noInternet));
        }
    }

    /**
     * The handler routes on the action button's current label. Both view labels download and open
     * pdfFile, naming the local copy after the second path segment ("uploads/b.pdf" gives b.pdf),
     * so pdfFile needs at least one slash. Any other label, such as "Buy PDF", starts a purchase.
     */
    private void onPdfAction(View v) {
        if (QuadeVikUtils.isNetworkAvailable(this)) {
            if (actionButton.getText().toString().equals("View PDF")) {
                downloadFile("https://www.shop-site.example/pdf_store/admin/" + pdfFile,
                             pdfFile.split("/")[1],
                             "download_pdf",
                             pdfSize);
            } else if (actionButton.getText().toString().equals("View PDF1")) {
                downloadFile("https://www.shop-site.example/pdf_store/admin/" + pdfFile,
                             pdfFile.split("/")[1],
                             "download_pdf",
                             pdfSize);
            } else {
                // An empty "status" pref hands the purchase to MainActivity. The gateway address,
                // id, prices and title go under the PDR_STORE_BUY_* keys and PDR_STORE_BUY is set
                // to "yes"; loadProduct and onResume clear that flag again when this screen next
                // shows a product.
                if (prefs.getPrefString(WebDetailsSingle.this, "status").equals("")) {
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_url", "https://shop-site.example/pdf_store/paytm/pgRedirect_app.php");
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_product_id", productId);
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY", "yes");
                    prefs.putPrefString(WebDetailsSingle.this, "view_pdf", "yes");
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_amount", "" + amount);
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_dis_amount", "" + discountAmount);
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_title", "" + title);
                    startActivity(new Intent(WebDetailsSingle.this, MainActivity.class));
                } else {
                    // Otherwise a full-screen translucent payment sheet is built. Its selection
                    // state lives in one-element arrays because the anonymous listeners can only
                    // capture effectively final locals, yet must update the selection.
                    paymentDialog = new Dialog(WebDetailsSingle.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    paymentDialog.setContentView(LayoutIds.paymentSheet);

                    // previousOption and previousIcon remember the last tapped row so the next tap
                    // can reset it. Tapping row A first finds previous null, so A just becomes
                    // previous and is highlighted. Tapping row B then greys A, clears A's
                    // animation, resets A's icon and makes B the previous row.
                    final View[] previousOption = {null};
                    final View[] currentOption = {null};
                    final ImageView[] previousIcon = {null};
                    final ImageView[] currentIcon = {null};

                    ImageView closeButton = paymentDialog.findViewById(IdRes.closeButton);
                    LinearLayout gpayOption = paymentDialog.findViewById(IdRes.gpayOption);
                    LinearLayout phonePeOption = paymentDialog.findViewById(IdRes.phonePeOption);
                    LinearLayout option3 = paymentDialog.findViewById(IdRes.option3);
                    LinearLayout option4 = paymentDialog.findViewById(IdRes.option4);
                    LinearLayout otherOption = paymentDialog.findViewById(IdRes.otherOption);

                    ImageView icon1 = paymentDialog.findViewById(IdRes.gpayIcon);
                    ImageView icon2 = paymentDialog.findViewById(IdRes.phonePeIcon);
                    ImageView icon3 = paymentDialog.findViewById(IdRes.icon3);
                    ImageView icon4 = paymentDialog.findViewById(IdRes.icon4);
                    ImageView otherIcon = paymentDialog.findViewById(IdRes.otherIcon);

                    TextView amountTextView = paymentDialog.findViewById(IdRes.amountText);
                    final TextView payButton = paymentDialog.findViewById(IdRes.payButton);

                    // Both labels show discountAmount, the same value that launchUpi requests as
                    // the amount and that onActivityResult reports as TXNAMOUNT.
                    amountTextView.setText("\u20B9 " + discountAmount);
                    payButton.setText("PAY \u20B9 " + discountAmount);

                    AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1);

                    // The rows for two specific UPI apps are hidden when their package is not
                    // installed. The other rows are not checked here.
                    if (!QuadeVikUtils.isPackageInstalled("com.google.android.apps.nbu.paisa.user", WebDetailsSingle.this)) {
                        gpayOption.setVisibility(View.GONE);
                    }

                    if (!QuadeVikUtils.isPackageInstalled("com.phonepe.app", WebDetailsSingle.this)) {
                        phonePeOption.setVisibility(View.GONE);
                    }

                    // This is the shared listener for the first row. Each row's listener differs
                    // only in the icon it fills, and the tapped row's tag later decides the
                    // payment route in onPaymentMethodSelected.
                    final View.OnClickListener optionListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            // The icon is fixed per listener rather than taken from v, so tapping
                            // the first row always fills icon1.
                            currentIcon[0] = icon1;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            // The chosen row is highlighted and zoomed, and the pay button gets a
                            // click animation to draw attention to it.
                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    };

                    gpayOption.setOnClickListener(optionListener);

                    // This uses the same selection logic as the first row, filling icon2.
                    phonePeOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = icon2;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    });

                    // This uses the same selection logic, filling icon3.
                    option3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = icon3;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    });

                    // This uses the same selection logic, filling icon4.
                    option4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = icon4;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    });

                    // This uses the same selection logic, filling otherIcon; it is the row whose
                    // tag can lead to the chooser or the web route.
                    otherOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = otherIcon;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    });

                    // Both buttons act on the sheet just built. Pay reads currentOption, which
                    // stays null until a row is tapped, so an early press only shows the selection
                    // toast.
                    closeButton.setOnClickListener(view -> dismissDialog(view));
                    payButton.setOnClickListener(view -> onPaymentMethodSelected(currentOption, view));

                    paymentDialog.show();
                }
            }
        } else {
            QuadeVikUtils.showToast(WebDetailsSingle.this,
                                    getResources().getString(StringIds.noInternet));
        }
    }

    /**
     * This is the second-file counterpart of onPdfAction: "View PDF2" downloads pdfFile1 into
     * download_pdf1 with pdfSize1. In this class pdf2Button is only made visible together with
     * that label; any other label runs the same purchase paths as onPdfAction.
     */
    private void onPdf2Click(View v) {
        if (QuadeVikUtils.isNetworkAvailable(this)) {
            if (pdf2Button.getText().toString().equals("View PDF2")) {
                downloadFile("https://www.shop-site.example/pdf_store/admin/" + pdfFile1,
                             pdfFile1.split("/")[1],
                             "download_pdf1",
                             pdfSize1);
            } else {
                if (prefs.getPrefString(WebDetailsSingle.this, "status").equals("")) {
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_url", "https://shop-site.example/pdf_store/paytm/pgRedirect_app.php");
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_product_id", productId);
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY", "yes");
                    prefs.putPrefString(WebDetailsSingle.this, "view_pdf", "yes");
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_amount", "" + amount);
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_dis_amount", "" + discountAmount);
                    prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY_title", "" + title);
                    startActivity(new Intent(WebDetailsSingle.this, MainActivity.class));
                } else {
                    // This builds the same sheet as onPdfAction, wired to dismissPaymentDialog and
                    // onPaymentMethodPicked, which behave like their counterparts.
                    paymentDialog = new Dialog(WebDetailsSingle.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    paymentDialog.setContentView(LayoutIds.paymentSheet);

                    final View[] previousOption = {null};
                    final View[] currentOption = {null};
                    final ImageView[] previousIcon = {null};
                    final ImageView[] currentIcon = {null};

                    ImageView closeButton = paymentDialog.findViewById(IdRes.closeButton);
                    LinearLayout gpayOption = paymentDialog.findViewById(IdRes.gpayOption);
                    LinearLayout phonePeOption = paymentDialog.findViewById(IdRes.phonePeOption);
                    LinearLayout option3 = paymentDialog.findViewById(IdRes.option3);
                    LinearLayout option4 = paymentDialog.findViewById(IdRes.option4);
                    LinearLayout otherOption = paymentDialog.findViewById(IdRes.otherOption);

                    ImageView icon1 = paymentDialog.findViewById(IdRes.gpayIcon);
                    ImageView icon2 = paymentDialog.findViewById(IdRes.phonePeIcon);
                    ImageView icon3 = paymentDialog.findViewById(IdRes.icon3);
                    ImageView icon4 = paymentDialog.findViewById(IdRes.icon4);
                    ImageView otherIcon = paymentDialog.findViewById(IdRes.otherIcon);

                    TextView amountTextView = paymentDialog.findViewById(IdRes.amountText);
                    final TextView payButton = paymentDialog.findViewById(IdRes.payButton);

                    amountTextView.setText("\u20B9 " + discountAmount);
                    payButton.setText("PAY \u20B9 " + discountAmount);

                    if (!QuadeVikUtils.isPackageInstalled("com.google.android.apps.nbu.paisa.user", WebDetailsSingle.this)) {
                        gpayOption.setVisibility(View.GONE);
                    }

                    if (!QuadeVikUtils.isPackageInstalled("com.phonepe.app", WebDetailsSingle.this)) {
                        phonePeOption.setVisibility(View.GONE);
                    }

                    // This is the first-row listener for this sheet, with the same
                    // previous/current handling and icon1.
                    final View.OnClickListener optionListener2 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = icon1;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    };
                    // Only the first row uses a named listener; the rows below each get their own
                    // anonymous copy.
                    gpayOption.setOnClickListener(optionListener2);

                    phonePeOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = icon2;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    });

                    option3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = icon3;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    });

                    option4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = icon4;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    });

                    otherOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentOption[0] = v;
                            if (previousOption[0] != null) {
                                previousOption[0].setBackground(getResources().getDrawable(DrawableIds.greyColor));
                                previousOption[0].clearAnimation();
                                previousOption[0] = currentOption[0];
                            } else {
                                previousOption[0] = currentOption[0];
                            }

                            currentIcon[0] = otherIcon;
                            if (previousIcon[0] != null) {
                                previousIcon[0].setImageResource(DrawableIds.radioNormal);
                                previousIcon[0] = currentIcon[0];
                            } else {
                                previousIcon[0] = currentIcon[0];
                            }

                            currentOption[0].setBackground(getResources().getDrawable(DrawableIds.selectedBackground));
                            currentIcon[0].setImageResource(DrawableIds.radioFill);
                            currentOption[0].startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationZoomout));
                            payButton.startAnimation(AnimationUtils.loadAnimation(WebDetailsSingle.this, AnimIds.animationClick1));
                        }
                    });

                    // The close button dismisses this sheet through paymentDialog, and the pay
                    // button reads this sheet's own currentOption array.
                    closeButton.setOnClickListener(view -> dismissPaymentDialog(view));
                    payButton.setOnClickListener(view -> onPaymentMethodPicked(currentOption, view));

                    paymentDialog.show();
                }
            }
        } else {
            QuadeVikUtils.showToast(WebDetailsSingle.this,
                                    getResources().getString(StringIds.noInternet));
        }
    }

    /**
     * This opens Payment_Webview with the gateway redirect address as "url", the form query as
     * "post" and the id as "product_id". No result is awaited here; onResume refreshes the buttons
     * when the user comes back.
     */
    public void openPaymentWebview(String query, String productId) {
        Intent intent = new Intent(WebDetailsSingle.this, Payment_Webview.class);
        intent.putExtra("url", "https://shop-site.example/pdf_store/paytm/pgRedirect_app.php");
        intent.putExtra("post", "" + query);
        intent.putExtra("product_id", "" + productId);
        startActivity(intent);
    }

    /**
     * A worker thread asks the server for an order; back on the main thread, ORDER_ID and last_id
     * are read from the first object of the JSON array reply and the UPI app is launched. For
     * example, the reply [{"ORDER_ID":"A1","last_id":"9"}] sets orderId to "A1" and lastId to "9".
     * An empty or non-JSON reply throws JSONException, so no app launches and only the dialog is
     * closed.
     */
    public void startGpayPayment(final String packageName) {
        final String[] result = {""};
        QuadeVikUtils.createProgressDialog(WebDetailsSingle.this,
                getResources().getString(StringIds.load),
                Boolean.FALSE).show();

        // This method is called from the pay button's click handler, so the handler binds to the
        // main looper. runOnUiThread then runs its block immediately.
        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                WebDetailsSingle.this.runOnUiThread(() -> {
                    System.out.println("onPostExecute");
                    if (result[0] != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(result[0]);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            orderId = jsonObject.getString("ORDER_ID");
                            lastId = jsonObject.getString("last_id");
                            launchUpi(packageName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        QuadeVikUtils.progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        };

        // The post runs off the main thread. Any exception is swallowed, leaving result[0] as "",
        // and the empty message is still sent so the dialog gets dismissed.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    HttpPoster httpPoster = new HttpPoster();
                    ArrayList<HashMap<String, String>> extraHashMap = new ArrayList<>();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("action", "payment");
                    hashMap.put("campaign", campaign);
                    hashMap.put("productid", "" + productId);
                    // The phone number comes from the "mobile_no" pref, turned into text even when
                    // absent.
                    hashMap.put("phonenumber", "" + prefs.getPrefString(WebDetailsSingle.this, "mobile_no"));
                    extraHashMap.add(hashMap);
                    result[0] = httpPoster.post("https://www.shop-site.example/pdf_store/paytm/pgRedirect_gpay.php", extraHashMap);
                    System.out.println("feedback_update_thread ends " + result[0]);
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * This handles only request 1000, the UPI launch from launchUpi, and only when a result intent
     * came back. SUCCESS, or FAILURE/FAILED in any case, each report the transaction to the server
     * on a worker thread; any other status does nothing after logging.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != 1000 || data == null) {
            return;
        }

        String paymentStatus = data.getStringExtra("Status");
        final String transactionID = data.getStringExtra("txnId");
        final String orderID = data.getStringExtra("txnRef");
        final String paymentID = data.getStringExtra("responseCode");
        System.out.println("dddd onActivityResult paymentStatus--" + paymentStatus);
        System.out.println("dddd onActivityResult transactionID--" + transactionID);
        System.out.println("dddd onActivityResult orderID--" + orderID);
        System.out.println("dddd onActivityResult paymentID--" + paymentID);

        // The status is compared without regard to case, so "Success" and "SUCCESS" both take this
        // branch.
        if (paymentStatus.equalsIgnoreCase("SUCCESS")) {
            final String[] result = {""};
            QuadeVikUtils.createProgressDialog(WebDetailsSingle.this,
                    getResources().getString(StringIds.load),
                    Boolean.FALSE).show();

            final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
                @Override
                public void handleMessage(Message msg) {
                    WebDetailsSingle.this.runOnUiThread(() -> {
                        System.out.println("onPostExecute");
                        try {
                            QuadeVikUtils.progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A direct package launch in launchUpi leaves the sheet open, so it is
                        // closed here.
                        if (paymentDialog != null && paymentDialog.isShowing()) {
                            paymentDialog.dismiss();
                        }

                        // The id is appended to the comma list: "" becomes "42" and "7" becomes
                        // "7,42". A second success for the same id appends it again, and indexOf
                        // still finds the first copy.
                        if (prefs.getPrefString(WebDetailsSingle.this, "purchased_book").equals("")) {
                            prefs.putPrefString(WebDetailsSingle.this, "purchased_book", productId);
                        } else {
                            prefs.putPrefString(WebDetailsSingle.this, "purchased_book",
                                    prefs.getPrefString(WebDetailsSingle.this, "purchased_book") + "," + productId);
                        }

                        String purchasedBook = prefs.getPrefString(WebDetailsSingle.this, "purchased_book");
                        String[] purchasedBooks = purchasedBook.split(",");
                        List<String> purchasedList = new ArrayList<>(Arrays.asList(purchasedBooks));
                        int indexOfProduct = purchasedList.indexOf(productId);

                        // Just after the append the id is always found, so this only switches the
                        // buttons to the view labels.
                        if (indexOfProduct > -1) {
                            if (pdfFile1 == null) {
                                actionButton.setText("View PDF");
                                sample1Button.setVisibility(View.GONE);
                                sample2Button.setVisibility(View.GONE);
                            } else if (pdfFile1.equals("")) {
                                actionButton.setText("View PDF");
                                sample1Button.setVisibility(View.GONE);
                                sample2Button.setVisibility(View.GONE);
                            } else {
                                actionButton.setText("View PDF1");
                                pdf2Button.setText("View PDF2");
                                pdf2Button.setVisibility(View.VISIBLE);
                                sample1Button.setVisibility(View.GONE);
                                sample2Button.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };

            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        System.out.println("feedback_update_thread starts");
                        HttpPoster httpPoster = new HttpPoster();
                        ArrayList<HashMap<String, String>> extraHashMap = new ArrayList<>();
                        HashMap<String, String> hashMap = new HashMap<>();
                        // The report combines orderId and lastId from startGpayPayment, the
                        // transaction id from the UPI app, and discountAmount as the amount.
                        hashMap.put("ORDERID", "" + orderId);
                        hashMap.put("productid", "" + productId);
                        hashMap.put("last_id", "" + lastId);
                        hashMap.put("TXNID", "" + transactionID);
                        hashMap.put("TXNAMOUNT", "" + discountAmount);
                        hashMap.put("PAYMENTMODE", "UPI");
                        hashMap.put("CURRENCY", "INR");
                        hashMap.put("STATUS", "TXN_SUCCESS");
                        hashMap.put("RESPMSG", "Txn Success");
                        extraHashMap.add(hashMap);
                        result[0] = httpPoster.post("https://www.shop-site.example/pdf_store/paytm/response_gpay.php", extraHashMap);
                        System.out.println("feedback_update_thread ends");
                    } catch (Exception e) {
                    }
                    // The message is sent even when the post throws, so the dialog closes and the
                    // purchase is still recorded locally.
                    handler.sendEmptyMessage(0);
                }
            };
            thread.start();

        } else if (paymentStatus.equalsIgnoreCase("FAILURE") || paymentStatus.equalsIgnoreCase("FAILED")) {
            // On failure the same report is sent with failure values and a toast follows; the
            // purchased list is left unchanged.
            final String[] result = {""};
            QuadeVikUtils.createProgressDialog(WebDetailsSingle.this,
                    getResources().getString(StringIds.load),
                    Boolean.FALSE).show();

            final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
                @Override
                public void handleMessage(Message msg) {
                    WebDetailsSingle.this.runOnUiThread(() -> {
                        System.out.println("onPostExecute");
                        try {
                            QuadeVikUtils.progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(WebDetailsSingle.this, "Your transaction is failure... Please try again", Toast.LENGTH_SHORT).show();
                    });
                }
            };

            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        System.out.println("feedback_update_thread starts");
                        HttpPoster httpPoster = new HttpPoster();
                        ArrayList<HashMap<String, String>> extraHashMap = new ArrayList<>();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("ORDERID", "" + orderId);
                        hashMap.put("productid", "" + productId);
                        hashMap.put("last_id", "" + lastId);
                        hashMap.put("TXNID", "" + transactionID);
                        hashMap.put("TXNAMOUNT", "" + discountAmount);
                        hashMap.put("PAYMENTMODE", "UPI");
                        hashMap.put("CURRENCY", "INR");
                        hashMap.put("STATUS", "TXN_FAILURE");
                        hashMap.put("RESPMSG", "Txn Failure");
                        extraHashMap.add(hashMap);
                        result[0] = httpPoster.post("https://www.shop-site.example/pdf_store/paytm/response_gpay.php", extraHashMap);
                        System.out.println("feedback_update_thread ends");
                    } catch (Exception e) {
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            thread.start();
        }
    }

    /**
     * Back always returns to MainProductView, with closeId stored under "deeb_link_via", and
     * finishes this screen instead of popping to a previous one.
     */
    @Override
    public void onBackPressed() {
        new PrefsStore().putPrefInt(WebDetailsSingle.this, "deeb_link_via", closeId);
        startActivity(new Intent(WebDetailsSingle.this, MainProductView.class));
        finish();
    }

    /**
     * onResume recomputes the same button state as loadProduct each time the screen returns, for
     * example from Payment_Webview or MainActivity, so an id now present in purchased_book turns
     * "Buy PDF" into a view label. On the first resume after onCreate the fields are still empty,
     * so the price check settles on "Buy PDF" inside the still-hidden layouts; the response then
     * overwrites it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!productId.equals("")) {
            prefs.putPrefString(WebDetailsSingle.this, "PDR_STORE_BUY", "");
            String purchasedBook = prefs.getPrefString(WebDetailsSingle.this, "purchased_book");
            String[] purchasedBooks = purchasedBook.split(",");
            List<String> purchasedList = new ArrayList<>(Arrays.asList(purchasedBooks));
            int indexOfProduct = purchasedList.indexOf(productId);

            if (indexOfProduct > -1) {
                if (pdfFile1 == null) {
                    actionButton.setText("View PDF");
                    sample1Button.setVisibility(View.GONE);
                    sample2Button.setVisibility(View.GONE);
                } else if (pdfFile1.equals("")) {
                    actionButton.setText("View PDF");
                    sample1Button.setVisibility(View.GONE);
                    sample2Button.setVisibility(View.GONE);
                } else {
                    actionButton.setText("View PDF1");
                    pdf2Button.setText("View PDF2");
                    pdf2Button.setVisibility(View.VISIBLE);
                    sample1Button.setVisibility(View.GONE);
                    sample2Button.setVisibility(View.GONE);
                }
            } else {
                if (amount.equals("0")) {
                    if (pdfFile1 == null) {
                        actionButton.setText("View PDF");
                        sample1Button.setVisibility(View.GONE);
                        sample2Button.setVisibility(View.GONE);
                    } else if (pdfFile1.equals("")) {
                        actionButton.setText("View PDF");
                        sample1Button.setVisibility(View.GONE);
                        sample2Button.setVisibility(View.GONE);
                    } else {
                        actionButton.setText("View PDF1");
                        pdf2Button.setText("View PDF2");
                        pdf2Button.setVisibility(View.VISIBLE);
                        sample1Button.setVisibility(View.GONE);
                        sample2Button.setVisibility(View.GONE);
                    }
                } else {
                    actionButton.setText("Buy PDF");
                    if (pdfFile1 == null) {
                        sample1Button.setVisibility(View.VISIBLE);
                        sample2Button.setVisibility(View.GONE);
                    } else if (pdfFile1.equals("")) {
                        sample1Button.setVisibility(View.VISIBLE);
                        sample2Button.setVisibility(View.GONE);
                    } else {
                        sample1Button.setVisibility(View.VISIBLE);
                        sample2Button.setVisibility(View.VISIBLE);
                        sample1Button.setText("View Sample1");
                        sample2Button.setText("View Sample2");
                    }
                }
            }
        } else {
            if (amount.equals("0")) {
                if (pdfFile1 == null) {
                    actionButton.setText("View PDF");
                    sample1Button.setVisibility(View.GONE);
                    sample2Button.setVisibility(View.GONE);
                } else if (pdfFile1.equals("")) {
                    actionButton.setText("View PDF");
                    sample1Button.setVisibility(View.GONE);
                    sample2Button.setVisibility(View.GONE);
                } else {
                    actionButton.setText("View PDF1");
                    pdf2Button.setText("View PDF2");
                    pdf2Button.setVisibility(View.VISIBLE);
                    sample1Button.setVisibility(View.GONE);
                    sample2Button.setVisibility(View.GONE);
                }
            } else {
                actionButton.setText("Buy PDF");
                if (pdfFile1 == null) {
                    sample1Button.setVisibility(View.VISIBLE);
                    sample2Button.setVisibility(View.GONE);
                } else if (pdfFile1.equals("")) {
                    sample1Button.setVisibility(View.VISIBLE);
                    sample2Button.setVisibility(View.GONE);
                } else {
                    sample1Button.setVisibility(View.VISIBLE);
                    sample2Button.setVisibility(View.VISIBLE);
                    sample1Button.setText("View Sample1");
                    sample2Button.setText("View Sample2");
                }
            }
        }

        // The language stored in QuadeVikUtils.language is reapplied on every resume, after the
        // buttons are set.
        QuadeVikUtils.setLanguage(WebDetailsSingle.this, QuadeVikUtils.language);
    }

    public void launchUpi(String packageName) {
        System.out.println("pac name : " + packageName);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("upi").authority("pay")
                .appendQueryParameter("pa", "merchant@examplebank")
                .appendQueryParameter("pn", "PDF Store")
                .appendQueryParameter("tr", "" + orderId)
                .appendQueryParameter("tn", QuadeVikUtils.getUpiReferrerPath(WebDetailsSingle.this) + title)
                .appendQueryParameter("am", "" + discountAmount)
                .appendQueryParameter("cu", "INR");
        final Uri uri = builder.build();
        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);

        // The tag "other_upi" shows a system chooser among the apps that handle the link, and
        // dismisses the sheet only when one exists. Any other tag is treated as a package name and
        // launched directly, leaving the sheet for onActivityResult to close.
        if (packageName.equals("other_upi")) {
            Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");
            if (null != chooser.resolveActivity(getPackageManager())) {
                startActivityForResult(chooser, 1000);
                if (paymentDialog != null && paymentDialog.isShowing()) {
                    paymentDialog.dismiss();
                }
            } else {
                Toast.makeText(WebDetailsSingle.this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                upiPayIntent.setPackage(packageName);
                startActivityForResult(upiPayIntent, 1000);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(WebDetailsSingle.this, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This is the close button of the sheet built in onPdfAction.
     */
    private void dismissDialog(View v) {
        paymentDialog.dismiss();
    }

    /**
     * This is the pay handler for the first sheet, and the tapped row's tag decides the route.
     * "other_payment" appends the encoded mobile_no and the campaign, so
     * "action=payment&productid=42" becomes "...&phonenumber=N&campaign=spring"; it then opens the
     * web payment screen and closes the sheet. Any other tag goes to startGpayPayment as a package
     * name or "other_upi", and no selected row gives a toast.
     */
    private void onPaymentMethodSelected(View[] currentOption, View v) {
        if (currentOption[0] != null) {
            // Every selectable row needs a tag in the layout, because it is read through toString.
            if (currentOption[0].getTag().toString().equals("other_payment")) {
                if (QuadeVikUtils.isNetworkAvailable(WebDetailsSingle.this)) {
                    try {
                        paymentQuery = paymentQuery + "&phonenumber="
                                + URLEncoder.encode("" + prefs.getPrefString(WebDetailsSingle.this, "mobile_no"), "UTF-8")
                                + "&campaign=" + campaign;
                    } catch (Exception e) {
                    }
                    openPaymentWebview(paymentQuery, productId);
                    paymentDialog.dismiss();
                } else {
                    Toast.makeText(WebDetailsSingle.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (QuadeVikUtils.isNetworkAvailable(WebDetailsSingle.this)) {
                    // Network is checked before the order request, so an offline tap never reaches
                    // startGpayPayment.
                    startGpayPayment("" + currentOption[0].getTag().toString());
                } else {
                    Toast.makeText(WebDetailsSingle.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(WebDetailsSingle.this, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This is the close button of the sheet built in onPdf2Click.
     */
    private void dismissPaymentDialog(View v) {
        paymentDialog.dismiss();
    }

    /**
     * This is the pay handler for the second sheet, with the same routing and messages as
     * onPaymentMethodSelected.
     */
    private void onPaymentMethodPicked(View[] currentOption, View v) {
        if (currentOption[0] != null) {
            if (currentOption[0].getTag().toString().equals("other_payment")) {
                if (QuadeVikUtils.isNetworkAvailable(WebDetailsSingle.this)) {
                    try {
                        paymentQuery = paymentQuery + "&phonenumber="
                                + URLEncoder.encode("" + prefs.getPrefString(WebDetailsSingle.this, "mobile_no"), "UTF-8")
                                + "&campaign=" + campaign;
                    } catch (Exception e) {
                    }
                    openPaymentWebview(paymentQuery, productId);
                    paymentDialog.dismiss();
                } else {
                    Toast.makeText(WebDetailsSingle.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (QuadeVikUtils.isNetworkAvailable(WebDetailsSingle.this)) {
                    startGpayPayment("" + currentOption[0].getTag().toString());
                } else {
                    Toast.makeText(WebDetailsSingle.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(WebDetailsSingle.this, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * downloadFile shows a non-cancelable progress dialog and fetches the file on a worker thread
     * into getFilesDir()/folderName/fileName. Back on the main thread it opens the file as
     * application/pdf through FileProvider, granting read access. An existing file whose length
     * matches size is opened without downloading; any exception in the worker clears the path, so
     * the user sees the error toast.
     */
    public void downloadFile(String fileUrl, String fileName, String folderName, String size) {
        ProgressDialog pd = new ProgressDialog(WebDetailsSingle.this);
        pd.setMessage(getResources().getString(StringIds.load));
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        final String[] filePath = {""};
        // Callers run on the main thread, so this handler and the dialog dismissal run there.
        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                WebDetailsSingle.this.runOnUiThread(() -> {
                    System.out.println("onPostExecute");
                    if (!filePath[0].equals("")) {
                        // The authority passed is the package name, so the FileProvider entry in
                        // the manifest must use that authority and cover the app files directory.
                        Uri uri = FileProvider.getUriForFile(WebDetailsSingle.this,
                                "" + getPackageName(),
                                new File(filePath[0]));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/pdf");
                        // The read grant lets the viewer app open the content URI without any
                        // storage permission.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(WebDetailsSingle.this,
                                    "" + getResources().getString(StringIds.errorMessage),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(WebDetailsSingle.this,
                                "" + getResources().getString(StringIds.errorMessage),
                                Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                });
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    String url = fileUrl;
                    String fileName2 = fileName;
                    String folderName2 = folderName;

                    File directory = getFilesDir();
                    File dirFolder = new File(directory, folderName2);
                    // mkdir returns false when the folder already exists; that result is ignored,
                    // since the folder is then usable.
                    dirFolder.mkdir();

                    File file = new File(dirFolder, fileName2);
                    // The path is set before the download, so the handler opens it unless an
                    // exception below resets it to "".
                    filePath[0] = file.toString();

                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        FileDownloader.downloadFile(url, file);
                    } else {
                        // size arrives as text such as "1048576" or "1048576.0", and both parse to
                        // 1048576 for comparison with the byte length. The text "null" or "" makes
                        // Float.valueOf throw, which lands in the outer catch and ends in the
                        // error toast.
                        if (file.length() == (int) Float.valueOf(size).floatValue()) {
                            // Already downloaded with the expected size
                        } else {
                            // A size mismatch downloads again into the same file. createNewFile
                            // does nothing when the file already exists.
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            FileDownloader.downloadFile(url, file);
                        }
                    }
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                    filePath[0] = "";
                }
                // The message is sent on both success and failure, so the progress dialog is
                // always dismissed by the handler.
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }
}
