package com.brinoria.pdf_store;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.quadevik.FileDownloader;
import app.quadevik.AnimIds;
import app.quadevik.DrawableIds;
import app.quadevik.IdRes;
import app.quadevik.LayoutIds;
import app.quadevik.StringIds;
import app.quadevik.HttpPoster;
import app.quadevik.PrefsStore;
import app.quadevik.QuadeVikUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebDetails extends AppCompatActivity {
    /**
     * Views looked up in onCreate; book_view and book_view_2 double as state, because their
     * caption text decides what a click does.
     */
    WebView web_view;
    TextView book_sample_1, book_sample_2, book_view, book_view_2, book_title;

    /**
     * HTML fragment from the "details" extra; onCreate wraps it in a page body before loading it.
     */
    String det = "";
    /**
     * POST body handed to the payment web screen; the pay handlers append the phone number and
     * campaign to this field before opening it.
     */
    String post_det = "";
    /**
     * Full URLs of the two samples; the text after the last '/' becomes the local file name.
     */
    String sample1 = "";
    String sample2 = "";
    /**
     * Identifier matched against the entries of the "purchased_book" preference and sent with
     * every payment request.
     */
    String product_id = "";
    String tit = "";
    /**
     * Server-relative paths of the full PDFs, appended to the admin base URL; the second
     * '/'-separated segment becomes the local file name. An empty or null filename1 means the book
     * has a single file.
     */
    String filename = "";
    String filename1 = "";
    /**
     * amount equal to "0" makes the book free in onResume; discount_amount is the price shown in
     * the dialog and charged through UPI.
     */
    String amount = "";
    String discount_amount = "";
    /**
     * Expected byte counts as numeric strings, parsed as floats in downloadPdf to decide whether a
     * cached copy must be fetched again.
     */
    String filename_size = "";
    String spdf_filename_size = "";
    String filename1_size = "";
    String spdf_filename1_size = "";

    PrefsStore prefs = new PrefsStore();

    /**
     * Filled from the server reply in startGpayPayment, then used as the UPI transaction reference
     * and echoed back when the result is posted.
     */
    String ORDER_ID = "";
    String last_id = "";
    /**
     * The payment dialog currently built; each press of a buy button replaces it, and the close,
     * pay and result paths all dismiss whichever one it holds.
     */
    Dialog gpay_dialog = null;
    /**
     * Reads the book details from the intent extras, loads the description page and wires the four
     * buttons. When the extras Bundle exists but lacks a key, getString returns null and
     * overwrites that field's "" default.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_web_details);

        web_view = findViewById(IdRes.web_view);
        book_sample_1 = findViewById(IdRes.book_sample_1);
        book_sample_2 = findViewById(IdRes.book_sample_2);
        book_view_2 = findViewById(IdRes.book_view_2);
        book_view = findViewById(IdRes.book_view);
        book_title = findViewById(IdRes.book_title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            det = extras.getString("details");
            post_det = extras.getString("postdetails");
            sample1 = extras.getString("sample1");
            sample2 = extras.getString("sample2");
            product_id = extras.getString("product_id");
            tit = extras.getString("title");
            filename = extras.getString("filename");
            filename1 = extras.getString("filename1");
            filename_size = extras.getString("filename_size");
            spdf_filename_size = extras.getString("spdf_filename_size");
            filename1_size = extras.getString("filename1_size");
            spdf_filename1_size = extras.getString("spdf_filename1_size");
            amount = extras.getString("amount");
            discount_amount = extras.getString("discount_amount");
        }

        // The title comes straight from the "title" extra; captions for the action buttons are set
        // later in onResume.
        book_title.setText(tit);

        // Returning true marks every long press as handled, so the WebView never starts its own
        // long-press behaviour such as text selection.
        web_view.setOnLongClickListener(view -> consumeLongClick(view));
        web_view.getSettings().setJavaScriptEnabled(true);

        // The description is placed inside a body that uses a font loaded from the app's assets.
        // String concatenation turns a null det into the literal text "null".
        String html = "<!DOCTYPE html> <html><head><style>  table { <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style> </head> <body><br>" + det + "</body></html>";

        // Both branches make the same call with an empty base URL, so the page loads whether det
        // is null or not.
        if (det != null) {
            web_view.loadDataWithBaseURL("", html, "text/html", "utf-8", null);

        } else {
            web_view.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
        }

        // onPageStarted and onPageFinished share QuadeVikUtils.progressDialog: a spinner is shown
        // as each page starts and dismissed as it finishes.
        web_view.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {

                // Exceptions are swallowed so a dialog that is null or already gone cannot crash
                // page loading.
                try {
                    QuadeVikUtils.progressDialog.dismiss();
                } catch (Exception e) {

                }

                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                try {
                    // Any earlier spinner is dismissed before a new one is created, so repeated
                    // page starts do not stack dialogs.
                    if (QuadeVikUtils.progressDialog != null) QuadeVikUtils.progressDialog.dismiss();
                    QuadeVikUtils.createProgressDialog(WebDetails.this, getResources().getString(StringIds.please_wait), true).show();
                } catch (Exception e) {

                }


                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links containing either of the two store prefixes stay inside this WebView; all
                // others go to QuadeVikUtils.openUrl. Returning true in both cases stops the
                // WebView from navigating on its own.
                if (url.contains("https://apps.example/") || url.contains("https://bookstore.example/")) {
                    view.loadUrl(url);
                } else {
                    try {

                        QuadeVikUtils.openUrl(WebDetails.this, url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return true;
            }

            // Load errors are ignored; the page simply stays as it is.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        // Each button delegates to its own method; the sample buttons only download, while the two
        // view buttons also cover buying.
        book_sample_1.setOnClickListener(view -> {

            downloadSample1(view);
        });

        book_sample_2.setOnClickListener(view -> {

            downloadSample2(view);
        });
        book_view.setOnClickListener(view -> {

            handleMainAction(view);
        });
        book_view_2.setOnClickListener(view -> {

            handleSecondaryAction(view);
        });
    }
    /**
     * Downloads the first sample into the "sample_pdf" folder and opens it. Example: sample1
     * ".../samples/intro.pdf" splits on '/' and keeps "intro.pdf". Without a network a toast
     * appears, and a null or empty sample1 does nothing.
     */
    private void downloadSample1(View view) {
        if (!QuadeVikUtils.isNetworkAvailable(WebDetails.this)) {
            QuadeVikUtils.showToast(WebDetails.this, getResources().getString(StringIds.no_internet));
            return;
        }
        if (sample1 != null && !sample1.equals("")) {
            String[] parts = sample1.split("/");
            downloadPdf(sample1, parts[parts.length - 1], "sample_pdf", spdf_filename_size);
        }
    }

    /**
     * Same as downloadSample1 but for the second sample, stored in the separate "sample_pdf1"
     * folder with its own expected size, so equally named files of the two samples do not
     * overwrite each other.
     */
    private void downloadSample2(View view) {
        if (!QuadeVikUtils.isNetworkAvailable(WebDetails.this)) {
            QuadeVikUtils.showToast(WebDetails.this, getResources().getString(StringIds.no_internet));
            return;
        }
        if (sample2 != null && !sample2.equals("")) {
            String[] parts = sample2.split("/");
            downloadPdf(sample2, parts[parts.length - 1], "sample_pdf1", spdf_filename1_size);
        }
    }

    /**
     * Chooses between opening the main PDF and buying, using the caption onResume gave book_view.
     * Only "View PDF" and "View PDF1" open a file; any other caption, such as "Buy PDF", falls
     * into the purchase branches.
     */
    private void handleMainAction(View view) {
        if (!QuadeVikUtils.isNetworkAvailable(WebDetails.this)) {
            QuadeVikUtils.showToast(WebDetails.this, getResources().getString(StringIds.no_internet));
            return;
        }
        if (book_view.getText().toString().equals("View PDF")) {
            String filnamefull = filename;
            // parts[1] is the second path segment: "pdfs/book.pdf" gives "book.pdf". The full
            // relative path is still used in the download URL, and the file is cached in
            // "download_pdf".
            String[] parts = filename.split("/");
            downloadPdf("https://www.bookstore.example/pdf_store/admin/" + filnamefull, parts[1], "download_pdf", filename_size);
        } else if (book_view.getText().toString().equals("View PDF1")) {
            String filnamefull = filename;
            String[] parts = filename.split("/");
            downloadPdf("https://www.bookstore.example/pdf_store/admin/" + filnamefull, parts[1], "download_pdf", filename_size);
        } else if (prefs.getPrefString(WebDetails.this, "status").equals("")) {

            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_url", "https://bookstore.example/pdf_store/paytm/pgRedirect_app.php");
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_product_id", product_id);
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY", "yes");
            prefs.putPrefString(WebDetails.this, "view_pdf", "yes");
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_amount", amount + "");
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_dis_amount", discount_amount + "");
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_title", tit + "");
            Intent a = new Intent(WebDetails.this, MainActivity.class);
            startActivity(a);
        } else {
            // Otherwise a full-screen translucent payment dialog is built; it is stored in
            // gpay_dialog so the close, pay and result code can dismiss it.
            gpay_dialog = new Dialog(WebDetails.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            gpay_dialog.setContentView(LayoutIds.payment_dialog);

            // One-element arrays let the anonymous listeners below change shared selection state.
            // gdd holds the row just tapped and gdd1 the row highlighted before it; ph and ph1 do
            // the same for the tick images. The pay button reads gdd[0].
            final View[] gdd = {null};
            final View[] gdd1 = {null};
            final ImageView[] ph = {null};
            final ImageView[] ph1 = {null};

            android.widget.ImageView close = gpay_dialog.findViewById(IdRes.close);
            android.widget.LinearLayout linear_phonepe = gpay_dialog.findViewById(IdRes.linear_phonepe);
            android.widget.LinearLayout linear_gpay = gpay_dialog.findViewById(IdRes.linear_gpay);
            android.widget.LinearLayout linear_paytm = gpay_dialog.findViewById(IdRes.linear_paytm);
            android.widget.LinearLayout linear_bhim = gpay_dialog.findViewById(IdRes.linear_bhim);
            android.widget.LinearLayout linear_credit_debit = gpay_dialog.findViewById(IdRes.linear_credit_debit);
            android.widget.ImageView phonepe_tick = gpay_dialog.findViewById(IdRes.phonepe_tick);
            android.widget.ImageView paytm_tick = gpay_dialog.findViewById(IdRes.paytm_tick);
            android.widget.ImageView gpay_tick = gpay_dialog.findViewById(IdRes.gpay_tick);
            android.widget.ImageView bhim_tick = gpay_dialog.findViewById(IdRes.bhim_tick);
            android.widget.ImageView credit_debit_tick = gpay_dialog.findViewById(IdRes.credit_debit_tick);

            TextView amount_text = gpay_dialog.findViewById(IdRes.amount_text);
            TextView pay_btn = gpay_dialog.findViewById(IdRes.pay_btn);

            // Both the amount label and the pay button show discount_amount, the same value later
            // sent as the UPI amount.
            amount_text.setText("₹ " + discount_amount);
            pay_btn.setText("PAY ₹ " + discount_amount);

            // Two of the rows are hidden when QuadeVikUtils.isPackageInstalled reports that their
            // app package is missing, so they cannot be chosen.
            if (!QuadeVikUtils.isPackageInstalled("com.google.android.apps.nbu.paisa.user", this)) {
                linear_gpay.setVisibility(View.GONE);
            }
            if (!QuadeVikUtils.isPackageInstalled("com.phonepe.app", this)) {
                linear_phonepe.setVisibility(View.GONE);
            }

            // Each option highlights itself and its tick and resets the previously chosen one
            linear_gpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    // On the first tap there is no earlier row to reset. After that, the earlier
                    // row loses its highlight and animation before this row becomes the remembered
                    // one. Tapping the same row again resets it and then highlights it once more.
                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = gpay_tick;

                    // The earlier tick is switched back to the unselected image, so at most one
                    // tick shows as selected at a time.
                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    // The new row and tick are highlighted and animated, and the pay button
                    // animates to draw attention to the next step.
                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });

            linear_phonepe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = phonepe_tick;

                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });

            linear_paytm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = paytm_tick;

                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });

            linear_bhim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = bhim_tick;

                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });

            linear_credit_debit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = credit_debit_tick;

                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });
            // Closing only dismisses the dialog; any selection made in it is lost, because the
            // next buy press builds a new dialog with fresh arrays.
            close.setOnClickListener(v -> closePayDialog(v));

            // The pay handler receives the gdd array itself rather than its current element, so it
            // sees whichever row was tapped last.
            pay_btn.setOnClickListener(v -> selectPaymentMethod(gdd, v));


            gpay_dialog.show();
        }
    }

    /**
     * Counterpart of handleMainAction for the second file: the caption "View PDF2" opens
     * filename1, and any other caption leads to the same purchase branches. This dialog is wired
     * to the Alt close and pay handlers.
     */
    private void handleSecondaryAction(View view) {
        if (!QuadeVikUtils.isNetworkAvailable(WebDetails.this)) {
            QuadeVikUtils.showToast(WebDetails.this, getResources().getString(StringIds.no_internet));
            return;
        }
        if (book_view_2.getText().toString().equals("View PDF2")) {
            String filnamefull = filename1;
            // As with the first file, the second path segment of filename1 names the local copy,
            // here cached in "download_pdf1" and checked against filename1_size.
            String[] parts = filename1.split("/");
            downloadPdf("https://www.bookstore.example/pdf_store/admin/" + filnamefull, parts[1], "download_pdf1", filename1_size);
        } else if (prefs.getPrefString(WebDetails.this, "status").equals("")) {

            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_url", "https://bookstore.example/pdf_store/paytm/pgRedirect_app.php");
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_product_id", product_id);
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY", "yes");
            prefs.putPrefString(WebDetails.this, "view_pdf", "yes");
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_amount", amount + "");
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_dis_amount", discount_amount + "");
            prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY_title", tit + "");
            Intent a = new Intent(WebDetails.this, MainActivity.class);
            startActivity(a);
        } else {
            // Builds the same payment dialog as handleMainAction, replacing whatever dialog
            // gpay_dialog held before.
            gpay_dialog = new Dialog(WebDetails.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            gpay_dialog.setContentView(LayoutIds.payment_dialog);

            // Fresh selection arrays for this dialog, with the same roles as in handleMainAction:
            // current row, earlier row, current tick and earlier tick.
            final View[] gdd = {null};
            final View[] gdd1 = {null};
            final ImageView[] ph = {null};
            final ImageView[] ph1 = {null};

            android.widget.ImageView close = gpay_dialog.findViewById(IdRes.close);
            android.widget.LinearLayout linear_phonepe = gpay_dialog.findViewById(IdRes.linear_phonepe);
            android.widget.LinearLayout linear_gpay = gpay_dialog.findViewById(IdRes.linear_gpay);
            android.widget.LinearLayout linear_paytm = gpay_dialog.findViewById(IdRes.linear_paytm);
            android.widget.LinearLayout linear_bhim = gpay_dialog.findViewById(IdRes.linear_bhim);
            android.widget.LinearLayout linear_credit_debit = gpay_dialog.findViewById(IdRes.linear_credit_debit);
            android.widget.ImageView phonepe_tick = gpay_dialog.findViewById(IdRes.phonepe_tick);
            android.widget.ImageView paytm_tick = gpay_dialog.findViewById(IdRes.paytm_tick);
            android.widget.ImageView gpay_tick = gpay_dialog.findViewById(IdRes.gpay_tick);
            android.widget.ImageView bhim_tick = gpay_dialog.findViewById(IdRes.bhim_tick);
            android.widget.ImageView credit_debit_tick = gpay_dialog.findViewById(IdRes.credit_debit_tick);

            TextView amount_text = gpay_dialog.findViewById(IdRes.amount_text);
            TextView pay_btn = gpay_dialog.findViewById(IdRes.pay_btn);

            amount_text.setText("₹ " + discount_amount);
            pay_btn.setText("PAY ₹ " + discount_amount);

            // Rows for apps that are not installed are hidden, as in the first dialog.
            if (!QuadeVikUtils.isPackageInstalled("com.google.android.apps.nbu.paisa.user", this)) {
                linear_gpay.setVisibility(View.GONE);
            }
            if (!QuadeVikUtils.isPackageInstalled("com.phonepe.app", this)) {
                linear_phonepe.setVisibility(View.GONE);
            }

            // Each option highlights itself and its tick and resets the previously chosen one
            linear_gpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    // The earlier row is reset before the tapped one is remembered, so only one
                    // row keeps the selected background.
                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = gpay_tick;

                    // Only one tick stays selected; the earlier one goes back to the unselected
                    // image.
                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    // Highlights the chosen row and tick and animates the pay button.
                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });

            linear_phonepe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = phonepe_tick;

                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });

            linear_paytm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = paytm_tick;

                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });

            linear_bhim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = bhim_tick;

                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });

            linear_credit_debit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gdd[0] = v;

                    if (gdd1[0] != null) {
                        gdd1[0].setBackground(getResources().getDrawable(DrawableIds.payment_unselected_bg));
                        gdd1[0].clearAnimation();
                        gdd1[0] = gdd[0];
                    } else {
                        gdd1[0] = gdd[0];
                    }

                    ph[0] = credit_debit_tick;

                    if (ph1[0] != null) {
                        ph1[0].setImageResource(DrawableIds.tick_unselected);
                        ph1[0] = ph[0];
                    } else {
                        ph1[0] = ph[0];
                    }

                    gdd[0].setBackground(getResources().getDrawable(DrawableIds.payment_selected_bg));
                    ph[0].setImageResource(DrawableIds.tick_selected);
                    gdd[0].startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.selected_anim));
                    pay_btn.startAnimation(AnimationUtils.loadAnimation(WebDetails.this, AnimIds.pay_button_anim));
                }
            });
            // Close and pay behave exactly as in the dialog built by handleMainAction.
            close.setOnClickListener(v -> closePayDialogAlt(v));

            pay_btn.setOnClickListener(v -> selectPaymentMethodAlt(gdd, v));


            gpay_dialog.show();
        }
    }

    /**
     * Runs on every return to this screen, including after MainActivity or a payment screen, and
     * recomputes the button captions and sample visibility from preferences and the extras.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Clears the flag set by the purchase path, so it is only set while MainActivity handles
        // that purchase.
        prefs.putPrefString(WebDetails.this, "PDR_STORE_BUY", "");
        String str = prefs.getPrefString(WebDetails.this, "purchased_book");
        // The purchase list is matched entry by entry. For "12,7", product "7" is found at index
        // 1, while product "1" is not found because indexOf compares whole strings.
        String a[] = str.split(",");
        List<String> lstArray = new ArrayList<>(Arrays.asList(a));
        int posi = lstArray.indexOf(product_id);
        if (posi > -1) {

            // Null and empty filename1 both mean one file: a single "View PDF" caption and no
            // samples. A non-empty filename1 gives "View PDF1" and "View PDF2" with the second
            // button shown.
            if (filename1 == null) {
                book_view.setText("View PDF");
                book_sample_1.setVisibility(View.GONE);
                book_sample_2.setVisibility(View.GONE);

            } else if (filename1.equals("")) {
                book_view.setText("View PDF");
                book_sample_1.setVisibility(View.GONE);
                book_sample_2.setVisibility(View.GONE);
            } else {
                book_view.setText("View PDF1");
                book_view_2.setText("View PDF2");
                book_view_2.setVisibility(View.VISIBLE);
                book_sample_1.setVisibility(View.GONE);
                book_sample_2.setVisibility(View.GONE);
            }

        } else if (amount.equals("0")) {

            if (filename1 == null) {
                book_view.setText("View PDF");
                book_sample_1.setVisibility(View.GONE);
                book_sample_2.setVisibility(View.GONE);

            } else if (filename1.equals("")) {
                book_view.setText("View PDF");
                book_sample_1.setVisibility(View.GONE);
                book_sample_2.setVisibility(View.GONE);
            } else {
                book_view.setText("View PDF1");
                book_view_2.setText("View PDF2");
                book_view_2.setVisibility(View.VISIBLE);
                book_sample_1.setVisibility(View.GONE);
                book_sample_2.setVisibility(View.GONE);
            }
        } else {
            // Unowned paid books show "Buy PDF" plus one sample button, or two labelled sample
            // buttons when a second file exists.
            book_view.setText("Buy PDF");

            if (filename1 == null) {
                book_sample_1.setVisibility(View.VISIBLE);
                book_sample_2.setVisibility(View.GONE);

            } else if (filename1.equals("")) {
                book_sample_1.setVisibility(View.VISIBLE);
                book_sample_2.setVisibility(View.GONE);
            } else {
                book_sample_1.setVisibility(View.VISIBLE);
                book_sample_2.setVisibility(View.VISIBLE);
                book_sample_1.setText("View Sample1");
                book_sample_2.setText("View Sample2");
            }

        }

        // Reapplies the app's chosen language each time the screen resumes.
        QuadeVikUtils.setLanguage(WebDetails.this, QuadeVikUtils.language);
    }

    /**
     * Dismisses the dialog built by handleMainAction.
     */
    private void closePayDialog(View view) {
        gpay_dialog.dismiss();
    }

    /**
     * Acts on the tapped row's view tag. The tag "other_payment" sends the user to the web payment
     * screen; any other tag is treated as a UPI app package name (or "other_upi") and starts a
     * server order. With nothing tapped a toast asks for a choice. A network check guards both
     * paths.
     */
    private void selectPaymentMethod(View[] selected, View view) {
        if (selected[0] != null) {
            if (selected[0].getTag().toString().equals("other_payment")) {
                if (QuadeVikUtils.isNetworkAvailable(WebDetails.this)) {
                    try {
                        // The phone number from preferences is URL-encoded as UTF-8, while the
                        // campaign is appended as stored; if encoding throws, post_det is left
                        // unchanged and the payment screen still opens.
                        post_det += "&phonenumber=" + URLEncoder.encode("" + prefs.getPrefString(WebDetails.this, "mobile_no"), "UTF-8") + "&campaign=" + prefs.getPrefString(WebDetails.this, "campaign");
                    } catch (Exception e1) {

                    }
                    // The dialog closes only after the web payment screen has been started; on the
                    // UPI path it stays open until launchUpiPayment or the result handler
                    // dismisses it.
                    openPaymentWebview(post_det, product_id);
                    gpay_dialog.dismiss();
                } else {
                    Toast.makeText(WebDetails.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (QuadeVikUtils.isNetworkAvailable(WebDetails.this)) {
                    startGpayPayment("" + selected[0].getTag().toString());

                } else {
                    Toast.makeText(WebDetails.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            Toast.makeText(WebDetails.this, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses the dialog built by handleSecondaryAction.
     */
    private void closePayDialogAlt(View view) {
        gpay_dialog.dismiss();
    }

    /**
     * Same steps as selectPaymentMethod, wired from the dialog of the second button.
     */
    private void selectPaymentMethodAlt(View[] selected, View view) {
        if (selected[0] != null) {
            if (selected[0].getTag().toString().equals("other_payment")) {
                if (QuadeVikUtils.isNetworkAvailable(WebDetails.this)) {
                    try {
                        post_det += "&phonenumber=" + URLEncoder.encode("" + prefs.getPrefString(WebDetails.this, "mobile_no"), "UTF-8") + "&campaign=" + prefs.getPrefString(WebDetails.this, "campaign");
                    } catch (Exception e1) {

                    }
                    openPaymentWebview(post_det, product_id);
                    gpay_dialog.dismiss();
                } else {
                    Toast.makeText(WebDetails.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (QuadeVikUtils.isNetworkAvailable(WebDetails.this)) {
                    startGpayPayment("" + selected[0].getTag().toString());

                } else {
                    Toast.makeText(WebDetails.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            Toast.makeText(WebDetails.this, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens Payment_Webview with the fixed redirect URL, the POST body and the product id as
     * extras. The "" + prefix turns a null argument into the text "null" rather than a null extra.
     */
    public void openPaymentWebview(String str, String product_id) {
        Intent intent = new Intent(this, Payment_Webview.class);
        intent.putExtra("url", "https://bookstore.example/pdf_store/paytm/pgRedirect_app.php");
        intent.putExtra("post", "" + str);
        intent.putExtra("product_id", "" + product_id);
        startActivity(intent);
    }

    /**
     * Fetches a PDF into app-private storage and opens it in a PDF viewer. A non-cancelable
     * progress dialog blocks the screen, a background thread downloads, and the Handler moves back
     * to the UI thread to open the file and dismiss the dialog. A cached file whose length matches
     * fsize is reused without downloading.
     */
    public void downloadPdf(final String urls, final String filename, final String folder_name, final String fsize) {
        ProgressDialog dialog = new ProgressDialog(WebDetails.this);
        dialog.setMessage(getResources().getString(StringIds.please_wait));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Shared between the worker thread and the handler: it holds the local file path, or ""
        // after a failure, which tells the handler not to open anything.
        String results[] = {""};
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            public void handleMessage(Message msg) {
                Runnable Task = () -> {
                    System.out.println("onPostExecute");
                    if (!results[0].equals("")) {
                        // The package name is used as the FileProvider authority, and the
                        // read-grant flag lets the external viewer open a file that lives in this
                        // app's private files directory.
                        Uri uri = FileProvider.getUriForFile(WebDetails.this, "" + WebDetails.this.getPackageName(), new File(results[0]));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/pdf");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // When no app can view PDFs, startActivity throws and a toast reports
                            // that no viewer is available.
                            startActivity(intent);
                        } catch (Exception e1) {
                            Toast.makeText(WebDetails.this, "" + getResources().getString(StringIds.no_pdf_viewer), Toast.LENGTH_SHORT).show();
                        }
                    }
                    dialog.dismiss();
                };
                runOnUiThread(Task);
            }
        };
        new Thread() {
            public void run() {

                try {
                    System.out.println("feedback_update_thread starts");
                    String urlfile = urls;
                    String filenm = filename;
                    String folder = folder_name;
                    File root = getFilesDir();
                    // mkdir creates only the last folder level, which is enough because
                    // getFilesDir() already exists; it returns false harmlessly when the folder is
                    // already there.
                    File dir = new File(root, folder);
                    dir.mkdir();
                    File file = new File(dir, filenm);
                    results[0] = file.toString();
                    // A missing file is created empty and then downloaded into.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        FileDownloader.downloadFile(urlfile, file);
                    } else {
                        // Download again when the stored file does not have the expected size
                        if (file.length() != (int) Float.valueOf(fsize).floatValue()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            FileDownloader.downloadFile(urlfile, file);
                        }
                    }
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e2) {
                    // Any exception deletes the local file and clears the path, so the handler
                    // skips the viewer and only dismisses the dialog.
                    if (!results[0].equals("")) {
                        new File(results[0]).delete();
                    }
                    results[0] = "";
                }
                // Sent after both success and caught failure, so the progress dialog is dismissed
                // either way.
                handler.sendEmptyMessage(0);
            }
        }.start();


    }

    /**
     * Asks the server to create an order for this product. It posts action "payment", the campaign
     * with a "_UPI" suffix, the product id and the phone number. The reply must be a JSON array
     * whose first object holds ORDER_ID and last_id; these fill the fields and then
     * launchUpiPayment opens the chosen app. A reply that does not parse only closes the spinner.
     */
    public void startGpayPayment(String packagename) {
        String results[] = {""};
        QuadeVikUtils.createProgressDialog(WebDetails.this, getResources().getString(StringIds.please_wait), false).show();
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            public void handleMessage(Message msg) {
                Runnable Task = () -> {
                    System.out.println("onPostExecute");
                    // If the post threw, results[0] stays "" and JSONArray rejects it with a
                    // JSONException, so no payment app is launched.
                    if (results[0] != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(results[0]);

                            JSONObject jsonarray1 = null;
                            jsonarray1 = jsonArray.getJSONObject(0);
                            ORDER_ID = jsonarray1.getString("ORDER_ID");
                            last_id = jsonarray1.getString("last_id");

                            launchUpiPayment(packagename);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // The spinner shown at the start of the method is closed whether or not
                        // the order was created.
                        QuadeVikUtils.progressDialog.dismiss();
                    } catch (Exception er) {
                        er.printStackTrace();
                    }
                };
                runOnUiThread(Task);
            }
        };
        new Thread() {
            public void run() {

                try {
                    System.out.println("feedback_update_thread starts");
                    HttpPoster h = new HttpPoster();
                    ArrayList<HashMap<String, String>> postparams1 = new ArrayList<>();
                    HashMap<String, String> hash = new HashMap<>();
                    hash.put("action", "payment");
                    hash.put("campaign", prefs.getPrefString(WebDetails.this, "campaign") + "_UPI");
                    hash.put("productid", product_id + "");
                    hash.put("phonenumber", prefs.getPrefString(WebDetails.this, "mobile_no") + "");
                    postparams1.add(hash);

                    results[0] = h.post("https://www.bookstore.example/pdf_store/paytm/pgRedirect_gpay.php", postparams1);
                    System.out.println("feedback_update_thread ends " + results[0]);
                } catch (Exception e2) {

                }
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    public void launchUpiPayment(String packagename) {
        System.out.println("pac name : " + packagename);
        Uri uri = new Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa", "storepay@examplebank")
                .appendQueryParameter("pn", "Bookstore")
                .appendQueryParameter("tr", ORDER_ID + "")
                .appendQueryParameter("tn", QuadeVikUtils.getUpiReferrerPath(this) + tit)
                .appendQueryParameter("am", "" + discount_amount)
                .appendQueryParameter("cu", "INR")
                .build();

        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);

        // For "other_upi" the system chooser lists every app that handles the URI. The dialog is
        // dismissed only if some app resolves; otherwise a toast appears and the dialog stays
        // open.
        if (packagename.equals("other_upi")) {
            Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");
            if (null != chooser.resolveActivity(getPackageManager())) {
                startActivityForResult(chooser, 1000);
                if (gpay_dialog != null) {
                    if (gpay_dialog.isShowing()) {
                        gpay_dialog.dismiss();
                    }
                }
            } else {
                Toast.makeText(WebDetails.this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
            }
        } else {

            try {
                // A specific package targets that app directly. Request code 1000 matches the
                // check in onActivityResult, and if the app cannot be found a toast appears and
                // the dialog stays open.
                upiPayIntent.setPackage(packagename);
                startActivityForResult(upiPayIntent, 1000);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(WebDetails.this, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the reply from the UPI app, which reports its outcome in the Status, txnId, txnRef
     * and responseCode extras. Success and failure are each posted to the server on a background
     * thread with the order fields; a success also records the purchase locally and refreshes the
     * buttons. Any other status changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && data != null) {
            String paymentStatus = data.getStringExtra("Status");
            String transactionID = data.getStringExtra("txnId");
            String orderID = data.getStringExtra("txnRef");
            String paymentID = data.getStringExtra("responseCode");

            System.out.println("dddd onActivityResult paymentStatus--" + paymentStatus);
            System.out.println("dddd onActivityResult transactionID--" + transactionID);
            System.out.println("dddd onActivityResult orderID--" + orderID);
            System.out.println("dddd onActivityResult paymentID--" + paymentID);

            // Status text is compared ignoring case, so "success" and "SUCCESS" both count as a
            // completed payment.
            if (paymentStatus.equalsIgnoreCase("SUCCESS")) {
                String results9[] = {""};
                QuadeVikUtils.createProgressDialog(WebDetails.this, getResources().getString(StringIds.please_wait), false).show();
                Handler handler9 = new Handler(Objects.requireNonNull(Looper.myLooper())) {
                    @Override
                    public void handleMessage(Message msg) {
                        Runnable Task = () -> {
                            System.out.println("onPostExecute");
                            try {
                                QuadeVikUtils.progressDialog.dismiss();
                            } catch (Exception er) {
                                er.printStackTrace();
                            }

                            if (gpay_dialog != null) {
                                if (gpay_dialog.isShowing()) {
                                    gpay_dialog.dismiss();
                                }
                            }

                            // The product id is appended to the comma list, with no leading comma
                            // when the list is empty: "" becomes "7" and "12" becomes "12,7".
                            if (prefs.getPrefString(WebDetails.this, "purchased_book").equals("")) {

                                prefs.putPrefString(WebDetails.this, "purchased_book", product_id);

                            } else {

                                prefs.putPrefString(WebDetails.this, "purchased_book", prefs.getPrefString(WebDetails.this, "purchased_book") + "," + product_id);

                            }


                            // Re-reading the list finds the id just added, so this branch runs
                            // after each success and applies the same owned layout that onResume
                            // uses.
                            String str = prefs.getPrefString(WebDetails.this, "purchased_book");
                            String a[] = str.split(",");
                            List<String> lstArray = new ArrayList<>(Arrays.asList(a));
                            int posi = lstArray.indexOf(product_id);
                            if (posi > -1) {

                                if (filename1 == null) {
                                    book_view.setText("View PDF");
                                    book_sample_1.setVisibility(View.GONE);
                                    book_sample_2.setVisibility(View.GONE);

                                } else if (filename1.equals("")) {
                                    book_view.setText("View PDF");
                                    book_sample_1.setVisibility(View.GONE);
                                    book_sample_2.setVisibility(View.GONE);
                                } else {
                                    book_view.setText("View PDF1");
                                    book_view_2.setText("View PDF2");
                                    book_view_2.setVisibility(View.VISIBLE);
                                    book_sample_1.setVisibility(View.GONE);
                                    book_sample_2.setVisibility(View.GONE);
                                }

                            }

                        };
                        runOnUiThread(Task);
                    }
                };

                new Thread() {
                    public void run() {

                        try {
                            System.out.println("feedback_update_thread starts");
                            HttpPoster h = new HttpPoster();
                            ArrayList<HashMap<String, String>> postparams1 = new ArrayList<>();
                            HashMap<String, String> hash = new HashMap<>();
                            // The posted fields repeat the order created in startGpayPayment
                            // together with the transaction id returned by the UPI app and the
                            // charged amount. The local purchase update runs whatever the server
                            // replies.
                            hash.put("ORDERID", ORDER_ID + "");
                            hash.put("productid", product_id + "");
                            hash.put("last_id", last_id + "");
                            hash.put("TXNID", transactionID + "");
                            hash.put("TXNAMOUNT", discount_amount + "");
                            hash.put("PAYMENTMODE", "UPI");
                            hash.put("CURRENCY", "INR");
                            hash.put("STATUS", "TXN_SUCCESS");
                            hash.put("RESPMSG", "Txn Success");
                            postparams1.add(hash);

                            results9[0] = h.post("https://www.bookstore.example/pdf_store/paytm/response_gpay.php", postparams1);
                            System.out.println("feedback_update_thread ends");
                        } catch (Exception e2) {

                        }
                        handler9.sendEmptyMessage(0);
                    }
                }.start();
            } else if (paymentStatus.equalsIgnoreCase("FAILURE") || paymentStatus.equalsIgnoreCase("FAILED")) {
                String results9[] = {""};
                QuadeVikUtils.createProgressDialog(WebDetails.this, getResources().getString(StringIds.please_wait), false).show();
                Handler handler9 = new Handler(Objects.requireNonNull(Looper.myLooper())) {
                    @Override
                    public void handleMessage(Message msg) {
                        Runnable Task = () -> {
                            System.out.println("onPostExecute");
                            try {
                                QuadeVikUtils.progressDialog.dismiss();
                            } catch (Exception er) {
                                er.printStackTrace();
                            }

                            // The toast appears only after the server post has finished or failed,
                            // because it runs in the handler that the worker thread signals.
                            Toast.makeText(WebDetails.this, "Your transaction is failure... Please try again", Toast.LENGTH_SHORT).show();
                        };
                        runOnUiThread(Task);
                    }
                };

                new Thread() {
                    public void run() {

                        try {
                            System.out.println("feedback_update_thread starts");
                            HttpPoster h = new HttpPoster();
                            ArrayList<HashMap<String, String>> postparams1 = new ArrayList<>();
                            HashMap<String, String> hash = new HashMap<>();
                            hash.put("ORDERID", ORDER_ID + "");
                            hash.put("productid", product_id + "");
                            hash.put("last_id", last_id + "");
                            hash.put("TXNID", transactionID + "");
                            hash.put("TXNAMOUNT", discount_amount + "");
                            hash.put("PAYMENTMODE", "UPI");
                            hash.put("CURRENCY", "INR");
                            hash.put("STATUS", "TXN_FAILURE");
                            hash.put("RESPMSG", "Txn Failure");
                            postparams1.add(hash);

                            results9[0] = h.post("https://www.bookstore.example/pdf_store/paytm/response_gpay.php", postparams1);
                            System.out.println("feedback_update_thread ends");
                        } catch (Exception e2) {

                        }
                        handler9.sendEmptyMessage(0);
                    }
                }.start();
            }
        }
    }


    /**
     * Returning true marks the long press as consumed; used by the WebView listener in onCreate.
     */
    private static boolean consumeLongClick(View v) {
        return true;
    }


}
