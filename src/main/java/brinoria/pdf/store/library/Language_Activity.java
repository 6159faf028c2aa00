/*
 * Lets the user pick a language from a server-provided list, then either returns to the caller or
 * opens the main product screen. onCreate binds views, reads the optional "from" extra into
 * fromScreen, and calls loadLanguages when online. loadLanguages posts an action "language"
 * request. On success it fills the shared languages list and shows the list and submit button;
 * otherwise it swaps the content layout for the message layout. The retry text repeats the load,
 * and submit picks its path by whether fromScreen is set.
 */
package brinoria.pdf.store.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import helper.AppUtils;
import helper.LayoutIds;
import helper.PrefStore;
import helper.StringIds;
import helper.ViewIds;

import ui.LanguageAdapter;

import api.ApiClient;
import api.PaymentApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Language_Activity extends AppCompatActivity {
    RelativeLayout noNetworkLayout;
    TextView retryText;
    TextView messageText;
    LinearLayout contentLayout;
    PrefStore prefs;
    PaymentApi apiClient;
    ListView languageList;
    ArrayList<HashMap<String, Object>> languages = new ArrayList<HashMap<String, Object>>();
    Button submitButton;
    LanguageAdapter languageAdapter;
    /**
     * Empty or null means the screen was opened without a "from" extra. onSubmitClicked then
     * starts MainProductView instead of just finishing.
     */
    String fromScreen = "";

    /**
     * Hides the list and submit button and shows the content area before the request, so only a
     * successful response makes them visible again.
     */
    private void loadLanguages() {
        submitButton.setVisibility(View.GONE);
        languageList.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "language");

        AppUtils.createLoadingDialog(this, getResources().getString(StringIds.loading_page_pdf), false).show();
        Call<ArrayList<HashMap<String, Object>>> purchasedCall = apiClient.callAction(params);
        purchasedCall.enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<HashMap<String, Object>>> call, @NonNull Response<ArrayList<HashMap<String, Object>>> response) {
                if (response.body() != null) {
                    // Each branch checks the shared dialog before dismissing it, since it may be
                    // null or already closed.
                    if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                        AppUtils.progressDialog.dismiss();
                    }
                    // Response rows are appended to the same list the new adapter wraps; existing
                    // rows are not cleared first.
                    languages.addAll(response.body());
                    languageAdapter = new LanguageAdapter(Language_Activity.this, languages);
                    languageList.setAdapter(languageAdapter);
                    submitButton.setVisibility(View.VISIBLE);
                    languageList.setVisibility(View.VISIBLE);

                } else {
                    if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                        AppUtils.progressDialog.dismiss();
                    }
                    // A null body with a working connection is reported as no data. Without a
                    // connection, the no-network text is shown both as a toast and in the message
                    // layout.
                    if (AppUtils.isNetworkAvailable(Language_Activity.this)) {
                        messageText.setText("No Data Found");
                        contentLayout.setVisibility(View.GONE);
                        noNetworkLayout.setVisibility(View.VISIBLE);
                    } else {
                        AppUtils.showToast(Language_Activity.this, getResources().getString(StringIds.no_network_text_pdf));
                        contentLayout.setVisibility(View.GONE);
                        messageText.setText(getResources().getString(StringIds.no_network_text_pdf));
                        noNetworkLayout.setVisibility(View.VISIBLE);
                    }


                }

            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<HashMap<String, Object>>> call,
                                  @NonNull Throwable t) {
                if (AppUtils.progressDialog != null && AppUtils.progressDialog.isShowing()) {
                    AppUtils.progressDialog.dismiss();
                }

                // Failures are split the same way: with a network available, a generic try-again
                // message is shown in the message layout.
                if (AppUtils.isNetworkAvailable(Language_Activity.this)) {
                    messageText.setText("Please Try Again Later...");
                    contentLayout.setVisibility(View.GONE);
                    noNetworkLayout.setVisibility(View.VISIBLE);
                } else {
                    AppUtils.showToast(Language_Activity.this, getResources().getString(StringIds.no_network_text_pdf));
                    contentLayout.setVisibility(View.GONE);
                    messageText.setText(getResources().getString(StringIds.no_network_text_pdf));
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void onSubmitClicked(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            // When opened from another screen, it copies the values saved under "Language1" and
            // "Language_id1" into "Language" and "Language_id" and sets the "lang_set_load" flag
            // before returning. Otherwise it clears "view_pdf" and opens MainProductView.
            if (fromScreen != null && !fromScreen.equals("")) {
                prefs.putString(this, "lang_set_load", "onload");
                prefs.putString(this, "Language", "" + prefs.getString(Language_Activity.this, "Language1"));
                prefs.putString(this, "Language_id", "" + prefs.getString(Language_Activity.this, "Language_id1"));
                finish();
            } else {
                prefs.putString(Language_Activity.this, "view_pdf", "");
                startActivity(new Intent(this, MainProductView.class));
                finish();
            }
        } else {
            AppUtils.showToast(this, getResources().getString(StringIds.no_network_text_pdf));
        }
    }

    private void onRetryClicked(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            // loadLanguages resets the visibility of both layouts itself.
            loadLanguages();
        } else {
            AppUtils.showToast(this, getResources().getString(StringIds.no_network_text_pdf));
            contentLayout.setVisibility(View.GONE);
            messageText.setText(getResources().getString(StringIds.no_network_text_pdf));
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.languageselection_layout_pdf);
        prefs = new PrefStore();
        apiClient = ApiClient.getApi();
        languageList = (ListView) findViewById(ViewIds.language_listview);
        languageList.setDivider(null);
        retryText = (TextView) findViewById(ViewIds.txt_retry);
        submitButton = (Button) findViewById(ViewIds.submit_language);
        contentLayout = (LinearLayout) findViewById(ViewIds.lang_lay);
        noNetworkLayout = (RelativeLayout) findViewById(ViewIds.check_internet);
        messageText = (TextView) findViewById(ViewIds.in_txt);

        Bundle bundle = getIntent().getExtras();

        // getExtras returns null when the intent has no extras, and the resulting exception is
        // caught so fromScreen becomes "". A bundle without the key yields null instead, which
        // onSubmitClicked also treats as not set.
        try {
            fromScreen = bundle.getString("from");
        } catch (Exception exception) {
            fromScreen = "";
        }


        if (AppUtils.isNetworkAvailable(this)) {
            loadLanguages();
        } else {
            AppUtils.showToast(this, getResources().getString(StringIds.no_network_text_pdf));
            contentLayout.setVisibility(View.GONE);
            messageText.setText(getResources().getString(StringIds.no_network_text_pdf));
            noNetworkLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are attached after the first load starts; the submit button stays hidden until
        // a response succeeds.
        submitButton.setOnClickListener(this::onSubmitClicked);
        retryText.setOnClickListener(this::onRetryClicked);

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.applyResumeState(Language_Activity.this, AppUtils.resumeState);
    }

}
