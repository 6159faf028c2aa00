/*
 * Collects a mobile number and asks the server to start a login for it. The optional "action" and
 * "book_id" extras are kept in fields so the reply handling can forward them to the OTP screen.
 * Submitting checks connectivity, then emptiness, then validity, and calls checkNumber. That shows
 * a progress dialog and posts on a background thread. The raw reply lands in a one-element array
 * shared with a NumberCheckHandler on the calling looper, which the thread signals when it
 * finishes. NumberCheckResponseTask reads the input, prefs, action, bookId and log strings
 * directly, so they are package-visible.
 */
package brinoria.book.store.library.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import app.resource.ViewIds;
import app.resource.LayoutIds;

import prefs.PrefsHelper;

import app.util.BookStoreUtils;
import app.util.Messages;

import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_Main_num_reg extends AppCompatActivity {

    TextInputEditText mobileInput;
    TextView submitView;
    /**
     * Start empty so the values forwarded to the OTP screen are never null when the extras are
     * missing.
     */
    String action = "", bookId = "";
    String logTag = "dragon_test";
    String exceptionPrefix = "Main_num_reg Exception : ";
    String threadResponsePrefix = "Main_num_reg Thread Response : ";
    String handlerResponsePrefix = "Main_num_reg Handler Response : ";
    PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMainNumReg);

        prefs = new PrefsHelper();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("action") != null) {
                action = extras.getString("action");
            }
            if (extras.getString("book_id") != null) {
                bookId = extras.getString("book_id");
            }
        }

        mobileInput = (TextInputEditText) findViewById(ViewIds.mobileNumberInput);
        submitView = (TextView) findViewById(ViewIds.submitButton);

        // Only afterTextChanged acts: at exactly ten trimmed characters it hides the keyboard,
        // without limiting further input.
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mobileInput.getText().toString().trim().length() == 10) {
                    BookStoreUtils.hideKeyboard(BrinoriaBookStore_Main_num_reg.this, mobileInput);
                }
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookStoreUtils.hideKeyboard(BrinoriaBookStore_Main_num_reg.this, view);
                // The untrimmed text is passed to isValidMobile and checkNumber; only the
                // emptiness test trims.
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_num_reg.this)) {
                    if (mobileInput.getText().toString().trim().isEmpty()) {
                        BookStoreUtils.showToast(BrinoriaBookStore_Main_num_reg.this, "Enter your mobile number");
                    } else if (!BookStoreUtils.isValidMobile(mobileInput.getText().toString())) {
                        BookStoreUtils.showToast(BrinoriaBookStore_Main_num_reg.this, "Invalid mobile number");
                    } else {
                        checkNumber(mobileInput.getText().toString());
                    }
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Main_num_reg.this, Messages.noInternetMsg);
                }
            }
        });
    }

    public void checkNumber(final String mobile) {
        // The response task closes this dialog through BookStoreUtils.progressDialog once it has
        // handled the reply.
        BookStoreUtils.createProgressDialog(BrinoriaBookStore_Main_num_reg.this, Messages.loadingMsg, false).show();
        // A one-element array lets the anonymous thread hand its result to the handler, since a
        // captured local cannot be reassigned.
        final String[] responses = {""};
        // Looper.myLooper() is the looper of the calling thread, the main one when called from the
        // click listener, so the reply is handled there.
        final Handler handler = new NumberCheckHandler(this, Looper.myLooper(), responses, mobile);
        final Thread background_check_number = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();

                    JSONObject params = new JSONObject();
                    try {
                        params.put("action", "login");
                        params.put("mobilenumber", mobile);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // If post throws, responses[0] keeps its initial "" and the catch only logs.
                    responses[0] = apiClient.post(BookStoreUtils.dataUrl, params);
                    // The response carries the OTP, so its body is not logged
                    System.out.println(logTag + " " + threadResponsePrefix);
                    Log.i(logTag, threadResponsePrefix + "=== checkNumber ===");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "=== checkNumber ===" + e.getMessage());
                }
                // Sent outside the try, so the handler runs after success and failure alike; an
                // empty reply then fails JSON parsing and ends in the generic error toast.
                handler.sendEmptyMessage(0);
            }
        };

        // Connectivity is checked again at start time, after the dialog is already showing.
        if (BookStoreUtils.isNetworkAvailable(this)) {
            background_check_number.start();
        } else {
            BookStoreUtils.showToast(BrinoriaBookStore_Main_num_reg.this, Messages.noInternetMsg);
        }
    }
}
