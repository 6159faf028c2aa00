/*
 * Runs a UPI payment screen: on creation it fetches order details from the server on a background
 * thread, lets the user pick a payment option, and hands the payment to an installed UPI app or to
 * the web payment page. The thread stores the reply in an array shared with a UpiResponseHandler
 * built on the calling looper. UpiResponseRunnable reads that array through the handler, fills
 * orderId, responseUrl and amount, and reveals the options. Option taps record the chosen view in
 * one-slot arrays that every option listener shares, and the pay button reads that view's tag to
 * pick a target. The UPI app's reply returns through onActivityResult, which builds a form-encoded
 * payload and forwards it with responseUrl to the payment webview.
 */
package brinoria.book.store.library.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.net.URLEncoder;
import java.util.Objects;

import network.ApiClient;

import prefs.PrefsHelper;

import app.resource.AttrIds;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_OnlinePaymentActivity extends AppCompatActivity {

    LinearLayout gpayLayout, phonepeLayout, paytmLayout, bhimLayout, otherLayout;
    ImageView gpayCheck, phonepeCheck, paytmCheck, bhimCheck, otherCheck;
    TextView amountText, payButton;
    LinearLayout paymentOptionsLayout;
    RelativeLayout statusLayout;
    ImageView statusIcon;
    TextView statusText;
    CardView backCard;
    TextView backText;
    ImageView loader;
    AnimationDrawable loaderAnimation;
    ImageView gpayIcon, phonepeIcon;
    TextView gpayLabel, phonepeLabel;
    PrefsHelper prefs = new PrefsHelper();
    /**
     * Single slots shared by every option listener: selectedOption is the view tapped last, and
     * previousOption is the view whose highlight the next tap clears; after each tap both hold the
     * same view.
     */
    final View[] previousOption = {null};
    final View[] selectedOption = {null};

    /**
     * Same pairing for the check icons: previousIcon is unchecked on the next tap, then takes the
     * newly checked icon.
     */
    final ImageView[] previousIcon = {null};
    final ImageView[] selectedIcon = {null};

    /**
     * Form-encoded result for responseUrl, rebuilt in onActivityResult for each SUCCESS or FAILURE
     * reply.
     */
    String payload = "";
    /**
     * Appended after the referrer path to form the UPI tn note.
     */
    String description = "UPI Payment";
    /**
     * amount, orderId and responseUrl stay empty until UpiResponseRunnable parses the server
     * reply; the pay button is hidden until then. amount is sent both as the UPI am value and as
     * TXNAMOUNT.
     */
    String amount = "";
    String orderId = "";
    String responseUrl = "";
    /**
     * Taken from the paytm_url extra; opened directly for the other_payment option and read for a
     * uaid fallback in startUpiProcess.
     */
    String paymentUrl = "";

    /**
     * Tag and prefixes are shared with UpiResponseRunnable, which logs through the activity's
     * fields.
     */
    String logTag = "dragon_test";
    String exceptionPrefix = "OnlinePaymentActivity Exception : ";
    String threadResponsePrefix = "OnlinePaymentActivity Thread Response : ";
    String handlerResponsePrefix = "OnlinePaymentActivity Handler Response : ";

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 1000 is the request code used when launching the UPI app
        if (requestCode == 1000) {
            if (intent != null) {
                String paymentStatus = intent.getStringExtra("Status");
                // A missing status becomes empty so toUpperCase cannot throw, and the empty string
                // matches neither branch.
                if (paymentStatus == null) {
                    paymentStatus = "";
                }
                String transactionID = intent.getStringExtra("txnId");
                // txnRef and responseCode are only logged; the payload uses the orderId field from
                // the server reply, not txnRef.
                String orderID = intent.getStringExtra("txnRef");
                String paymentID = intent.getStringExtra("responseCode");
                System.out.println("dddd onActivityResult paymentStatus--" + paymentStatus);
                System.out.println("dddd onActivityResult transactionID--" + transactionID);
                System.out.println("dddd onActivityResult orderID--" + orderID);
                System.out.println("dddd onActivityResult paymentID--" + paymentID);

                if (paymentStatus.toUpperCase().equals("SUCCESS")) {
                    try {
                        // Each value is URL-encoded so the pairs form a valid form string. For
                        // example orderId "A1", a null txnId and amount "250.00" give
                        // ORDERID=A1&TXNID=&TXNAMOUNT=250.00&PAYMENTMODE=UPI&CURRENCY=INR&STATUS=TXN_SUCCESS&RESPMSG=Txn+Success,
                        // the space encoded as a plus.
                        payload = "ORDERID=" + URLEncoder.encode("" + orderId, "UTF-8")
                                + "&TXNID=" + URLEncoder.encode(transactionID == null ? "" : transactionID, "UTF-8")
                                + "&TXNAMOUNT=" + URLEncoder.encode(amount, "UTF-8")
                                + "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8")
                                + "&CURRENCY=" + URLEncoder.encode("INR", "UTF-8")
                                + "&STATUS=" + URLEncoder.encode("TXN_SUCCESS", "UTF-8")
                                + "&RESPMSG=" + URLEncoder.encode("Txn Success", "UTF-8");
                    } catch (Exception e_) {
                        e_.printStackTrace();
                        Log.i("almighty", "success");
                    }
                    // The payload and the server's callback URL go to the webview, started for
                    // request 1002.
                    openPaymentWebview(payload, responseUrl);
                } else if (paymentStatus.toUpperCase().equals("FAILURE") || paymentStatus.equals("Failed")) {
                    // A null txnId is turned into an empty string so the TXNID pair is still
                    // present.
                    if (transactionID == null) {
                        transactionID = "";
                    } else {
                        transactionID = "" + transactionID;
                    }
                    try {
                        // Same fields and order as the success branch, differing only in
                        // STATUS=TXN_FAILURE and RESPMSG=Txn+Failure.
                        payload = "ORDERID=" + URLEncoder.encode("" + orderId, "UTF-8");
                        payload += "&TXNID=" + URLEncoder.encode("" + transactionID, "UTF-8");
                        payload += "&TXNAMOUNT=" + URLEncoder.encode(amount, "UTF-8");
                        payload += "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8");
                        payload += "&CURRENCY=" + URLEncoder.encode("INR", "UTF-8");
                        payload += "&STATUS=" + URLEncoder.encode("TXN_FAILURE", "UTF-8");
                        payload += "&RESPMSG=" + URLEncoder.encode("Txn Failure", "UTF-8");
                    } catch (Exception e_) {
                        e_.printStackTrace();
                        Log.i("almighty", "failed");
                    }
                    openPaymentWebview(payload, responseUrl);
                }
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityOnlinePayment);

        gpayLayout = findViewById(ViewIds.gpayLayout);
        phonepeLayout = findViewById(ViewIds.phonepeLayout);
        paytmLayout = findViewById(ViewIds.paytmLayout);
        bhimLayout = findViewById(ViewIds.bhimLayout);
        otherLayout = findViewById(ViewIds.otherLayout);

        gpayCheck = findViewById(ViewIds.gpayCheck);
        phonepeCheck = findViewById(ViewIds.phonepeCheck);
        paytmCheck = findViewById(ViewIds.paytmCheck);
        bhimCheck = findViewById(ViewIds.bhimCheck);
        otherCheck = findViewById(ViewIds.otherCheck);

        amountText = findViewById(ViewIds.amountText);
        payButton = findViewById(ViewIds.payButton);

        paymentOptionsLayout = findViewById(ViewIds.paymentOptionsLayout);
        statusLayout = findViewById(ViewIds.statusLayout);
        statusIcon = findViewById(ViewIds.statusIcon);
        statusText = findViewById(ViewIds.statusText);

        backCard = findViewById(ViewIds.backCard);
        backText = findViewById(ViewIds.backText);

        loader = findViewById(ViewIds.loader);
        // The loader's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loaderAnimation = (AnimationDrawable) loader.getDrawable();

        gpayIcon = findViewById(ViewIds.gpayIcon);
        phonepeIcon = findViewById(ViewIds.phonepeIcon);
        gpayLabel = findViewById(ViewIds.gpayLabel);
        phonepeLabel = findViewById(ViewIds.phonepeLabel);

        // With no extras paymentUrl stays empty; with extras lacking paytm_url, getString returns
        // null, which is why later code checks paymentUrl for null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paymentUrl = bundle.getString("paytm_url");
        }

        // Each app-specific option is shown only when its package is installed, and then the app's
        // own icon and label replace the layout defaults; a failed lookup keeps the defaults.
        if (!BookStoreUtils.isPackageInstalled("com.google.android.apps.nbu.paisa.user", this)) {
            gpayLayout.setVisibility(View.GONE);
        } else {
            PackageManager pm = this.getPackageManager();
            try {
                Drawable gPayLogo = this.getPackageManager().getApplicationIcon("com.google.android.apps.nbu.paisa.user");
                gpayIcon.setImageDrawable(gPayLogo);
                String applicationName = (String) pm.getApplicationLabel(pm.getApplicationInfo("com.google.android.apps.nbu.paisa.user", PackageManager.GET_META_DATA));
                gpayLabel.setText(applicationName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!BookStoreUtils.isPackageInstalled("com.phonepe.app", this)) {
            phonepeLayout.setVisibility(View.GONE);
        } else {
            PackageManager pm = this.getPackageManager();
            try {
                Drawable phonePeLogo = this.getPackageManager().getApplicationIcon("com.phonepe.app");
                phonepeIcon.setImageDrawable(phonePeLogo);
                String applicationName = (String) pm.getApplicationLabel(pm.getApplicationInfo("com.phonepe.app", PackageManager.GET_META_DATA));
                phonepeLabel.setText(applicationName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The back card closes the screen without any payment result.
        backCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        // Each option listener runs the same steps: clear the previous option's highlight and
        // animation, uncheck its icon, then highlight and check the tapped option and pulse the
        // pay button. This one also animates the view before those steps; a second tap on the same
        // option clears and reapplies the same view.
        gpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                view.startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.optionSelectAnim));
                selectedOption[0] = view;
                // On the first tap there is nothing to clear, so previous just takes the new view.
                if (previousOption[0] != null) {
                    previousOption[0].setBackground(getResources().getDrawable(Drawables.unselectedBg));
                    previousOption[0].clearAnimation();
                    previousOption[0] = selectedOption[0];
                } else {
                    previousOption[0] = selectedOption[0];
                }
                selectedIcon[0] = gpayCheck;
                if (previousIcon[0] != null) {
                    previousIcon[0].setImageResource(Drawables.uncheckedIcon);
                    previousIcon[0] = selectedIcon[0];
                } else {
                    previousIcon[0] = selectedIcon[0];
                }

                selectedOption[0].setBackground(getResources().getDrawable(Drawables.selectedBg));
                selectedIcon[0].setImageResource(Drawables.checkedIcon);
                selectedOption[0].startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.optionSelectAnim));
                payButton.startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.payButtonAnim));
            }
        });

        // Same selection steps as the gpay option, checking phonepeCheck.
        phonepeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                selectedOption[0] = view;
                if (previousOption[0] != null) {
                    previousOption[0].setBackground(getResources().getDrawable(Drawables.unselectedBg));
                    previousOption[0].clearAnimation();
                    previousOption[0] = selectedOption[0];
                } else {
                    previousOption[0] = selectedOption[0];
                }
                selectedIcon[0] = phonepeCheck;
                if (previousIcon[0] != null) {
                    previousIcon[0].setImageResource(Drawables.uncheckedIcon);
                    previousIcon[0] = selectedIcon[0];
                } else {
                    previousIcon[0] = selectedIcon[0];
                }

                selectedOption[0].setBackground(getResources().getDrawable((Drawables.selectedBg)));
                selectedIcon[0].setImageResource(Drawables.checkedIcon);
                selectedOption[0].startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.optionSelectAnim));
                payButton.startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.payButtonAnim));
            }
        });
        // Same selection steps, checking paytmCheck.
        paytmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                selectedOption[0] = view;
                if (previousOption[0] != null) {
                    previousOption[0].setBackground(getResources().getDrawable(Drawables.unselectedBg));
                    previousOption[0].clearAnimation();
                    previousOption[0] = selectedOption[0];
                } else {
                    previousOption[0] = selectedOption[0];
                }
                selectedIcon[0] = paytmCheck;
                if (previousIcon[0] != null) {
                    previousIcon[0].setImageResource(Drawables.uncheckedIcon);
                    previousIcon[0] = selectedIcon[0];
                } else {
                    previousIcon[0] = selectedIcon[0];
                }

                selectedOption[0].setBackground(getResources().getDrawable((Drawables.selectedBg)));
                selectedIcon[0].setImageResource(Drawables.checkedIcon);
                selectedOption[0].startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.optionSelectAnim));
                payButton.startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.payButtonAnim));
            }
        });
        // Same selection steps, checking bhimCheck.
        bhimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                selectedOption[0] = view;
                if (previousOption[0] != null) {
                    previousOption[0].setBackground(getResources().getDrawable(Drawables.unselectedBg));
                    previousOption[0].clearAnimation();
                    previousOption[0] = selectedOption[0];
                } else {
                    previousOption[0] = selectedOption[0];
                }
                selectedIcon[0] = bhimCheck;
                if (previousIcon[0] != null) {
                    previousIcon[0].setImageResource(Drawables.uncheckedIcon);
                    previousIcon[0] = selectedIcon[0];
                } else {
                    previousIcon[0] = selectedIcon[0];
                }

                selectedOption[0].setBackground(getResources().getDrawable((Drawables.selectedBg)));
                selectedIcon[0].setImageResource(Drawables.checkedIcon);
                selectedOption[0].startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.optionSelectAnim));
                payButton.startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.payButtonAnim));
            }
        });
        // Same selection steps, checking otherCheck.
        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                selectedOption[0] = view;
                if (previousOption[0] != null) {
                    previousOption[0].setBackground(getResources().getDrawable(Drawables.unselectedBg));
                    previousOption[0].clearAnimation();
                    previousOption[0] = selectedOption[0];
                } else {
                    previousOption[0] = selectedOption[0];
                }
                selectedIcon[0] = otherCheck;
                if (previousIcon[0] != null) {
                    previousIcon[0].setImageResource(Drawables.uncheckedIcon);
                    previousIcon[0] = selectedIcon[0];
                } else {
                    previousIcon[0] = selectedIcon[0];
                }

                selectedOption[0].setBackground(getResources().getDrawable((Drawables.selectedBg)));
                selectedIcon[0].setImageResource(Drawables.checkedIcon);
                selectedOption[0].startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.optionSelectAnim));
                payButton.startAnimation(AnimationUtils.loadAnimation(BrinoriaBookStore_OnlinePaymentActivity.this, AttrIds.payButtonAnim));
            }
        });

        // The chosen view's tag drives the action: "other_payment" opens paymentUrl in the payment
        // webview, and any other tag goes to launchUpi as a package name or as "other_upi". Both
        // paths need a network, and with nothing selected a toast asks for a choice.
        payButton.setOnClickListener(view -> {
            if (selectedOption[0] != null) {
                if (selectedOption[0].getTag().toString().equals("other_payment")) {
                    if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_OnlinePaymentActivity.this)) {
                        startActivity(new Intent(BrinoriaBookStore_OnlinePaymentActivity.this, BrinoriaBookStore_Payment_Webview.class).putExtra("url", paymentUrl));
                    } else {
                        BookStoreUtils.showToast(this, Messages.noInternetMsg);
                    }
                } else {
                    if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_OnlinePaymentActivity.this)) {
                        launchUpi("" + selectedOption[0].getTag().toString());
                    } else {
                        BookStoreUtils.showToast(this, Messages.noInternetMsg);
                    }
                }
            } else {
                Toast.makeText(this, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show();
            }
        });

        // The order fetch needs the network, so without one the screen never leaves the
        // no-connection state.
        if (BookStoreUtils.isNetworkAvailable(this)) {
            startUpiProcess();
        } else {
            showConnectionState(true);
        }
    }

    public void launchUpi(String appPackage) {
        System.out.println("pac name : " + appPackage);
        Uri uri = Uri.parse("upi://pay").buildUpon().appendQueryParameter("pa", "merchant@examplebank").appendQueryParameter("pn", "Book Store").appendQueryParameter("tn", BookStoreUtils.getUpiReferrerPath(this) + description).appendQueryParameter("tr", "" + orderId).appendQueryParameter("am", "" + amount).appendQueryParameter("cu", "INR").build();
        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);
        if (appPackage.equals("other_upi")) {
            Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");
            // The chooser start is guarded by a resolve check, while the targeted launch relies on
            // catching ActivityNotFoundException when the package cannot handle the URI.
            if (chooser.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(chooser, 1000);
            } else {
                Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                upiPayIntent.setPackage(appPackage);
                startActivityForResult(upiPayIntent, 1000);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True swaps the options, loader and pay button for the status panel with the no-connection
     * message. False only re-shows the options and hides the panel, leaving the pay button and
     * loader as they are.
     */
    public void showConnectionState(final boolean errorStatus) {
        if (errorStatus) {
            paymentOptionsLayout.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            loaderAnimation.stop();
            payButton.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText(Messages.noConnectionMsg);
            backText.setText("Go Back");
            statusIcon.setImageResource(Drawables.statusIcon);
        } else {
            paymentOptionsLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The "" + prefix turns a null argument into the text "null" rather than a null extra.
     */
    public void openPaymentWebview(final String pause_data, final String callback_url) {
        Intent intent = new Intent(this, BrinoriaBookStore_Payment_Webview.class);
        intent.putExtra("url", "" + callback_url);
        intent.putExtra("post", "" + pause_data);
        startActivityForResult(intent, 1002);
    }

    /**
     * Same layout swap as showConnectionState, but with the generic error message and icon; its
     * false branch also restores the pay button.
     */
    public void showErrorState(final boolean errorStatus) {
        if (errorStatus) {
            paymentOptionsLayout.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            loaderAnimation.stop();
            payButton.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText(Messages.genericErrorMsg);
            backText.setText("Go Back");
            statusIcon.setImageResource(Drawables.errorIcon);
        } else {
            paymentOptionsLayout.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows only the loader, then on a new thread posts uid, uaid and aid to
     * BookStoreUtils.redirectUrl. The reply is written to responses[0] before message 0 is sent,
     * so the handler side reads a finished value. The message is sent on both success and failure,
     * so the screen can leave the loading state either way.
     */
    public void startUpiProcess() {
        paymentOptionsLayout.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        loaderAnimation.start();
        statusLayout.setVisibility(View.GONE);

        final String[] responses = {""};

        // Fails fast if the calling thread has no looper, since the handler is built on this
        // looper.
        Looper looper = Looper.myLooper();
        Objects.requireNonNull(looper);

        Handler handler = new UpiResponseHandler(this, looper, responses);
        Thread thread = new Thread() {
            public void run() {
                // If the post throws, responses[0] keeps its empty string, which lacks "status"
                // and leads UpiResponseRunnable to the error state.
                String response1 = "";
                try {
                    System.out.println("feedback_update_thread starts");
                    ApiClient apiClient = new ApiClient();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("upi_pay", "");
                        jsonObject.put("uid", "" + prefs.getPref(BrinoriaBookStore_OnlinePaymentActivity.this, "books_user_id"));
                        // With no chosen address stored, the address the checkout put in the link is sent.
                        String addressId = "" + prefs.getPref(BrinoriaBookStore_OnlinePaymentActivity.this, "delivery_address");
                        // For example, an empty stored address and a paymentUrl ending in ?uaid=7
                        // send uaid "7", while a stored "3" is sent as is.
                        if (addressId.isEmpty() && paymentUrl != null && Uri.parse(paymentUrl).getQueryParameter("uaid") != null) {
                            addressId = Uri.parse(paymentUrl).getQueryParameter("uaid");
                        }
                        jsonObject.put("uaid", addressId);
                        jsonObject.put("aid", "" + BookStoreUtils.getAndroidId(BrinoriaBookStore_OnlinePaymentActivity.this));
                        System.out.println("data=====" + prefs.getPref(BrinoriaBookStore_OnlinePaymentActivity.this, "books_user_id"));
                        System.out.println("data=====" + prefs.getPref(BrinoriaBookStore_OnlinePaymentActivity.this, "delivery_address"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    response1 = apiClient.post(BookStoreUtils.redirectUrl, jsonObject);
                    responses[0] = response1;
                    System.out.println(logTag + " " + threadResponsePrefix + response1);
                    Log.i(logTag, threadResponsePrefix + "=== upi_process ===" + response1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "=== upi_process ===" + e.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }
}
