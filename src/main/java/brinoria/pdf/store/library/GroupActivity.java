/*
 * Shows the stored mobile number and a count of purchased PDFs, with two buttons that close the
 * screen after recording which tab to open. On create it shows a loading dialog and posts an
 * action "check" request. The success callback stores the returned comma-separated purchase list
 * under "purchased_book" and shows its count. The failure callback counts whatever list was stored
 * before. PayementStatus appends to the same "purchased_book" key after a successful payment.
 */
package brinoria.pdf.store.library;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import helper.AppUtils;
import helper.LayoutIds;
import helper.PrefStore;
import helper.StringIds;
import helper.ViewIds;

import api.ApiClient;
import api.PaymentApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupActivity extends AppCompatActivity {
    TextView mobileNumberText;
    TextView purchasedCountText;

    /**
     * Saves tab index 1 and the "onload" flag in preferences, then finishes. With no network it
     * only shows a toast and stays open. onAllPdfsClick does the same with index 0.
     */
    private void onPurchasedClick(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            prefs.putString(this, "but_click_load", "onload");
            prefs.putInt(this, "tabs_pos_but_click", 1);
            finish();
        } else {
            AppUtils.showToast(this, getResources().getString(StringIds.no_network_pdf));
        }
    }

    private void onAllPdfsClick(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            prefs.putString(this, "but_click_load", "onload");
            prefs.putInt(this, "tabs_pos_but_click", 0);
            finish();
        } else {
            AppUtils.showToast(this, getResources().getString(StringIds.no_network_pdf));
        }
    }

    PrefStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_group_pdf);

        mobileNumberText = (TextView) findViewById(ViewIds.mobile_number);
        purchasedCountText = (TextView) findViewById(ViewIds.purchasedpdf_count);

        prefs = new PrefStore();
        mobileNumberText.setText(prefs.getString(this, "mobile_no"));
        // Stays blank until a callback fills it, so no stale count shows while the request runs.
        purchasedCountText.setText("");
        PaymentApi apiClient = ApiClient.getApi();


        AppUtils.createLoadingDialog(GroupActivity.this, getResources().getString(StringIds.loading_page_pdf), false).show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "check");
        params.put("mobile", "" + prefs.getString(this, "mobile_no"));
        // The check action carries send_otp "0" alongside the stored mobile number.
        params.put("send_otp", "0");


        Call<ArrayList<HashMap<String, Object>>> call_check_otp = apiClient.callAction(params);
        call_check_otp.enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<HashMap<String, Object>>> call, @NonNull Response<ArrayList<HashMap<String, Object>>> response) {

                System.out.println("response  " + response.body());

                int purchase_book_count = 0;
                if (response.body() != null) {
                    // Only the first element of the response array is read. Its "purchased_books"
                    // value is stored as a string and replaces any earlier list.
                    prefs.putString(GroupActivity.this, "purchased_book", "" + Objects.requireNonNull(response.body().get(0).get("purchased_books")).toString());
                    // The empty check matters because splitting "" on commas yields one element.
                    // For "12,34,56" the count is 3; for "" it stays 0 and the no-PDF text is
                    // shown.
                    if (!prefs.getString(GroupActivity.this, "purchased_book").equals("")) {
                        purchase_book_count = prefs.getString(GroupActivity.this, "purchased_book").split(",").length;
                    }

                    if (purchase_book_count != 0)
                        purchasedCountText.setText(getResources().getString(StringIds.you_pdf) + " " + purchase_book_count + " " + getResources().getString(StringIds.you_purchase_pdf));
                    else
                        purchasedCountText.setText(getResources().getString(StringIds.no_pdf_pdf));
                    // The dialog is dismissed only inside the non-null body branch.
                    AppUtils.progressDialog.dismiss();

                }

            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<HashMap<String, Object>>> call, @NonNull Throwable t) {
                System.out.println("failure response   " + t.getMessage());
                int purchase_book_count = 0;
                // Falls back to the list cached by an earlier successful check or by
                // PayementStatus, using the same counting rule as onResponse.
                if (!prefs.getString(GroupActivity.this, "purchased_book").equals("")) {
                    purchase_book_count = prefs.getString(GroupActivity.this, "purchased_book").split(",").length;
                }

                if (purchase_book_count != 0)
                    purchasedCountText.setText(getResources().getString(StringIds.you_pdf) + " " + purchase_book_count + " " + getResources().getString(StringIds.you_purchase_pdf));
                else
                    purchasedCountText.setText(getResources().getString(StringIds.no_pdf_pdf));

                AppUtils.progressDialog.dismiss();
            }
        });

        TextView txt_purchase = (TextView) findViewById(ViewIds.purchasedpdf);
        TextView txt_all_pdf = (TextView) findViewById(ViewIds.allpdf);

        txt_purchase.setOnClickListener(this::onPurchasedClick);
        txt_all_pdf.setOnClickListener(this::onAllPdfsClick);

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.applyResumeState(GroupActivity.this, AppUtils.resumeState);

    }

}
