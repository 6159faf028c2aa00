/*
 * Runs a phone-number login with a server-issued OTP and, when a purchase is pending, a payment
 * picker for one PDF. sendOtp validates the number and asks for confirmation; confirmSendOtp, or
 * resendOtp once the countdown ends, calls api.check, stores userId, otpCode, purchasedBooks and
 * status, and swaps phoneLayout for otpLayout. verifyOtp compares the typed code with otpCode,
 * writes the user into PrefsStore, and then either finishes or builds the payment dialog. A web
 * checkout hands off to Payment_Webview. UPI goes through startGpayPayment, launchUpiIntent and
 * onActivityResult, which report to the server and record the purchase locally.
 */
package com.brinoria.pdf_store;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import api.ApiClient;
import api.ApiService;

import app.quadevik.AnimIds;
import app.quadevik.DrawableIds;
import app.quadevik.HttpPoster;
import app.quadevik.IdRes;
import app.quadevik.LayoutIds;
import app.quadevik.QuadeVikFragment;
import app.quadevik.QuadeVikUtils;
import app.quadevik.PrefsStore;
import app.quadevik.StringIds;

import com.brinoria.pdf_store.pinview.PinView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps login and checkout state in plain fields that the callbacks below share. Network callbacks
 * and handler runnables write these fields and later clicks read them, so the working order is
 * sendOtp and confirmSendOtp, then verifyOtp, then startGpayPayment, then onActivityResult.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Countdown that keeps resendOtp inactive until it finishes. A new one is built on each
     * successful check call, and onBackPressed and onDestroy cancel it.
     */
    public CountDownTimer timer;
    PrefsStore prefs;
    /**
     * Set from mobileInput by sendOtp and resendOtp. confirmSendOtp sends this value and verifyOtp
     * persists it as mobile_no.
     */
    String mobileNumber = "";

    EditText mobileInput;
    ApiService api;
    /**
     * The value onTick displays, decremented once per tick and not derived from the tick's own
     * millis argument. resendOtp and onBackPressed reset it to 90; confirmSendOtp relies on it
     * already being 90.
     */
    public int secondsLeft = 90;
    String userId;
    /**
     * Code from the last check response with only its integer part kept. verifyOtp and the
     * otpInput watcher compare typed text to it with exact string equality.
     */
    String otpCode;
    /**
     * Comma-separated product ids from the server, for example 12,40,7. verifyOtp splits it to
     * detect a product that was already bought.
     */
    String purchasedBooks;
    String status = "";
    PinView otpInput;
    TextView resendView;
    TextView errorText;
    LinearLayout phoneLayout;
    LinearLayout otpLayout;

    CardView sendOtpCard;
    CardView verifyCard;
    /**
     * orderId and lastId are filled from the server reply in startGpayPayment and stay empty until
     * it arrives. launchUpiIntent sends orderId as the tr parameter, and onActivityResult sends
     * both back in its report.
     */
    String orderId = "";
    String lastId = "";
    /**
     * Created by verifyOtp only when a purchase is pending. Its close button and key listener are
     * attached to this dialog, so they run only after it exists; onActivityResult and onDestroy
     * null-check it.
     */
    Dialog paymentDialog = null;

    /**
     * Reruns the check call with send_otp=1, but only after the timer's onFinish has replaced the
     * digits with the literal RESEND OTP; while digits show, a click does nothing. On success it
     * refreshes userId, otpCode, purchasedBooks and status, resets secondsLeft and restarts the
     * timer. Unlike sendOtp, it skips the confirmation dialog.
     */
    private void resendOtp(View v) {
        if (resendView.getText().toString().equals("RESEND OTP")) {
            mobileNumber = mobileInput.getText().toString();

            // The keyboard is hidden first, on every path, including the ones that then reject the
            // number.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);

            // Without network, a generic error toast is shown and no request goes out.
            if (QuadeVikUtils.isNetworkAvailable(MainActivity.this)) {
                if (!TextUtils.isEmpty(mobileNumber)) {
                    System.out.println("moile num length==" + mobileNumber.length());
                    // Only the length is checked. A 9-character entry shows errorText and sends
                    // nothing; any 10 characters pass.
                    if (mobileNumber.length() == 10) {
                        // The dialog returned here is not kept. Every callback below closes it
                        // through the static QuadeVikUtils.progressDialog, after checking that it
                        // is non-null and showing.
                        QuadeVikUtils.createProgressDialog(this, getResources().getString(StringIds.progressMessage), false).show();

                        Map<String, Object> data = new HashMap<>();
                        data.put("action", "check");
                        data.put("mobile", "" + mobileNumber);
                        data.put("send_otp", "1");

                        // Retrofit calls onResponse for any HTTP reply and leaves body() null for
                        // error statuses, which leads to the else branch with a generic toast.
                        api.check(data).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
                            @Override
                            public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                                if (response.body() != null) {
                                    // Requires a non-empty list whose first map carries userid,
                                    // purchased_books and status. otp is read through string
                                    // concatenation, so a missing otp becomes the text null
                                    // instead of throwing.
                                    userId = response.body().get(0).get("userid").toString();
                                    purchasedBooks = response.body().get(0).get("purchased_books").toString();
                                    // the OTP may arrive as a decimal number, keep only the integer part
                                    otpCode = response.body().get(0).get("otp") + "";
                                    // Example: 4821.0 splits into 4821 and 0, and index 0 keeps
                                    // 4821. Text without a dot yields a one-element array, so
                                    // index 0 exists for ordinary numeric values.
                                    String[] arrOfStr = otpCode.split("\\.");
                                    otpCode = arrOfStr[0];
                                    status = response.body().get(0).get("status").toString();

                                    // Switches to the OTP screen again. onBackPressed is the only
                                    // way back to the phone screen.
                                    phoneLayout.setVisibility(View.GONE);
                                    otpLayout.setVisibility(View.VISIBLE);

                                    if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                                        QuadeVikUtils.progressDialog.dismiss();
                                    }

                                    QuadeVikUtils.showToast(MainActivity.this, "OTP has been resent");
                                    // Reset before the timer is built because onTick shows this
                                    // counter. The duration is secondsLeft times 1000 ms, which is
                                    // 90 s with one tick per second.
                                    secondsLeft = 90;
                                    timer = new CountDownTimer((long) secondsLeft * 1000, 1000) {
                                        public void onTick(long n) {
                                            // Shows the counter and then decrements it: the first
                                            // tick shows 90, the next 89. onFinish then writes the
                                            // exact text that resendOtp waits for.
                                            resendView.setText(String.valueOf(secondsLeft));
                                            secondsLeft--;
                                        }

                                        public void onFinish() {
                                            resendView.setText("RESEND OTP");
                                        }
                                    }.start();

                                } else {
                                    if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                                        QuadeVikUtils.progressDialog.dismiss();
                                    }
                                    QuadeVikUtils.showToast(MainActivity.this, getResources().getString(StringIds.genericError));
                                }
                            }

                            @Override
                            public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                                System.out.println("failure response   " + t.getMessage());
                                if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                                    QuadeVikUtils.progressDialog.dismiss();
                                }
                                QuadeVikUtils.showToast(MainActivity.this, getResources().getString(StringIds.genericError));
                            }
                        });
                    } else {
                        // The same errorText is shown for an empty number and for a wrong length.
                        // hideErrorOnTouch hides it again when mobileInput is touched.
                        errorText.setVisibility(View.VISIBLE);
                    }

                } else {
                    errorText.setVisibility(View.VISIBLE);
                }
            } else {
                QuadeVikUtils.showToast(MainActivity.this, getResources().getString(StringIds.genericError));
            }
        }
    }

    /**
     * Confirm-button handler of the dialog that sendOtp builds. It sends the same check payload as
     * resendOtp for the number sendOtp stored. With a body, it switches to the OTP screen, saves
     * the response fields and starts the 90 s countdown. With a null body or a transport failure,
     * the user stays on the phone screen and sees a toast.
     */
    private void confirmSendOtp(Dialog dialog, View view) {
        // The dialog is dismissed only inside this branch. Without network the confirmation stays
        // open and pressing confirm again retries.
        if (QuadeVikUtils.isNetworkAvailable(MainActivity.this)) {
            dialog.dismiss();
            QuadeVikUtils.createProgressDialog(MainActivity.this, getResources().getString(StringIds.progressMessage), false).show();

            Map<String, Object> payload = new HashMap<>();
            payload.put("action", "check");
            payload.put("mobile", mobileNumber + "");
            payload.put("send_otp", "1");

            api.check(payload).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
                @Override
                public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                    if (response.body() != null) {
                        if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                            QuadeVikUtils.progressDialog.dismiss();
                        }
                        phoneLayout.setVisibility(View.GONE);
                        otpLayout.setVisibility(View.VISIBLE);
                        userId = response.body().get(0).get("userid").toString();
                        purchasedBooks = response.body().get(0).get("purchased_books").toString();
                        otpCode = response.body().get(0).get("otp") + "";
                        // Same integer-part trimming as in resendOtp, for example 4821.0 becomes
                        // 4821.
                        String[] parts = otpCode.split("\\.");

                        otpCode = parts[0];
                        status = response.body().get(0).get("status").toString();
                        // The fixed 90000 ms matches a display starting at 90. secondsLeft is 90
                        // here because the field starts at 90 and onBackPressed, the only way back
                        // to the phone screen, resets it.
                        timer = new CountDownTimer(90000, 1000) {
                            public void onTick(long n) {
                                resendView.setText(String.valueOf(secondsLeft));
                                secondsLeft--;
                            }

                            public void onFinish() {
                                resendView.setText("RESEND OTP");
                            }
                        }.start();
                    } else {
                        QuadeVikUtils.showToast(MainActivity.this, getResources().getString(StringIds.genericError));
                        if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                            QuadeVikUtils.progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                    System.out.println("failure response   " + t.getMessage());
                    // Transport failures use requestFailedMessage, while a null body above uses
                    // genericError.
                    QuadeVikUtils.showToast(MainActivity.this, getResources().getString(StringIds.requestFailedMessage));
                    if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                        QuadeVikUtils.progressDialog.dismiss();
                    }
                }
            });
        } else {
            QuadeVikUtils.showToast(MainActivity.this, getResources().getString(StringIds.genericError));
        }
    }

    /**
     * Cancel handler of the confirmation dialog. Nothing is sent, and mobileNumber keeps the value
     * sendOtp just read.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Entry point from sendOtpCard. It reads and validates the number, then asks the user to
     * confirm it before any request goes out. Network is checked here and again in confirmSendOtp,
     * because the dialog can stay open for a while.
     */
    private void sendOtp(View v) {
        mobileNumber = mobileInput.getText().toString();

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mobileInput.getWindowToken(), 0);

        if (QuadeVikUtils.isNetworkAvailable(MainActivity.this)) {
            if (!TextUtils.isEmpty(mobileNumber)) {
                System.out.println("moile num length==" + mobileNumber.length());
                if (mobileNumber.length() == 10) {
                    // The dialog cannot be cancelled by back or by touching outside, so only its
                    // two buttons close it.
                    Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(LayoutIds.send_otp_dialog);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);

                    TextView okay = dialog.findViewById(IdRes.confirmButton);
                    TextView cancel = dialog.findViewById(IdRes.cancelButton);
                    AppCompatTextView head = dialog.findViewById(IdRes.subtitleText);
                    AppCompatTextView content = dialog.findViewById(IdRes.messageText);

                    okay.setText(getResources().getString(StringIds.confirmLabel));
                    cancel.setText(getResources().getString(StringIds.cancelLabel));
                    head.setText(getResources().getString(StringIds.subtitle));
                    // The subtitle text is set and then hidden; only messageText, which holds the
                    // number, is visible.
                    head.setVisibility(View.GONE);

                    // Builds the message as HTML. The number is red and underlined, the two button
                    // labels are blue, and four localized fragments surround them.
                    content.setText(Html.fromHtml(
                            getResources().getString(StringIds.htmlIntro)
                                    + " <font color=red><u>"
                                    + mobileNumber
                                    + "</u></font> "
                                    + getResources().getString(StringIds.htmlPart1)
                                    + " <font color=blue> "
                                    + getResources().getString(StringIds.confirmLabel)
                                    + "</font> "
                                    + getResources().getString(StringIds.htmlPart2)
                                    + " <font color=blue> "
                                    + getResources().getString(StringIds.cancelLabel)
                                    + " </font> "
                                    + getResources().getString(StringIds.htmlEnd)
                    ));

                    // Confirm continues in confirmSendOtp, which dismisses this dialog itself.
                    okay.setOnClickListener(view -> confirmSendOtp(dialog, view));
                    cancel.setOnClickListener(view -> dismissDialog(dialog, view));

                    dialog.show();
                } else {
                    errorText.setVisibility(View.VISIBLE);
                }
            } else {
                errorText.setVisibility(View.VISIBLE);
            }
        } else {
            QuadeVikUtils.showToast(MainActivity.this, getResources().getString(StringIds.genericError));
        }
    }

    /**
     * Close-button handler of the payment dialog. It clears view_pdf, marks but_click_load as
     * onload, refreshes the shared pdfAdapter if set, and finishes. finish() only schedules
     * teardown, so the dismiss after it still runs.
     */
    private void closeAndRefresh(View v) {
        prefs.putPrefString(MainActivity.this, "view_pdf", "");

        String but_click_load = "onload";
        prefs.putPrefString(MainActivity.this, "but_click_load", but_click_load);

        // pdfAdapter is static on QuadeVikFragment and is null until something assigns it, hence
        // the check.
        if (QuadeVikFragment.pdfAdapter != null) {
            QuadeVikFragment.pdfAdapter.notifyDataSetChanged();
        }
        finish();
        paymentDialog.dismiss();
    }

    /**
     * Pay-button handler. v is the parentView holder from verifyOtp, whose element is the last
     * tapped option row, or null before any tap. The row's tag picks the route: other_payment goes
     * to the web checkout, and any other tag is passed on as the UPI target package name.
     */
    private void onPayClicked(View[] v, View vi) {
        if (v[0] != null) {
            if (v[0].getTag().toString().equals("other_payment")) {
                if (QuadeVikUtils.isNetworkAvailable(MainActivity.this)) {

                    String params = "";

                    // Builds a form body such as
                    // phonenumber=9876543210&action=payment&productid=40&campaign= followed by the
                    // stored campaign. Only the first three values go through URLEncoder. If
                    // encoding throws, params stays empty and the web view still opens.
                    try {
                        params = "phonenumber=" + URLEncoder.encode("" + mobileNumber, "UTF-8") +
                                "&action=" + URLEncoder.encode("payment", "UTF-8")
                                + "&productid=" + URLEncoder.encode("" + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id"), "UTF-8")
                                + "&campaign=" + prefs.getPrefString(MainActivity.this, "campaign");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    openPaytmWebview(params, prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id"));
                } else {
                    Toast.makeText(MainActivity.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (QuadeVikUtils.isNetworkAvailable(MainActivity.this)) {
                    // The tag doubles as a package name; launchUpiIntent treats the value
                    // other_upi specially.
                    startGpayPayment(v[0].getTag().toString() + "");
                } else {
                    Toast.makeText(MainActivity.this, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(MainActivity.this, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Key listener of the payment dialog. Key code 4 runs the same cleanup and finish as
     * closeAndRefresh. It returns true for every key, so the dialog consumes all key events, not
     * only that one.
     */
    private boolean onPaymentDialogKey(DialogInterface paramDialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            prefs.putPrefString(MainActivity.this, "view_pdf", "");
            String but_click_load = "onload";
            prefs.putPrefString(MainActivity.this, "but_click_load", but_click_load);

            if (QuadeVikFragment.pdfAdapter != null) {
                QuadeVikFragment.pdfAdapter.notifyDataSetChanged();
            }
            finish();
            paymentDialog.dismiss();
        }
        return true;
    }

    /**
     * Checks the typed code against otpCode on the device. On a match it saves Uid, mobile_no,
     * purchased_book and status to PrefsStore. If the PDR_STORE_BUY flag is yes, a purchase is
     * pending: the activity finishes if the product is already owned, otherwise it builds the
     * payment dialog. Without the flag it finishes with tab hint 0. An empty or wrong code only
     * shows a toast.
     */
    private void verifyOtp(View v) {
        if (QuadeVikUtils.isNetworkAvailable(MainActivity.this)) {
            // An empty entry and a wrong entry show the same toast.
            String pinotp = otpInput.getText().toString();
            if (!TextUtils.isEmpty(pinotp)) {

                System.out.println("server== pinotp33==" + prefs.getPrefString(MainActivity.this, "Uid"));

                // Exact string equality, so the entry must match the integer-part server code
                // character for character.
                if (pinotp.equals(otpCode)) {

                    QuadeVikUtils.showToast(MainActivity.this, "OTP verified successfully");
                    prefs.putPrefString(MainActivity.this, "Uid", userId);
                    prefs.putPrefString(MainActivity.this, "mobile_no", mobileNumber);
                    prefs.putPrefString(MainActivity.this, "purchased_book", purchasedBooks);

                    prefs.putPrefString(MainActivity.this, "status", status);

                    if (prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY").equals("yes")) {
                        // The pending flag is cleared before the duplicate check and before the
                        // dialog appears. Closing or backing out of the payment leaves no pending
                        // purchase behind.
                        prefs.putPrefString(MainActivity.this, "PDR_STORE_BUY", "");

                        // Matches whole tokens exactly. With 12,40,7 and product id 40, the second
                        // token matches. With 12, 40 the token would be " 40", with a leading
                        // space, and would not match.
                        String[] arrOfStr = purchasedBooks.split(",");
                        for (int i = 0; i < arrOfStr.length; i++) {
                            // The product id is read from prefs on every iteration. The first
                            // matching token ends the method through return.
                            if (arrOfStr[i].equals("" + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id"))) {
                                QuadeVikUtils.showToast(MainActivity.this, "PDF already purchased ");

                                prefs.putPrefString(MainActivity.this, "view_pdf", "");

                                String but_click_load = "onload";
                                prefs.putPrefString(MainActivity.this, "but_click_load", but_click_load);

                                if (QuadeVikFragment.pdfAdapter != null) {
                                    QuadeVikFragment.pdfAdapter.notifyDataSetChanged();
                                }
                                finish();
                                return;
                            }
                        }

                        // Full-screen translucent dialog. It stays referenced in the field so that
                        // onActivityResult and onDestroy can close it later.
                        paymentDialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        paymentDialog.setContentView(LayoutIds.payment_dialog);
                        // single-element arrays hold the current and previous selection for the listeners
                        View[] parentView = new View[]{null};
                        // The previous-row and previous-icon holders let the next tap revert the
                        // earlier choice's background, animation and icon.
                        View[] oldParentView = new View[]{null};
                        ImageView[] selectedImage = new ImageView[]{null};
                        ImageView[] oldSelectedImage = new ImageView[]{null};
                        ImageView closeImg = paymentDialog.findViewById(IdRes.closeButton);
                        LinearLayout gpay = paymentDialog.findViewById(IdRes.gpayOption);
                        LinearLayout phonepe = paymentDialog.findViewById(IdRes.phonePeOption);
                        LinearLayout paytm = paymentDialog.findViewById(IdRes.paytmOption);
                        LinearLayout upi = paymentDialog.findViewById(IdRes.otherUpiOption);
                        LinearLayout otherPay = paymentDialog.findViewById(IdRes.otherOption);

                        ImageView gooleImg = paymentDialog.findViewById(IdRes.gpayIcon);
                        ImageView pohoneImg = paymentDialog.findViewById(IdRes.phonePeIcon);
                        ImageView paytmImg = paymentDialog.findViewById(IdRes.paytmIcon);
                        ImageView upiImg = paymentDialog.findViewById(IdRes.otherUpiIcon);
                        ImageView otherPayImg = paymentDialog.findViewById(IdRes.otherIcon);

                        TextView amount = paymentDialog.findViewById(IdRes.amountText);
                        TextView pay = paymentDialog.findViewById(IdRes.payButton);

                        // The stored amount is shown as-is with the currency sign in front.
                        // launchUpiIntent sends the same stored value as am.
                        amount.setText("\u20B9 " + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_dis_amount"));
                        pay.setText("PAY \u20B9 " + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_dis_amount"));

                        // The rows for these two app packages are hidden when the package is
                        // absent, so those options can be chosen only when the app is installed.
                        if (!QuadeVikUtils.isPackageInstalled("com.google.android.apps.nbu.paisa.user", MainActivity.this)) {
                            gpay.setVisibility(View.GONE);
                        }
                        if (!QuadeVikUtils.isPackageInstalled("com.phonepe.app", MainActivity.this)) {
                            phonepe.setVisibility(View.GONE);
                        }

                        // Every option listener repeats the same steps. It reverts the previous
                        // row's background, animation and icon, records this row as both current
                        // and previous, marks it selected, animates it and pulses the pay button.
                        // Tapping the same row twice reverts it and then reselects it, so it ends
                        // selected.
                        gpay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View pride) {
                                parentView[0] = pride;

                                if (oldParentView[0] != null) {
                                    oldParentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_unselected_background));
                                    oldParentView[0].clearAnimation();
                                    oldParentView[0] = parentView[0];
                                } else {
                                    oldParentView[0] = parentView[0];
                                }
                                selectedImage[0] = gooleImg;
                                if (oldSelectedImage[0] != null) {
                                    oldSelectedImage[0].setImageResource(DrawableIds.pdf_store_circle_unselected);
                                    oldSelectedImage[0] = selectedImage[0];
                                } else {
                                    oldSelectedImage[0] = selectedImage[0];
                                }

                                parentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_selected_background));
                                selectedImage[0].setImageResource(DrawableIds.pdf_store_circle_selected);

                                parentView[0].startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_click_animation));
                                pay.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_pulse_animation));
                            }
                        });
                        // Same selection steps, using pohoneImg as the icon.
                        phonepe.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View pride) {
                                parentView[0] = pride;
                                if (oldParentView[0] != null) {
                                    oldParentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_unselected_background));
                                    oldParentView[0].clearAnimation();
                                    oldParentView[0] = parentView[0];
                                } else {
                                    oldParentView[0] = parentView[0];
                                }
                                selectedImage[0] = pohoneImg;
                                if (oldSelectedImage[0] != null) {
                                    oldSelectedImage[0].setImageResource(DrawableIds.pdf_store_circle_unselected);
                                    oldSelectedImage[0] = selectedImage[0];
                                } else {
                                    oldSelectedImage[0] = selectedImage[0];
                                }

                                parentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_selected_background));
                                selectedImage[0].setImageResource(DrawableIds.pdf_store_circle_selected);

                                parentView[0].startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_click_animation));
                                pay.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_pulse_animation));
                            }
                        });
                        // Same selection steps, using paytmImg as the icon.
                        paytm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View pride) {
                                parentView[0] = pride;
                                if (oldParentView[0] != null) {
                                    oldParentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_unselected_background));
                                    oldParentView[0].clearAnimation();
                                    oldParentView[0] = parentView[0];
                                } else {
                                    oldParentView[0] = parentView[0];
                                }
                                selectedImage[0] = paytmImg;
                                if (oldSelectedImage[0] != null) {
                                    oldSelectedImage[0].setImageResource(DrawableIds.pdf_store_circle_unselected);
                                    oldSelectedImage[0] = selectedImage[0];
                                } else {
                                    oldSelectedImage[0] = selectedImage[0];
                                }

                                parentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_selected_background));
                                selectedImage[0].setImageResource(DrawableIds.pdf_store_circle_selected);

                                parentView[0].startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_click_animation));
                                pay.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_pulse_animation));
                            }
                        });
                        // Same selection steps, except that the icon is set to selected after the
                        // animations start; the end state is identical.
                        upi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View pride) {
                                parentView[0] = pride;
                                if (oldParentView[0] != null) {
                                    oldParentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_unselected_background));
                                    oldParentView[0].clearAnimation();
                                    oldParentView[0] = parentView[0];
                                } else {
                                    oldParentView[0] = parentView[0];
                                }
                                selectedImage[0] = upiImg;
                                if (oldSelectedImage[0] != null) {
                                    oldSelectedImage[0].setImageResource(DrawableIds.pdf_store_circle_unselected);
                                    oldSelectedImage[0] = selectedImage[0];
                                } else {
                                    oldSelectedImage[0] = selectedImage[0];
                                }

                                parentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_selected_background));
                                parentView[0].startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_click_animation));
                                pay.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_pulse_animation));
                                selectedImage[0].setImageResource(DrawableIds.pdf_store_circle_selected);
                            }
                        });
                        // Same selection steps, using otherPayImg. onPayClicked reads this row's
                        // tag to choose the web checkout.
                        otherPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View pride) {
                                parentView[0] = pride;

                                if (oldParentView[0] != null) {
                                    oldParentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_unselected_background));
                                    oldParentView[0].clearAnimation();
                                    oldParentView[0] = parentView[0];
                                } else {
                                    oldParentView[0] = parentView[0];
                                }
                                selectedImage[0] = otherPayImg;
                                if (oldSelectedImage[0] != null) {
                                    oldSelectedImage[0].setImageResource(DrawableIds.pdf_store_circle_unselected);
                                    oldSelectedImage[0] = selectedImage[0];
                                } else {
                                    oldSelectedImage[0] = selectedImage[0];
                                }

                                parentView[0].setBackground(getResources().getDrawable(DrawableIds.pdf_store_selected_background));
                                selectedImage[0].setImageResource(DrawableIds.pdf_store_circle_selected);

                                parentView[0].startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_click_animation));
                                pay.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, AnimIds.pdf_store_pulse_animation));
                            }
                        });

                        closeImg.setOnClickListener(view -> closeAndRefresh(view));

                        // parentView is read at click time, so pay acts on whichever row was
                        // tapped last.
                        pay.setOnClickListener(view -> onPayClicked(parentView, view));

                        // Showing is skipped when the activity is already finishing.
                        if (!MainActivity.this.isFinishing()) {
                            paymentDialog.show();
                        }

                        // The key listener is attached after show() and still applies to every
                        // later key event in the dialog.
                        paymentDialog.setOnKeyListener((paramDialogInterface, keyCode, event) -> onPaymentDialogKey(paramDialogInterface, keyCode, event));
                    } else {
                        // No pending purchase: the list is set to reload with tab position 0 and
                        // the activity closes.
                        String but_click_load = "onload";
                        prefs.putPrefString(MainActivity.this, "but_click_load", but_click_load);
                        prefs.putPrefInt(MainActivity.this, "tabs_pos_but_click", 0);
                        finish();
                    }
                } else {
                    QuadeVikUtils.showToast(MainActivity.this, "Enter the correct OTP");
                }
            } else {
                QuadeVikUtils.showToast(MainActivity.this, "Enter the correct OTP");
            }
        } else {
            QuadeVikUtils.showToast(MainActivity.this, getResources().getString(StringIds.genericError));
        }
    }

    /**
     * Returns false so the touch is not consumed and the EditText still gets focus and cursor
     * placement.
     */
    private boolean hideErrorOnTouch(View v, MotionEvent motionEvent) {
        errorText.setVisibility(View.INVISIBLE);
        return false;
    }

    /**
     * Clears view_pdf, then starts Payment_Webview with the target URL, the form body and the
     * product id read from PrefsStore, and finishes this activity.
     */
    public void openPaytmWebview(String params, String productId) {
        prefs.putPrefString(MainActivity.this, "view_pdf", "");
        Intent i = new Intent(MainActivity.this, Payment_Webview.class);
        i.putExtra("url", "https://bookstore.example/pdf_store/paytm/pgRedirect_app.php");
        i.putExtra("post", params + "");
        i.putExtra("product_id", prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id") + "");
        startActivity(i);
        finish();
    }

    /**
     * Registers a UPI order with the server before opening the app. A worker thread posts action
     * payment, the campaign with _UPI appended, the product id and mobile_no, and then signals a
     * Handler. The handler parses the reply's first object into orderId and lastId and calls
     * launchUpiIntent with apkName. The progress dialog is dismissed on every outcome.
     */
    public void startGpayPayment(String apkName) {
        // A one-element array, so the worker thread can hand its reply to the handler's runnable;
        // lambdas and inner classes capture only effectively final locals.
        final String[] feedback_send_web = {""};
        QuadeVikUtils.createProgressDialog(MainActivity.this, getResources().getString(StringIds.progressMessage), false).show();

        // Bound to the calling thread's looper, which is the UI looper when called from the pay
        // click. runOnUiThread below therefore runs the runnable immediately.
        Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable run = () -> {

                    System.out.println("onPostExecute");
                    try {
                        // If the post threw, the reply keeps its initial text, JSONArray cannot
                        // parse it, and the catch skips launchUpiIntent, so no app opens.
                        JSONArray json = new JSONArray(feedback_send_web[0]);
                        JSONObject jsonobject = json.getJSONObject(0);

                        // Expects an array whose first object has ORDER_ID and last_id, for
                        // example [{"ORDER_ID":"A1","last_id":"55"}]. A missing key throws
                        // JSONException and skips the launch.
                        orderId = jsonobject.getString("ORDER_ID");
                        lastId = jsonobject.getString("last_id");

                        launchUpiIntent(apkName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Separate try, so the dialog closes even after a parse failure.
                    try {
                        QuadeVikUtils.progressDialog.dismiss();
                    } catch (Exception f) {
                        f.printStackTrace();
                    }
                };
                MainActivity.this.runOnUiThread(run);
            }
        };

        // Network I/O runs off the main thread. Any exception is swallowed, and the handler is
        // still signalled so that the progress dialog closes.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    HttpPoster httpPoster = new HttpPoster();

                    ArrayList<HashMap<String, String>> nameValuePairs11 = new ArrayList<>();
                    HashMap<String, String> nameValuePairs = new HashMap<>();

                    nameValuePairs.put("action", "payment");
                    // A stored campaign of spring is sent as spring_UPI, which sets it apart from
                    // the web route's unsuffixed campaign.
                    nameValuePairs.put("campaign", prefs.getPrefString(MainActivity.this, "campaign") + "_UPI");
                    nameValuePairs.put("productid", "" + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id"));
                    nameValuePairs.put("phonenumber", "" + prefs.getPrefString(MainActivity.this, "mobile_no"));
                    nameValuePairs11.add(nameValuePairs);

                    feedback_send_web[0] = httpPoster.post("https://www.bookstore.example/pdf_store/paytm/pgRedirect_gpay.php", nameValuePairs11);

                    System.out.println("feedback_update_thread ends " + feedback_send_web[0]);
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();

    }

    /**
     * Handles the result of launchUpiIntent, which uses request code 1000. SUCCESS in any letter
     * case posts a success report and records the product as bought. FAILURE or FAILED posts a
     * failure report and shows a toast. Any other status, a null status, or a null Intent does
     * nothing.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (data != null) {
                // Reads the extras named Status, txnId, txnRef and responseCode. Only Status and
                // txnId are used below.
                String paymentStatus = data.getStringExtra("Status");
                String transactionID = data.getStringExtra("txnId");
                String orderID = data.getStringExtra("txnRef");
                String paymentID = data.getStringExtra("responseCode");

                System.out.println("dddd onActivityResult paymentStatus--" + paymentStatus);
                System.out.println("dddd onActivityResult transactionID--" + transactionID);
                System.out.println("dddd onActivityResult orderID--" + orderID);
                System.out.println("dddd onActivityResult paymentID--" + paymentID);

                if ("SUCCESS".equalsIgnoreCase(paymentStatus)) {
                    // Same thread-plus-handler pattern as startGpayPayment. The handler's work
                    // runs whether or not the report post succeeded.
                    final String[] feedback_send_web = {""};
                    QuadeVikUtils.createProgressDialog(MainActivity.this, getResources().getString(StringIds.progressMessage), false).show();

                    Handler handler = new Handler(Looper.myLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Runnable run = () -> {
                                System.out.println("onPostExecute");
                                try {
                                    QuadeVikUtils.progressDialog.dismiss();
                                } catch (Exception f) {
                                    f.printStackTrace();
                                }
                                // Closes the payment dialog if it is still showing before the
                                // activity finishes.
                                if (paymentDialog != null && paymentDialog.isShowing()) {
                                    paymentDialog.dismiss();
                                }

                                // Appends the product id in the comma format that verifyOtp
                                // splits: an empty value becomes 40, and 12,7 becomes 12,7,40.
                                if (prefs.getPrefString(MainActivity.this, "purchased_book").equals("")) {
                                    prefs.putPrefString(MainActivity.this, "purchased_book", prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id"));
                                } else {
                                    prefs.putPrefString(MainActivity.this, "purchased_book", prefs.getPrefString(MainActivity.this, "purchased_book") + "," + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id"));
                                }

                                prefs.putPrefString(MainActivity.this, "but_click_load", "onload");
                                // Tab hint 1 here, versus 0 when verifyOtp finishes without a
                                // purchase.
                                prefs.putPrefInt(MainActivity.this, "tabs_pos_but_click", 1);
                                finish();
                            };
                            MainActivity.this.runOnUiThread(run);
                        }
                    };

                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                System.out.println("feedback_update_thread starts");
                                HttpPoster httpPoster = new HttpPoster();

                                ArrayList<HashMap<String, String>> nameValuePairs11 = new ArrayList<>();
                                HashMap<String, String> nameValuePairs = new HashMap<>();

                                // The report uses orderId and lastId from startGpayPayment and
                                // txnId from the UPI app. TXNAMOUNT comes from the stored
                                // discounted price, not from the UPI result.
                                nameValuePairs.put("ORDERID", "" + orderId);
                                nameValuePairs.put("productid", "" + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id"));
                                nameValuePairs.put("last_id", "" + lastId);
                                nameValuePairs.put("TXNID", "" + transactionID);
                                nameValuePairs.put("TXNAMOUNT", "" + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_dis_amount"));
                                nameValuePairs.put("PAYMENTMODE", "UPI");
                                nameValuePairs.put("CURRENCY", "INR");
                                nameValuePairs.put("STATUS", "TXN_SUCCESS");
                                nameValuePairs.put("RESPMSG", "Txn Success");
                                nameValuePairs11.add(nameValuePairs);

                                feedback_send_web[0] = httpPoster.post("https://www.bookstore.example/pdf_store/paytm/response_gpay.php", nameValuePairs11);
                                System.out.println("feedback_update_thread ends");
                            } catch (Exception e) {
                            }
                            // Signalled even when the post threw, so the dialog closes and the
                            // purchase is recorded in either case.
                            handler.sendEmptyMessage(0);
                        }
                    };
                    thread.start();
                } else if ("FAILURE".equalsIgnoreCase(paymentStatus) || "FAILED".equalsIgnoreCase(paymentStatus)) {
                    // Failure path: the same report with TXN_FAILURE and Txn Failure. The activity
                    // and the payment dialog stay open afterwards.
                    final String[] feedback_send_web = {""};

                    QuadeVikUtils.createProgressDialog(MainActivity.this, getResources().getString(StringIds.progressMessage), false).show();

                    Handler handler = new Handler(Looper.myLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Runnable run = () -> {
                                System.out.println("onPostExecute");
                                try {
                                    QuadeVikUtils.progressDialog.dismiss();
                                } catch (Exception f) {
                                    f.printStackTrace();
                                }
                                Toast.makeText(MainActivity.this, "Your transaction is failure... Please try again", Toast.LENGTH_SHORT).show();
                            };
                            MainActivity.this.runOnUiThread(run);
                        }
                    };

                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                System.out.println("feedback_update_thread starts");
                                HttpPoster httpPoster = new HttpPoster();

                                ArrayList<HashMap<String, String>> nameValuePairs11 = new ArrayList<>();
                                HashMap<String, String> nameValuePairs = new HashMap<>();

                                nameValuePairs.put("ORDERID", "" + orderId);
                                nameValuePairs.put("productid", "" + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_product_id"));
                                nameValuePairs.put("last_id", "" + lastId);
                                nameValuePairs.put("TXNID", "" + transactionID);
                                nameValuePairs.put("TXNAMOUNT", "" + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_dis_amount"));
                                nameValuePairs.put("PAYMENTMODE", "UPI");
                                nameValuePairs.put("CURRENCY", "INR");
                                nameValuePairs.put("STATUS", "TXN_FAILURE");
                                nameValuePairs.put("RESPMSG", "Txn Failure");
                                nameValuePairs11.add(nameValuePairs);

                                feedback_send_web[0] = httpPoster.post("https://www.bookstore.example/pdf_store/paytm/response_gpay.php", nameValuePairs11);
                                System.out.println("feedback_update_thread ends");
                            } catch (Exception e) {
                            }
                            handler.sendEmptyMessage(0);
                        }
                    };
                    thread.start();
                }
            }
        }
    }

    /**
     * On the OTP screen, back cancels the countdown, resets secondsLeft to 90 and returns to the
     * phone screen instead of leaving. Only on the phone screen does it perform the default back.
     * If neither layout is visible, back is ignored.
     */
    @Override
    public void onBackPressed() {
        if (otpLayout.getVisibility() == View.VISIBLE) {
            if (timer != null) {
                timer.cancel();
            }
            secondsLeft = 90;
            otpLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            if (phoneLayout.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Binds the views, creates PrefsStore and the API service, and wires sendOtpCard to sendOtp,
     * resendView to resendOtp and verifyCard to verifyOtp. prefs and api are assigned here, before
     * any of those handlers can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_main);

        EditText ed = findViewById(IdRes.mobileInput);
        sendOtpCard = findViewById(IdRes.sendOtpCard);
        this.mobileInput = ed;
        api = ApiClient.getService();
        errorText = findViewById(IdRes.errorText);
        phoneLayout = findViewById(IdRes.phoneLayout);

        otpLayout = findViewById(IdRes.otpLayout);
        verifyCard = findViewById(IdRes.verifyCard);
        otpInput = findViewById(IdRes.otpInput);
        prefs = new PrefsStore();
        resendView = findViewById(IdRes.resendText);

        ed.setOnTouchListener((v, event) -> hideErrorOnTouch(v, event));
        resendView.setOnClickListener(v -> resendOtp(v));

        sendOtpCard.setOnClickListener(v -> sendOtp(v));

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only hides the keyboard once the typed text equals otpCode; verification still
                // waits for verifyCard. Before any check call, otpCode is null and the comparison
                // never matches.
                String pinotp = otpInput.getText().toString();
                if (!TextUtils.isEmpty(pinotp)) {
                    if (pinotp.equals(otpCode)) {
                        QuadeVikUtils.hideKeyboard(MainActivity.this, otpInput);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        verifyCard.setOnClickListener(v -> verifyOtp(v));
    }

    /**
     * Cancels the countdown so onTick stops writing to resendView. It also dismisses and drops the
     * payment dialog as the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (paymentDialog != null) {
            if (paymentDialog.isShowing()) {
                paymentDialog.dismiss();
            }
            paymentDialog = null;
        }
    }

    /**
     * Reapplies the shared language setting each time the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        QuadeVikUtils.setLanguage(MainActivity.this, QuadeVikUtils.language);
    }

    /**
     * Builds a upi pay URI with the fixed payee, orderId as tr, the referrer path plus the product
     * title as tn, and the stored amount in INR. It starts that URI with request code 1000 for
     * onActivityResult. other_upi opens a chooser among all handlers; any other value pins the
     * Intent to that package.
     */
    public void launchUpiIntent(String packageName) {
        Uri uri =
                new Uri.Builder()
                        .scheme("upi")
                        .authority("pay")
                        .appendQueryParameter("pa", "payee@examplebank")
                        .appendQueryParameter("pn", "Store Payee")
                        .appendQueryParameter("tr", "" + orderId)
                        .appendQueryParameter("tn", QuadeVikUtils.getUpiReferrerPath(MainActivity.this) + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_title"))
                        .appendQueryParameter("am", "" + prefs.getPrefString(MainActivity.this, "PDR_STORE_BUY_dis_amount"))
                        .appendQueryParameter("cu", "INR")
                        .build();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // Exact match on other_upi; every other value is treated as an installed package name.
        if (packageName.equals("other_upi")) {
            Intent chooser = Intent.createChooser(intent, "Pay with");
            // Starts only when resolveActivity finds a handler; otherwise a toast is shown.
            if (chooser.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(chooser, 1000);
            } else
                Toast.makeText(MainActivity.this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // If that package is missing or cannot handle the URI, startActivityForResult
                // throws ActivityNotFoundException and the catch shows a toast.
                intent.setPackage(packageName);
                startActivityForResult(intent, 1000);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(MainActivity.this, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
