/*
 * Shows a paged, category-filtered book list fetched from the server, with pull-to-refresh, a
 * language button and an empty-state panel. loadCategories fetches categories for the saved
 * language and fills the spinner. The spinner's selection listener then calls loadProducts, which
 * fetches the first page into the shared products list and installs a new adapter. Reaching the
 * end of the list makes the adapter call back, which appends a null placeholder row and calls
 * loadMoreProducts for the next page. refreshProducts and onResume restart this chain, and every
 * failure path shows the empty panel with a no-network or not-found message.
 */
package app.quadevik;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.language.BookListAdapter;

import com.brinoria.pdf_store.Language_Activity;

import api.ApiClient;
import api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuadeVikFragment extends Fragment {

    /**
     * Read for the language id, label, saved category and reload flag; written by the language
     * button and onResume.
     */
    PrefsStore prefs;
    RecyclerView recyclerView;
    /**
     * Static, so all instances share one adapter. loadProducts replaces it before the request and
     * again on success, and loadMoreProducts compares against it to drop page responses meant for
     * an older adapter.
     */
    public static BookListAdapter pdfAdapter;
    TextView languageLabel;
    /**
     * Rows behind every adapter built here; a trailing null is the loading placeholder while a
     * page is fetched. The same list object is cleared and refilled, never reassigned.
     */
    ArrayList<HashMap<String, Object>> products = new ArrayList<>();
    /**
     * Server categories with a synthetic id "0" entry at index 0; spinner positions index straight
     * into this list.
     */
    ArrayList<HashMap<String, Object>> category = new ArrayList<>();
    /**
     * Names parallel to category; a non-empty list means categories have loaded, which
     * refreshProducts and the not-found messages test.
     */
    ArrayList<String> category_name = new ArrayList<>();
    ProgressDialog progressDialog = null;
    /**
     * Spinner position of the category matching the saved "category_value"; reset to 0 before each
     * category load, so with no match the first entry is chosen.
     */
    int check_cat = 0;
    ApiService apiService;
    AppCompatSpinner categorySpinner;
    TextView languageButton, headerLabel;

    /**
     * Sent as the "language" parameter of every request made here.
     */
    String language_id ;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;


    /**
     * Pull-to-refresh handler. Online, it reloads products for the current category, or reloads
     * categories if none are loaded; offline, it hides the controls and shows the no-network
     * panel.
     */
    private void refreshProducts() {
        if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            categorySpinner.setVisibility(View.VISIBLE);
            languageButton.setVisibility(View.VISIBLE);
            headerLabel.setVisibility(View.VISIBLE);
            languageLabel.setVisibility(View.VISIBLE);

            // Each loader turns this off again when its response or failure arrives.
            swipeRefresh.setRefreshing(true);
            if (category_name.size() != 0) {
                // loadProducts is called directly below, because the selection listener only loads
                // while swipeRefresh.isRefreshing() is false.
                categorySpinner.setSelection(categorySpinner.getSelectedItemPosition());
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Removes the load-more callback and resets loading state so no page fetch for the
                // old rows runs; loadProducts installs a new listener once the first page arrives.
                pdfAdapter.setListener(null);
                pdfAdapter.resetLoading();
                // Cleared before the call so loadProducts sends count 0, the first page.
                products.clear();
                loadProducts(categorySpinner.getSelectedItemPosition());
            } else {
                // Categories are missing (the first load failed or onResume cleared them); their
                // response triggers the product load through the spinner.
                loadCategories();
            }
        }else {
            // Stops the pull animation, since no request starts offline.
            swipeRefresh.setRefreshing(false);

            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

            categorySpinner.setVisibility(View.GONE);
            languageButton.setVisibility(View.GONE);
            headerLabel.setVisibility(View.GONE);
            languageLabel.setVisibility(View.GONE);

            emptyImage.setImageResource(DrawableIds.noNetworkIcon);
            emptyText.setText(getActivity().getResources().getString(StringIds.noInternetText));
        }
    }

    /**
     * Binds the views, wires refresh, spinner and language button, then starts the category load;
     * products load only after categories arrive and the spinner reports a selection.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(LayoutIds.fragmentQuadeVik,container,false);

        prefs = new PrefsStore();
        // One dialog shared by all loaders, shown before a request and dismissed on its response.
        progressDialog = QuadeVikUtils.createProgressDialog(getActivity(),getActivity().getResources().getString(StringIds.loadingMessage),false);

        recyclerView =  view.findViewById(ViewIds.recyclerView);
        categorySpinner =  view.findViewById(ViewIds.categorySpinner);
        apiService = ApiClient.getService();
        languageButton =  view.findViewById(ViewIds.languageButton);
        languageLabel =  view.findViewById(ViewIds.languageLabel);
        headerLabel =  view.findViewById(ViewIds.headerLabel);
        // Read once here; onResume reads it again after a language change.
        language_id = prefs.getPrefString(getActivity(),"Language_id");

        emptyLayout =  view.findViewById(ViewIds.emptyLayout);
        emptyImage =  view.findViewById(ViewIds.emptyImage);
        emptyText =  view.findViewById(ViewIds.emptyText);

        swipeRefresh =  view.findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light,android.R.color.holo_blue_dark,
                android.R.color.holo_orange_light,android.R.color.holo_red_light);

        swipeRefresh.setOnRefreshListener(this::refreshProducts);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing products first makes loadProducts request from count 0.
                if(!swipeRefresh.isRefreshing()) {
                    products.clear();
                    loadProducts(position);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        languageButton.setOnClickListener(v -> onLanguageClick(v));

        // First load; its response fills the spinner, whose selection callback then loads
        // products.
        loadCategories();

        return view;


    }

    /**
     * Offline, only a toast appears. Online, it stores "click_lang" as "yes" and opens the
     * language screen with "from" set to "home"; onResume reloads only if "lang_set_load" then
     * reads "onload".
     */
    private void onLanguageClick(View view) {
        if (!QuadeVikUtils.isNetworkAvailable(getActivity())){
            QuadeVikUtils.showToast(getActivity(),getActivity().getResources().getString(StringIds.checkInternet));
        }else {
            prefs.putPrefString(getActivity(), "click_lang", "yes");
            Intent intent = new Intent(getActivity(), Language_Activity.class);
            intent.putExtra("from", "home");
            startActivity(intent);
        }
    }

    /**
     * Fetches the first page for the category at the given spinner position and rebuilds the list
     * from it. An empty adapter is shown while the request runs; success fills products, installs
     * a second adapter and the load-more listener, and an empty or failed result shows the empty
     * panel.
     */
    private void loadProducts(int selectedPosition) {
        // The position must index into category, so this runs only after categories load;
        // concatenation turns the id object into text, giving "0" for the all-categories entry.
        String category_id =""+category.get(selectedPosition).get("id");
        Map<String, String> map = new HashMap<>();
        map.put("action", "get_product_list");

        // Both callers clear products first, so this sends "0"; the second clear below happens
        // after the value is taken.
        map.put("count",""+products.size());
        map.put("language",language_id);
        map.put("category",""+category_id);
        map.put("v_code","1");

        products.clear();
        // A new adapter over the empty list removes old rows at once and makes any in-flight page
        // response stale, since loadMoreProducts checks adapter identity.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pdfAdapter = new BookListAdapter(getActivity(), products, recyclerView,"allpdf");
        recyclerView.setAdapter(pdfAdapter);
        if (!progressDialog.isShowing())
        progressDialog.show();
        apiService.postAction(map).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {

                // The fragment may be detached before the reply; returning avoids using a null
                // activity.
                if (getActivity() == null) return;
                if (response.body() != null) {

                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);

                            products.addAll(response.body());
                            System.out.println("response  "+response.body());
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            // This adapter is the one later page responses must match.
                            pdfAdapter = new BookListAdapter(getActivity(), products, recyclerView,"allpdf");
                            recyclerView.setAdapter(pdfAdapter);
                            swipeRefresh.setRefreshing(false);
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();

                            // When the list reaches its end: append a loading placeholder and fetch the next page
                            pdfAdapter.setListener(() -> {
                                // The placeholder is appended only once, so repeated end-of-list
                                // callbacks don't stack null rows; offline it stays until the next
                                // load.
                                if (products.get(products.size() - 1) != null) {
                                    products.add(null);
                                    pdfAdapter.notifyItemInserted(products.size() - 1);
                                }
                                if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                                    // Uses the current spinner position, so pages follow whatever
                                    // category is selected now.
                                    loadMoreProducts(categorySpinner.getSelectedItemPosition());
                                }

                            });

                    // An empty array lands here with no rows; controls stay visible only when
                    // online, so the user can pick another category or language.
                    if (products.size() == 0){
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                            categorySpinner.setVisibility(View.VISIBLE);
                            languageButton.setVisibility(View.VISIBLE);
                            headerLabel.setVisibility(View.VISIBLE);
                            languageLabel.setVisibility(View.VISIBLE);

                            emptyImage.setImageResource(DrawableIds.notFoundIcon);
                            emptyText.setText("My PDF Books Not Found.");
                        }else {
                            categorySpinner.setVisibility(View.GONE);
                            languageButton.setVisibility(View.GONE);
                            headerLabel.setVisibility(View.GONE);
                            languageLabel.setVisibility(View.GONE);

                            emptyImage.setImageResource(DrawableIds.noNetworkIcon);
                            emptyText.setText(getActivity().getResources().getString(StringIds.noInternetText));
                        }
                    }

                } else {
                    // Retrofit returns a null body for an unsuccessful status; this is shown like
                    // an empty result.
                    swipeRefresh.setRefreshing(false);

                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();

                            if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                                categorySpinner.setVisibility(View.VISIBLE);
                                languageButton.setVisibility(View.VISIBLE);
                                headerLabel.setVisibility(View.VISIBLE);
                                languageLabel.setVisibility(View.VISIBLE);

                                emptyImage.setImageResource(DrawableIds.notFoundIcon);
                                // The selected name is used only when categories exist, so
                                // getSelectedItem has an item.
                                if (category_name.size()!=0) {
                                    emptyText.setText(categorySpinner.getSelectedItem().toString() + " PDF Books Not Found.");
                                }else {
                                    emptyText.setText("PDF Books Not Found.");
                                }
                            }else {
                                categorySpinner.setVisibility(View.GONE);
                                languageButton.setVisibility(View.GONE);
                                headerLabel.setVisibility(View.GONE);
                                languageLabel.setVisibility(View.GONE);

                                emptyImage.setImageResource(DrawableIds.noNetworkIcon);
                                emptyText.setText(getActivity().getResources().getString(StringIds.noInternetText));
                            }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                // A network or conversion failure gets the same empty-state handling as a null
                // body, after the detach check.
                if (getActivity() == null) return;
                swipeRefresh.setRefreshing(false);

                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                    categorySpinner.setVisibility(View.VISIBLE);
                    languageButton.setVisibility(View.VISIBLE);
                    headerLabel.setVisibility(View.VISIBLE);
                    languageLabel.setVisibility(View.VISIBLE);

                    emptyImage.setImageResource(DrawableIds.notFoundIcon);
                    if (category_name.size()!=0) {
                        emptyText.setText(categorySpinner.getSelectedItem().toString() + " PDF Books Not Found.");
                    }else {
                        emptyText.setText("PDF Books Not Found.");
                    }
                }else {
                    categorySpinner.setVisibility(View.GONE);
                    languageButton.setVisibility(View.GONE);
                    headerLabel.setVisibility(View.GONE);
                    languageLabel.setVisibility(View.GONE);

                    emptyImage.setImageResource(DrawableIds.noNetworkIcon);
                    emptyText.setText(getActivity().getResources().getString(StringIds.noInternetText));
                }
                System.out.println("error===" + t.getMessage());
            }
        });


    }

    /**
     * Fetches the next page and appends it after removing the trailing placeholder. It is called
     * only from the load-more listener, which has just made sure the last row is that null.
     */
    private void loadMoreProducts(int selectedPosition) {
        int total_items = products.size();
        if (total_items > 0) {
            String category_id =""+category.get(selectedPosition).get("id");
            Map<String, String> map = new HashMap<>();
            map.put("action", "get_product_list");
            // The last entry is the loading placeholder, so it is not counted
            map.put("count",""+(products.size()-1));
            map.put("language",language_id);
            map.put("category",""+category_id);
            map.put("v_code","1");
            // Captures the adapter at request time; if loadProducts has since replaced pdfAdapter,
            // the response belongs to an older list and is ignored.
            final BookListAdapter requestAdapter = pdfAdapter;
            apiService.postAction(map).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
                @Override
                public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {

                    if (response.body() != null && requestAdapter == pdfAdapter) {
                        if (products != null && products.size() > 0) {
                            if (products.get(products.size() - 1) == null) {
                                // After removal, size equals the removed index: with 20 rows plus
                                // the placeholder (size 21, count "20" sent), the null at 20 is
                                // removed and item 20 is reported gone.
                                products.remove(products.size() - 1);
                                pdfAdapter.notifyItemRemoved(products.size());
                            }
                            // An empty page appends nothing, and resetLoading runs only when rows
                            // arrive.
                            if (response.body().size() > 0){
                                products.addAll(response.body());
                                pdfAdapter.resetLoading();
                                pdfAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                }

                @Override
                public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                    System.out.println("error===" + t.getMessage());
                    // On failure only the placeholder is removed, and only for the current
                    // adapter; rows already shown stay.
                    if (products != null && products.size() > 0 && requestAdapter == pdfAdapter) {
                        if (products.get(products.size() - 1) == null) {
                            products.remove(products.size() - 1);
                            pdfAdapter.notifyItemRemoved(products.size());
                        }

                    }
                }
            });
        }

    }

    /**
     * Fetches categories for language_id, prepends the all-categories entry, fills the spinner and
     * selects the saved category. Setting the new adapter and selection lets the spinner's
     * listener call loadProducts, because refreshing is turned off first.
     */
    private void loadCategories() {
        check_cat=0;
        Map<String, String> map = new HashMap<>();
        map.put("action", "category");
        map.put("language",language_id);
        progressDialog.show();
        apiService.postAction(map).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
            @Override
            public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                if (getActivity() == null) return;
                if (response.body() != null) {
                    // Turned off before the spinner is set up, so the selection callback is not
                    // skipped.
                    swipeRefresh.setRefreshing(false);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Both lists are rebuilt together so spinner positions and category indexes
                    // stay aligned.
                    category.clear();
                    category_name.clear();
                    // loadProducts sends this "0" id as the category for the all-categories view.
                    HashMap<String, Object> all = new HashMap<>();
                    all.put("id", "0");
                    all.put("category", "ALL CATEGORY");
                    category.add(0, all);
                    category.addAll(response.body());

                    // The last matching entry wins; with no match check_cat stays 0. Example:
                    // saved "category_value" "7" and server ids 3 and 7 give positions 0 (all), 1
                    // (3), 2 (7), so check_cat is 2.
                    for (int i = 0; i < category.size(); i++) {
                        category_name.add(category.get(i).get("category").toString());
                        if (prefs.getPrefString(getActivity(), "category_value").equals(category.get(i).get("id").toString())) {
                            check_cat = i;
                        }
                    }

                    // Built over category_name, so that list must stay parallel to category.
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), LayoutIds.spinnerItem, category_name);
                    categorySpinner.setAdapter(spinnerArrayAdapter);
                    categorySpinner.setSelection(check_cat);

                }else {
                    // Null body: stop loading indicators and show the empty panel.
                    swipeRefresh.setRefreshing(false);
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                        categorySpinner.setVisibility(View.VISIBLE);
                        languageButton.setVisibility(View.VISIBLE);
                        headerLabel.setVisibility(View.VISIBLE);
                        languageLabel.setVisibility(View.VISIBLE);

                        emptyImage.setImageResource(DrawableIds.notFoundIcon);
                        if (category_name.size()!=0) {
                            emptyText.setText(categorySpinner.getSelectedItem().toString() + " PDF Books Not Found.");
                        }else {
                            emptyText.setText("PDF Books Not Found.");
                        }
                    }else {
                        categorySpinner.setVisibility(View.GONE);
                        languageButton.setVisibility(View.GONE);
                        headerLabel.setVisibility(View.GONE);
                        languageLabel.setVisibility(View.GONE);

                        emptyImage.setImageResource(DrawableIds.noNetworkIcon);
                        emptyText.setText(getActivity().getResources().getString(StringIds.noInternetText));
                    }

                }
            }

            @Override
            public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable t) {
                if (getActivity() == null) return;
                swipeRefresh.setRefreshing(false);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

                if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                    categorySpinner.setVisibility(View.VISIBLE);
                    languageButton.setVisibility(View.VISIBLE);
                    headerLabel.setVisibility(View.VISIBLE);
                    languageLabel.setVisibility(View.VISIBLE);

                    emptyImage.setImageResource(DrawableIds.notFoundIcon);
                    if (category_name.size()!=0) {
                        emptyText.setText(categorySpinner.getSelectedItem().toString() + " PDF Books Not Found.");
                    }else {
                        emptyText.setText("PDF Books Not Found.");
                    }
                }else {
                    categorySpinner.setVisibility(View.GONE);
                    languageButton.setVisibility(View.GONE);
                    headerLabel.setVisibility(View.GONE);
                    languageLabel.setVisibility(View.GONE);

                    emptyImage.setImageResource(DrawableIds.noNetworkIcon);
                    emptyText.setText(getActivity().getResources().getString(StringIds.noInternetText));
                }
                System.out.println("error===" + t.getMessage());
            }
        });


    }

    /**
     * Updates the language label on each resume. When "lang_set_load" reads "onload" it is
     * cleared, so the reload runs once, then categories reload for the newly saved language, or
     * the no-network panel is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        languageLabel.setText(prefs.getPrefString(getActivity(),"Language"));
        if (prefs.getPrefString(getActivity(),"lang_set_load").equals("onload")){
            prefs.putPrefString(getActivity(),"lang_set_load","");
            if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                categorySpinner.setVisibility(View.VISIBLE);
                languageButton.setVisibility(View.VISIBLE);
                headerLabel.setVisibility(View.VISIBLE);
                languageLabel.setVisibility(View.VISIBLE);

                // Stays on until loadCategories responds; that response turns it off before
                // setting the spinner, so the listener then loads products.
                swipeRefresh.setRefreshing(true);
                // Marks categories as not loaded: refreshProducts then fetches categories, and
                // not-found messages fall back to the generic text.
                category_name.clear();
                language_id = prefs.getPrefString(getActivity(),"Language_id");
                loadCategories();
            }else {
                swipeRefresh.setRefreshing(false);

                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);

                categorySpinner.setVisibility(View.GONE);
                languageButton.setVisibility(View.GONE);
                headerLabel.setVisibility(View.GONE);
                languageLabel.setVisibility(View.GONE);

                emptyImage.setImageResource(DrawableIds.noNetworkIcon);
                emptyText.setText(getActivity().getResources().getString(StringIds.noInternetText));
            }
        }

    }
}
