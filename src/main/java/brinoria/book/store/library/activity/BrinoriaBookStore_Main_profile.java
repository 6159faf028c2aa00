/*
 * Collects profile and address input, checks it when save is tapped, then posts it on a background
 * thread. A Handler bound to the UI thread's Looper receives the reply. onCreate sets the fields
 * that saveProfile and onSaved read later (callFrom, action, loginAction, bookId, userId,
 * addressId), so it must run first. A successful reply rewrites the stored profile, the addresses
 * and the sign-in markers in PrefsHelper. For a main_otp caller it may also chain an add_to_cart
 * post before opening the home screen.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;
import network.ApiClient;
import prefs.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile and address form. It is opened after a new number's OTP (call_from "main_otp", with
 * the login_action, book_id and user_id the sign-in started with), from the profile screen
 * ("profile_edit") and from the address list ("address_view", action "add", "edit1" or "edit2").
 * Saving sends the profile and one address to the server; its reply (profile and address lists) is
 * stored as the sign-in does, then a new user goes on to what they asked for and the others return.
 */
public class BrinoriaBookStore_Main_profile extends AppCompatActivity {

    PrefsHelper prefs = new PrefsHelper();
    EditText nameInput, emailInput, mobile2Input, addressInput, districtInput, stateInput, pincodeInput;
    RadioButton maleOption, femaleOption;
    /**
     * These start as empty strings, so the equals and isEmpty checks never see null; an extra that
     * is not sent leaves its field empty.
     */
    String callFrom = "", action = "", loginAction = "", bookId = "", userId = "";
    /** The id of the address being edited; empty adds a new one. */
    String addressId = "";
    /**
     * Every log line from this screen uses this tag and prefix, including the load errors in
     * onCreate.
     */
    String logTag = "dragon_test", handlerPrefix = "Main_profile Handler Response : ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.mainProfile);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.backIcon);
        TextView titleText = findViewById(ViewIds.titleText);

        nameInput = findViewById(ViewIds.firstNameInput);
        emailInput = findViewById(ViewIds.emailInput);
        mobile2Input = findViewById(ViewIds.mobile2Input);
        maleOption = findViewById(ViewIds.maleOption);
        femaleOption = findViewById(ViewIds.femaleOption);
        addressInput = findViewById(ViewIds.addressLineInput);
        districtInput = findViewById(ViewIds.districtInput);
        stateInput = findViewById(ViewIds.stateInput);
        pincodeInput = findViewById(ViewIds.pincodeInput);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            callFrom = "" + extras.getString("call_from", "");
            action = "" + extras.getString("action", "");
            loginAction = "" + extras.getString("login_action", "");
            bookId = "" + extras.getString("book_id", "");
            userId = "" + extras.getString("user_id", "");
        }
        // With no user_id extra, the form works on the signed-in id stored under books_user_id.
        if (userId.isEmpty()) {
            userId = prefs.getString(this, "books_user_id");
        }
        titleText.setText(callFrom.equals("address_view") ? "Address" : "Profile");

        // The stored profile and the address being edited fill the form.
        try {
            // books_profile holds a JSON array, and only its first entry fills the form.
            // Unparsable text leaves all three fields blank. A missing key throws and stops
            // filling at that field, while the fields set before it keep their values.
            JSONArray profile = new JSONArray(prefs.getString(this, "books_profile"));
            if (profile.length() > 0) {
                JSONObject profileEntry = profile.getJSONObject(0);
                nameInput.setText(profileEntry.getString("firstname"));
                emailInput.setText(profileEntry.getString("email"));
                mobile2Input.setText(profileEntry.getString("mobile2"));
            }
        } catch (JSONException e) {
            Log.i(logTag, handlerPrefix + "profile " + e);
        }
        (prefs.getString(this, "book_profile_image").equals("male") ? maleOption : femaleOption).setChecked(true);
        // Picks the stored address to edit. edit2 means index 1. add means -1, so nothing loads
        // and addressId stays empty. edit1, or any other action (including the empty action sent
        // by profile_edit and main_otp), means index 0.
        int addressIndex = action.equals("edit2") ? 1 : action.equals("add") ? -1 : 0;
        try {
            JSONArray addresses = new JSONArray(prefs.getString(this, "books_address"));
            // An index past the stored list leaves the address fields blank and addressId empty,
            // so saving then adds a new address instead of editing one.
            if (addressIndex >= 0 && addressIndex < addresses.length()) {
                JSONObject address = addresses.getJSONObject(addressIndex);
                // A non-empty addressId makes saveProfile send this id, so the server edits that
                // address rather than adding one.
                addressId = address.getString("id");
                addressInput.setText(address.getString("addressline1"));
                districtInput.setText(address.getString("district"));
                stateInput.setText(address.getString("state"));
                pincodeInput.setText(address.getString("pincode"));
            }
        } catch (JSONException e) {
            Log.i(logTag, handlerPrefix + "address " + e);
        }

        findViewById(ViewIds.saveProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookStoreUtils.hideKeyboard(BrinoriaBookStore_Main_profile.this, view);
                // Checks run in order and only the first failure shows its toast; saveProfile runs
                // only when all of them pass.
                if (!BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Main_profile.this)) {
                    BookStoreUtils.showToast(BrinoriaBookStore_Main_profile.this, Messages.noInternetMsg);
                } else if (nameInput.getText().toString().trim().isEmpty()) {
                    BookStoreUtils.showToast(BrinoriaBookStore_Main_profile.this, "Enter your name");
                } else if (!emailInput.getText().toString().trim().isEmpty()
                        && !BookStoreUtils.isValidEmail(emailInput.getText().toString())) {
                    BookStoreUtils.showToast(BrinoriaBookStore_Main_profile.this, "Invalid email");
                } else if (addressInput.getText().toString().trim().isEmpty()
                        || !pincodeInput.getText().toString().trim().matches("\\d{6}")) {
                    BookStoreUtils.showToast(BrinoriaBookStore_Main_profile.this, "Enter your address and a 6 digit pincode");
                } else {
                    saveProfile();
                }
            }
        });
    }

    public void saveProfile() {
        // onSaved dismisses BookStoreUtils.progressDialog, not a local reference.
        BookStoreUtils.createProgressDialog(this, Messages.loadingMsg, false).show();
        // A one-element array lets the worker thread hand its reply to the handler; the Message
        // itself carries nothing.
        final String[] response = {""};
        // saveProfile runs from the click listener on the UI thread, so myLooper is the main
        // Looper and handleMessage runs there. On a thread without a Looper, requireNonNull would
        // throw.
        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                onSaved(response[0]);
            }
        };
        final JSONObject params = new JSONObject();
        try {
            params.put("action", "update_profile");
            params.put("user_id", userId);
            params.put("firstname", nameInput.getText().toString().trim());
            params.put("email", emailInput.getText().toString().trim());
            // mobile1 is the stored sign-in number and cannot be changed on this form; mobile2
            // comes from the input.
            params.put("mobile1", prefs.getString(this, "books_mobile_num"));
            params.put("mobile2", mobile2Input.getText().toString().trim());
            params.put("gender", maleOption.isChecked() ? "male" : "female");
            // An empty address_id asks the server to add an address; a filled one names the
            // address to edit.
            params.put("address_id", addressId);
            params.put("addressline1", addressInput.getText().toString().trim());
            params.put("district", districtInput.getText().toString().trim());
            params.put("state", stateInput.getText().toString().trim());
            params.put("pincode", pincodeInput.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Thread() {
            @Override
            public void run() {
                // The post blocks, so it runs off the UI thread. The reply, which may be null, is
                // stored before the message is sent, so onSaved reads it after it is written.
                response[0] = ApiClient.post(BookStoreUtils.dataUrl, params);
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    void onSaved(String response) {
        BookStoreUtils.progressDialog.dismiss();
        try {
            // A null reply, or one without the success marker, shows the generic error and keeps
            // the user on the form. The progress dialog is already dismissed at this point.
            if (response == null || !response.contains(Messages.statusSuccessJson)) {
                BookStoreUtils.showToast(this, Messages.genericErrorMsg);
                return;
            }
            // The reply is expected to be an array whose first object holds "profile" and
            // "address" arrays.
            JSONObject reply = new JSONArray(response).getJSONObject(0);
            JSONArray addresses = reply.getJSONArray("address");
            prefs.putString(this, "books_reg_status", "Registration complete");
            prefs.putString(this, "books_user_id", userId);
            // getString stores the profile array as text, which is the form onCreate parses back
            // with new JSONArray.
            prefs.putString(this, "books_profile", reply.getString("profile"));
            prefs.putString(this, "books_address", addresses.toString());
            prefs.putString(this, "book_profile_name", reply.getJSONArray("profile").getJSONObject(0).getString("firstname"));
            // The chosen gender is stored as book_profile_image; onCreate reads that value to
            // check a radio button.
            prefs.putString(this, "book_profile_image", maleOption.isChecked() ? "male" : "female");
            // The first address becomes the delivery address only when none is set yet; an
            // existing choice is kept.
            if (prefs.getString(this, "delivery_address").isEmpty() && addresses.length() > 0) {
                prefs.putString(this, "delivery_address", addresses.getJSONObject(0).getString("id"));
            }
        } catch (JSONException e) {
            Log.i(logTag, handlerPrefix + e);
            BookStoreUtils.showToast(this, Messages.genericErrorMsg);
            return;
        }
        if (callFrom.equals("main_otp")) {
            // As after an existing user's OTP: the home screen opens the cart, orders or account
            // the user started from.
            switch (loginAction) {
                // add_to_cart and my_cart both send the home screen to view_cart. my_orders and
                // my_account pass through by name, and any other loginAction leaves mainClassName
                // unchanged.
                case "add_to_cart":
                case "my_cart":
                    BookStoreUtils.mainClassName = "view_cart";
                    break;
                case "my_orders":
                case "my_account":
                    BookStoreUtils.mainClassName = loginAction;
                    break;
            }
            // For add_to_cart, the book the user picked before signing in is added first, and the
            // home screen opens once that post returns.
            if (loginAction.equals("add_to_cart")) {
                addToCartAndGoHome();
                return;
            }
            goHome();
        } else {
            // Callers from profile_edit and address_view simply return to the screen that opened
            // the form.
            finish();
        }
    }

    void addToCartAndGoHome() {
        // bookId comes from the book_id extra; if it was not sent, the post goes out with an empty
        // bookid.
        final JSONObject params = new JSONObject();
        try {
            params.put("action", "add_to_cart");
            params.put("user_id", userId);
            params.put("bookid", bookId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onSaved runs on the UI thread, so this handler also runs goHome there.
        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                goHome();
            }
        };
        new Thread() {
            @Override
            public void run() {
                // The reply is discarded, so goHome runs whether or not the book was added.
                ApiClient.post(BookStoreUtils.dataUrl, params);
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    void goHome() {
        Intent intent = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
        // CLEAR_TOP brings an existing home activity to the front and closes any activities above
        // it; finish then closes this form as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the form without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
