/*
 * Fetches the list of available languages and lets the user continue with a choice. loadLanguages
 * puts the screen into its loading state and posts a "language" request. A reply either fills the
 * list through LanguageAdapter and shows the continue button, or shows the error layout with a
 * message chosen by whether the network is up. The "from" intent extra decides what continuing
 * does: with it, the stored language values are promoted and the screen finishes; without it,
 * MainProductView is started. The retry text reruns the load once the network is available.
 */
package com.brinoria.pdf_store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.quadevik.IdRes;
import app.quadevik.LayoutIds;
import app.quadevik.QuadeVikUtils;
import app.quadevik.PrefsStore;
import app.quadevik.StringIds;

import app.language.LanguageAdapter;

import api.ApiClient;
import api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Language_Activity extends AppCompatActivity {

    TextView messageText;
    Button continueButton;
    ListView languageList;
    LinearLayout loadingLayout;
    RelativeLayout errorLayout;
    /**
     * Rows from each successful reply are appended here, and the adapter is built over this same
     * list.
     */
    ArrayList<HashMap<String, Object>> languages = new ArrayList<>();
    /**
     * Set from the "from" extra in onCreate; null or empty means the screen was opened without it.
     */
    String fromPage = "";
    LanguageAdapter adapter;
    TextView retryText;
    PrefsStore prefs;
    ApiService apiService;

    /**
     * Needs apiService and every view bound first, so it is only called after onCreate has set
     * them. It hides the list, button and error layout before the request, so exactly one outcome
     * state becomes visible when a callback runs. Each callback checks the shared dialog for null
     * and for showing before dismissing it.
     */
    private void loadLanguages() {
        continueButton.setVisibility(View.GONE);
        languageList.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);

        Map<String, String> params = new HashMap<>();
        params.put("action", "language");
        QuadeVikUtils.createProgressDialog(Language_Activity.this, getResources().getString(StringIds.progress_message), false).show();

        apiService.request(params).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                ArrayList<HashMap<String, Object>> language_list = response.body();
                if (language_list != null) {
                    if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                        QuadeVikUtils.progressDialog.dismiss();
                    }
                    // Rows are appended rather than replacing earlier ones, and a new adapter is
                    // created on each successful load.
                    languages.addAll(language_list);
                    adapter = new LanguageAdapter(Language_Activity.this, languages);
                    languageList.setAdapter(adapter);
                    continueButton.setVisibility(View.VISIBLE);
                    languageList.setVisibility(View.VISIBLE);
                } else {
                    if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                        QuadeVikUtils.progressDialog.dismiss();
                    }
                    // A null body is split into two cases: offline shows the no-internet text,
                    // while online means the server sent nothing usable.
                    if (!QuadeVikUtils.isNetworkAvailable(Language_Activity.this)) {
                        QuadeVikUtils.showToast(Language_Activity.this, getResources().getString(StringIds.no_internet));
                        loadingLayout.setVisibility(View.GONE);
                        messageText.setText(getResources().getString(StringIds.no_internet));
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        messageText.setText("No Data Found");
                        loadingLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {
                    QuadeVikUtils.progressDialog.dismiss();
                }
                // Both callbacks pick the error text the same way, by testing the network at the
                // moment the result arrives.
                if (!QuadeVikUtils.isNetworkAvailable(Language_Activity.this)) {
                    QuadeVikUtils.showToast(Language_Activity.this, getResources().getString(StringIds.no_internet));
                    loadingLayout.setVisibility(View.GONE);
                    messageText.setText(getResources().getString(StringIds.no_internet));
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    // The request failed while the network was up, so a generic try-again message
                    // is shown instead of the no-internet text.
                    messageText.setText("Please Try Again Later...");
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onContinueClick(android.view.View clickedView) {
        if (!QuadeVikUtils.isNetworkAvailable(this)) {
            QuadeVikUtils.showToast(this, getResources().getString(StringIds.no_internet));
        } else {
            // With a non-empty "from", the values under Language1 and Language_id1 are copied into
            // Language and Language_id, and lang_set_load is set to "onload" before finishing.
            if (fromPage != null && !fromPage.equals("")) {
                prefs.putPrefString(Language_Activity.this, "lang_set_load", "onload");
                prefs.putPrefString(Language_Activity.this, "Language", "" + prefs.getPrefString(Language_Activity.this, "Language1"));
                prefs.putPrefString(Language_Activity.this, "Language_id", "" + prefs.getPrefString(Language_Activity.this, "Language_id1"));
                finish();
            } else {
                // Without "from", view_pdf is cleared, MainProductView is started, and this
                // activity finishes so Back does not return to it.
                prefs.putPrefString(Language_Activity.this, "view_pdf", "");
                startActivity(new Intent(Language_Activity.this, MainProductView.class));
                finish();
            }
        }
    }

    /**
     * While offline it only refreshes the error state and sends no request; online it runs the
     * full load again.
     */
    private void onRetryClick(android.view.View clickedView) {
        if (!QuadeVikUtils.isNetworkAvailable(this)) {
            QuadeVikUtils.showToast(this, getResources().getString(StringIds.no_internet));
            loadingLayout.setVisibility(View.GONE);
            messageText.setText(getResources().getString(StringIds.no_internet));
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            loadLanguages();
        }
    }

    /**
     * onCreate is called when the activity is initially created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_language);
        prefs = new PrefsStore();
        apiService = ApiClient.getService();
        languageList = (ListView) findViewById(IdRes.language_list);
        languageList.setDivider(null);
        // A click on the retry text retries the load.
        retryText = (TextView) findViewById(IdRes.retry_text);
        continueButton = (Button) findViewById(IdRes.continue_button);
        loadingLayout = (LinearLayout) findViewById(IdRes.loading_layout);
        errorLayout = (RelativeLayout) findViewById(IdRes.error_layout);
        messageText = (TextView) findViewById(IdRes.message_text);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, and the resulting exception falls
        // back to "". getString can still return null when the key is absent, which
        // onContinueClick checks for.
        try {
            fromPage = extras.getString("from");
        } catch (Exception e) {
            fromPage = "";
        }

        // Offline at start, no request is sent and the error layout is shown; the retry text is
        // then the only way to load.
        if (!QuadeVikUtils.isNetworkAvailable(this)) {
            QuadeVikUtils.showToast(this, getResources().getString(StringIds.no_internet));
            loadingLayout.setVisibility(View.GONE);
            messageText.setText(getResources().getString(StringIds.no_internet));
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            loadLanguages();
        }
        // Both listeners are attached whatever the network state, so retry works after an offline
        // start.
        continueButton.setOnClickListener(this::onContinueClick);
        retryText.setOnClickListener(this::onRetryClick);
    }

    /**
     * onResume is called on every Activity resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies QuadeVikUtils.language on every resume, not only at creation.
        QuadeVikUtils.setLanguage(this, QuadeVikUtils.language);
    }

}
