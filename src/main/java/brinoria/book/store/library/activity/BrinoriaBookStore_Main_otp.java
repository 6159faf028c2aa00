/*
 * Runs a one-time-code screen. The code the user types is compared with the code saved in
 * preferences under "books_reg_otp". Intent extras supply the mobile number, a pending action, a
 * book id and a user id. On a match, a saved status containing "olduser" leads to a profile fetch;
 * any other status opens the profile screen. Each network call runs on a new thread that writes
 * the reply into a one-element array and then signals a Handler. The Handler passes the reply to a
 * Runnable class that acts on it on the UI thread. After a profile fetch succeeds,
 * CheckNumberRunnable calls uploadFavourites, which ends in openDestination or the main book
 * screen.
 */
package brinoria.book.store.library.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import network.ApiClient;

import prefs.PrefsHelper;

import app.resource.Colors;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_Main_otp extends AppCompatActivity {
    TextInputEditText otpInput;
    TextView resendView, verifyView;
    /**
     * Holds the number shown in the resend label. Each timer tick shows it and then lowers it by
     * one, and it is set back to 90 before each restarted timer, so the label counts 90, 89, 88
     * and so on.
     */
    public int secondsLeft = 90;
    /**
     * action, bookId and userId default to "" so a missing extra never leaves them null; mobileNo
     * stays null when the intent has no extras. ResendOtpRunnable can overwrite userId with the id
     * from a resend reply.
     */
    String mobileNo, action = "", bookId = "", userId = "";
    PrefsHelper prefHelper;
    /**
     * These fields have package access because CartRunnable, CheckNumberRunnable and
     * ResendOtpRunnable read logTag and handlerPrefix through the activity.
     */
    String logTag = "dragon_test", exceptionPrefix = "Main_otp Exception : ", responsePrefix = "Main_otp Thread Response : ", handlerPrefix = "Main_otp Handler Response : ";

    /**
     * super is never called, so pressing back only opens this dialog, and the page closes only
     * through its Yes button.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(LayoutIds.alertPopup);
        // Touching outside the dialog does not dismiss it, so the user has to pick Yes or No.
        dialog.setCanceledOnTouchOutside(false);
        TextView header = dialog.findViewById(ViewIds.alertMessage);
        CardView okBtn = dialog.findViewById(ViewIds.alertYes);
        CardView cancelBtn = dialog.findViewById(ViewIds.alertNo);
        header.setText("Are you sure want to exit from this page ?");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.mainOtp);
        prefHelper = new PrefsHelper();

        // mobile_no is read whenever extras exist. The other three extras overwrite their ""
        // defaults only when present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobileNo = bundle.getString("mobile_no");
            if (bundle.getString("action") != null) {
                action = bundle.getString("action");
            }
            if (bundle.getString("book_id") != null) {
                bookId = bundle.getString("book_id");
            }
            if (bundle.getString("user_id") != null) {
                userId = bundle.getString("user_id");
            }
        }

        otpInput = findViewById(ViewIds.otpInput);
        resendView = findViewById(ViewIds.resendOtp);
        verifyView = findViewById(ViewIds.verifyOtp);

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length is tested, so " 1234" also hides the keyboard after its
                // fourth digit.
                if (otpInput.getText().toString().trim().length() == 4) {
                    BookStoreUtils.hideKeyboard(BrinoriaBookStore_Main_otp.this, otpInput);
                }
            }
        });

        // The resend link starts disabled. The timer below enables it after 90000 ms, ticking
        // every 1000 ms.
        resendView.setEnabled(false);
        resendView.setClickable(false);
        new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendView.setTextColor(getResources().getColor(Colors.timerRunning));
                resendView.setText("Resend OTP : " + secondsLeft);
                secondsLeft--;
            }

            @Override
            public void onFinish() {
                resendView.setTextColor(getResources().getColor(Colors.timerFinished));
                resendView.setText("Resend OTP");
                resendView.setEnabled(true);
                resendView.setClickable(true);
            }
        }.start();

        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
                    // The label reads exactly "Resend OTP" only after a timer's onFinish. During a
                    // countdown the label has a ": n" suffix, so clicks then do nothing.
                    if (resendView.getText().toString().equals("Resend OTP")) {
                        otpInput.setText("");
                        resendView.setEnabled(false);
                        resendView.setClickable(false);
                        // resendOtp runs before the counter is reset and the new timer starts;
                        // this timer finishes with the timerRestartFinished colour instead of
                        // timerFinished.
                        resendOtp(mobileNo);
                        secondsLeft = 90;
                        new CountDownTimer(90000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                resendView.setTextColor(getResources().getColor(Colors.timerRunning));
                                resendView.setText("Resend OTP : " + secondsLeft);
                                secondsLeft--;
                            }

                            @Override
                            public void onFinish() {
                                resendView.setTextColor(getResources().getColor(Colors.timerRestartFinished));
                                resendView.setText("Resend OTP");
                                resendView.setEnabled(true);
                                resendView.setClickable(true);
                            }
                        }.start();
                    }
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.noInternetMsg);
                }

            }
        });

        verifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookStoreUtils.hideKeyboard(BrinoriaBookStore_Main_otp.this, v);
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
                    // An empty field shows invalidOtpRetryMsg. A wrong length or wrong text shows
                    // invalidOtpMsg.
                    if (!otpInput.getText().toString().isEmpty()) {
                        int enteredInput = otpInput.getText().toString().length();
                        int savedInput = prefHelper.getString(BrinoriaBookStore_Main_otp.this, "books_reg_otp").length();

                        // Lengths are compared before the texts. For example, while a resend is in
                        // flight the saved value is "check", so a four-digit entry already fails
                        // here.
                        if (enteredInput == savedInput) {
                            if (otpInput.getText().toString().equals(prefHelper.getString(BrinoriaBookStore_Main_otp.this, "books_reg_otp"))) {
                                // A match with an "olduser" status fetches the profile for the
                                // field userId. Any other status opens the profile screen with the
                                // pending action, book id and user id, and this page finishes.
                                if (prefHelper.getString(BrinoriaBookStore_Main_otp.this, "books_reg_status").contains("olduser")) {
                                    fetchProfile(userId);
                                } else {
                                    Intent intent = new Intent(BrinoriaBookStore_Main_otp.this, BrinoriaBookStore_Main_profile.class);
                                    intent.putExtra("call_from", "main_otp");
                                    intent.putExtra("login_action", action);
                                    intent.putExtra("book_id", bookId);
                                    intent.putExtra("user_id", userId);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.invalidOtpMsg);
                            }
                        } else {
                            BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.invalidOtpMsg);
                        }
                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.invalidOtpRetryMsg);
                    }
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.noInternetMsg);
                }
            }
        });
    }

    /**
     * Posts an add-to-cart request with the given action, user and book. CartRunnable handles the
     * reply.
     */
    public void addToCart(String action, String userId, String bookId) {

        // The one-element array lets the worker thread write the reply and the Runnable read it.
        // It keeps "" when the post throws before the assignment.
        final String[] results = {new String("")};
        // The Handler uses the looper of the thread that calls this method, so handleMessage runs
        // there. runOnUiThread then moves the Runnable to the UI thread.
        @SuppressLint("HandlerLeak") final Handler handler = new Handler(Looper.myLooper()) {
            public void handleMessage(Message msg) {
                CartRunnable runnable = new CartRunnable(BrinoriaBookStore_Main_otp.this, results);
                runOnUiThread(runnable);
            }
        };
        Thread thread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject object = new JSONObject();
                    try {
                        // Appending "" turns a null value into the text "null" instead of a JSON
                        // null.
                        object.put("action", action + "");
                        object.put("user_id", userId + "");
                        object.put("bookid", bookId + "");
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    results[0] = apiClient.post(BookStoreUtils.dataUrl, object);
                    Log.i(logTag, responsePrefix + "=== addToCart ===" + results[0]);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "=== addToCart ===" + ex.getMessage());
                }
                // The signal is sent outside the try, so the Handler runs whether the post
                // succeeded or threw.
                handler.sendEmptyMessage(0);
            }
        };
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
            // The progress dialog is shown only when the request is actually sent; CartRunnable
            // dismisses BookStoreUtils.progressDialog when the reply is handled.
            BookStoreUtils.createProgressDialog(BrinoriaBookStore_Main_otp.this, Messages.verifyingMsg, false).show();
            thread.start();
        } else {
            BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.noInternetMsg);
        }
    }

    /**
     * Asks the server for the user's profile ("get_profile") and hands the reply to
     * CheckNumberRunnable. On success that Runnable saves the profile and continues with
     * uploadFavourites.
     */
    public void fetchProfile(String userId) {
        BookStoreUtils.createProgressDialog(BrinoriaBookStore_Main_otp.this, Messages.verifyingMsg, false).show();

        final String[] results = {new String("")};
        @SuppressLint("HandlerLeak") final Handler handler = new Handler(Looper.myLooper()) {
            public void handleMessage(Message msg) {
                CheckNumberRunnable runnable = new CheckNumberRunnable(BrinoriaBookStore_Main_otp.this, results, userId);
                runOnUiThread(runnable);
            }
        };
        Thread thread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("action", "get_profile");
                        // The userId here is the parameter, which shadows the field; the verify
                        // handler passes the field.
                        object.put("user_id", userId);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    results[0] = apiClient.post(BookStoreUtils.dataUrl, object);
                    System.out.println(logTag + " " + responsePrefix + results[0]);
                    Log.i(logTag, responsePrefix + "=== checkNumber ===" + results[0]);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "=== checkNumber ===" + ex.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
            thread.start();
        } else {
            BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.noInternetMsg);
        }
    }

    /**
     * Opens the screen matching the pending action. add_to_cart first posts to the cart using the
     * field userId. my_cart, my_orders and my_account open the main book screen and record
     * "view_cart", "my_orders" or "my_account" in BookStoreUtils.mainClassName. Any other value
     * matches no case and does nothing.
     */
    public void openDestination(String action, String bookId) {
        switch (action) {
            case "add_to_cart":
                addToCart(action, userId, bookId);
                break;
            case "my_cart": {
                Intent intent = new Intent(BrinoriaBookStore_Main_otp.this, BrinoriaBookStore_MainBookActivity.class);
                // CLEAR_TOP together with NEW_TASK makes the main book screen the top of the back
                // stack, and this page also finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                BookStoreUtils.mainClassName = "view_cart";
                break;
            }
            case "my_orders": {
                Intent intent = new Intent(BrinoriaBookStore_Main_otp.this, BrinoriaBookStore_MainBookActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                BookStoreUtils.mainClassName = "my_orders";
                break;
            }
            case "my_account": {
                Intent intent = new Intent(BrinoriaBookStore_Main_otp.this, BrinoriaBookStore_MainBookActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                BookStoreUtils.mainClassName = "my_account";
                break;
            }
        }
    }

    /**
     * Asks the server to send a new code through the "login" action for the given number.
     * ResendOtpRunnable stores the new code, status, number and user id.
     */
    public void resendOtp(String mobile) {
        // The saved code is set to "check" before sending, so a code typed for the earlier message
        // stops matching until the reply stores the new one.
        prefHelper.putString(BrinoriaBookStore_Main_otp.this, "books_reg_otp", "check");
        final String[] results = {new String("")};
        @SuppressLint("HandlerLeak") final Handler handler = new Handler(Looper.myLooper()) {
            public void handleMessage(Message msg) {
                ResendOtpRunnable runnable = new ResendOtpRunnable(BrinoriaBookStore_Main_otp.this, results, mobile);
                runOnUiThread(runnable);
            }
        };
        Thread thread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("action", "login");
                        object.put("mobilenumber", mobile);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    // the response carries the OTP, so it is not logged
                    results[0] = apiClient.post(BookStoreUtils.dataUrl, object);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "=== resendOTP ===" + ex.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
            thread.start();
        } else {
            BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.noInternetMsg);
        }
    }

    /**
     * Sends every book id in the local fav_table to the server as one comma-separated list
     * ("bulk_wishlist") for the current user. WishlistRunnable gets the reply and the still-open
     * database.
     */
    public void uploadFavourites() {
        SQLiteDatabase db_s = openOrCreateDatabase("fav_db", MODE_PRIVATE, null);
        final StringBuilder bookIds = new StringBuilder();
        Cursor cursor = db_s.rawQuery("select bookid from fav_table", null);
        if (cursor.getCount() != 0) {
            // Each id is added with a leading comma. For example, ids 12 and 7 build ",12,7", and
            // deleting the first character gives "12,7".
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                bookIds.append(",").append(cursor.getString(cursor.getColumnIndexOrThrow("bookid")));
            }
            cursor.close();
            if (bookIds.toString().length() > 0) {
                bookIds.deleteCharAt(0);
            }

            final String[] results = {new String("")};
            @SuppressLint("HandlerLeak") final Handler handler = new Handler(Looper.myLooper()) {
                public void handleMessage(Message msg) {
                    // db_s is not closed on this path; it is passed to WishlistRunnable together
                    // with the reply.
                    WishlistRunnable runnable = new WishlistRunnable(BrinoriaBookStore_Main_otp.this, results, db_s);
                    runOnUiThread(runnable);
                }
            };
            Thread thread = new Thread() {
                public void run() {
                    try {
                        ApiClient apiClient = new ApiClient();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("action", "bulk_wishlist");
                            object.put("user_id", userId);
                            object.put("bookidlist", bookIds.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        results[0] = apiClient.post(BookStoreUtils.dataUrl, object);
                        System.out.println(logTag + " " + responsePrefix + results[0]);
                        Log.i(logTag, responsePrefix + "=== uploadToServer ===" + results[0]);
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                        Log.i(logTag, exceptionPrefix + "=== uploadToServer ===" + ex.getMessage());
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
                thread.start();
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.noInternetMsg);
            }
        } else {
            // With no favourites saved, nothing is uploaded. The cursor and database are closed
            // here, and the user goes straight to the pending action or, if there is none, to the
            // main book screen.
            cursor.close();
            db_s.close();
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_otp.this)) {
                if (!action.isEmpty()) {
                    openDestination(action, bookId);
                } else {
                    finish();
                    Intent intent = new Intent(BrinoriaBookStore_Main_otp.this, BrinoriaBookStore_MainBookActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_Main_otp.this, Messages.noInternetMsg);
            }
        }
    }
}
