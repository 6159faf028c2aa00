/*
 * Shows the stored mobile number and a count of purchased books, then lets the user pick one of
 * two tabs and leave. onCreate fills the mobile text from prefs, shows the shared progress dialog
 * and posts a "check" request. A reply's purchased_books value is cached in prefs under
 * purchased_book and counted; a failed request counts whatever that pref already held. The two tab
 * handlers write a load flag and a tab position into prefs and finish, leaving the choice in prefs
 * for whichever screen reads those keys.
 */
package com.brinoria.pdf_store;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.quadevik.IdRes;
import app.quadevik.LayoutIds;
import app.quadevik.QuadeVikUtils;
import app.quadevik.PrefsStore;
import app.quadevik.StringIds;

import api.ApiClient;
import api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class GroupActivity extends AppCompatActivity {

    /**
     * Both are bound in onCreate before the request is queued, because the callbacks write into
     * purchasedText.
     */
    TextView mobileNoText, purchasedText;
    /**
     * Created in onCreate; the tab handlers and both callbacks depend on it.
     */
    PrefsStore prefs;

    /**
     * Bound to my_book_txt. Offline, it only shows a toast and the activity stays open; online, it
     * stores tab position 1 with the "onload" flag before finishing.
     */
    private void onFirstTabClick(android.view.View clickedView) {
        if (!QuadeVikUtils.isNetworkAvailable(this)) {
            QuadeVikUtils.showToast(this, getResources().getString(StringIds.network_error));
        } else {
            prefs.putPrefString(this, "but_click_load", "onload");
            prefs.putPrefInt(this, "tabs_pos_but_click", 1);
            finish();
        }
    }

    /**
     * Bound to purchase_book_txt. It works like onFirstTabClick but stores tab position 0, so the
     * first-named handler writes 1 and the second writes 0.
     */
    private void onSecondTabClick(android.view.View clickedView) {
        if (!QuadeVikUtils.isNetworkAvailable(this)) {
            QuadeVikUtils.showToast(this, getResources().getString(StringIds.network_error));
        } else {
            prefs.putPrefString(this, "but_click_load", "onload");
            prefs.putPrefInt(this, "tabs_pos_but_click", 0);
            finish();
        }
    }

    /**
     * onCreate is called when the activity is initially created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group);
        mobileNoText = (TextView) findViewById(IdRes.mobile_no_text);
        purchasedText = (TextView) findViewById(IdRes.purchased_text);
        prefs = new PrefsStore();
        mobileNoText.setText(prefs.getPrefString(GroupActivity.this, "mobile_no"));
        purchasedText.setText("");
        ApiService apiService = ApiClient.getService();
        // Both outcomes below dismiss through the static QuadeVikUtils.progressDialog, not through
        // this returned dialog.
        QuadeVikUtils.createProgressDialog(GroupActivity.this, getResources().getString(StringIds.progress_message), false).show();

        Map<String, String> params = new HashMap<>();
        params.put("action", "check");
        // Concatenating with an empty string turns a null pref into the text "null" instead of a
        // null map value.
        params.put("mobile", "" + prefs.getPrefString(GroupActivity.this, "mobile_no"));
        params.put("send_otp", "0");
        apiService.request(params).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                System.out.println("response  " + response.body());
                ArrayList<HashMap<String, Object>> check_list = response.body();
                if (check_list != null) {
                    // The value is cached in prefs so that a later failed request can still show a
                    // count from this reply.
                    prefs.putPrefString(GroupActivity.this, "purchased_book", Objects.requireNonNull(check_list.get(0).get("purchased_books")).toString() + "");
                    int sss = 0;
                    // The guard is needed because splitting an empty string on "," yields one
                    // element, which would count as one book; with "12,45,7" the split gives 3.
                    if (!prefs.getPrefString(GroupActivity.this, "purchased_book").equals("")) {
                        sss = prefs.getPrefString(GroupActivity.this, "purchased_book").split(",").length;
                    }
                    // A count of zero, from an empty cached value, shows the no-purchases message
                    // instead of "prefix 0 suffix".
                    if (sss != 0) {
                        purchasedText.setText(getResources().getString(StringIds.purchased_prefix) + " " + sss + " " + getResources().getString(StringIds.purchased_suffix));
                    } else {
                        purchasedText.setText(getResources().getString(StringIds.no_purchased_books));
                    }
                    QuadeVikUtils.progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                System.out.println("failure response   " + t.getMessage());
                // The failure path has no fresh data, so it counts the purchased_book value cached
                // by an earlier successful check.
                int sss = 0;
                if (!prefs.getPrefString(GroupActivity.this, "purchased_book").equals("")) {
                    sss = prefs.getPrefString(GroupActivity.this, "purchased_book").split(",").length;
                }
                if (sss != 0) {
                    purchasedText.setText(getResources().getString(StringIds.purchased_prefix) + " " + sss + " " + getResources().getString(StringIds.purchased_suffix));
                } else {
                    purchasedText.setText(getResources().getString(StringIds.no_purchased_books));

                }
                // Unlike the response path, this path always dismisses, so a failed request never
                // leaves the dialog showing.
                QuadeVikUtils.progressDialog.dismiss();
            }
        });
        TextView my_book_txt = (TextView) findViewById(IdRes.my_book_txt);
        TextView purchase_book_txt = (TextView) findViewById(IdRes.purchase_book_txt);

        my_book_txt.setOnClickListener(this::onFirstTabClick);
        purchase_book_txt.setOnClickListener(this::onSecondTabClick);
    }

    /**
     * onResume is called on every Activity resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the shared language setting each time the screen returns, so a change made
        // elsewhere while this activity was paused takes effect.
        QuadeVikUtils.setLanguage(this, QuadeVikUtils.language);
    }

}
