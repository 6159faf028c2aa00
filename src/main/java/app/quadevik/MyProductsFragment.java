/*
 * Shows the user's purchased PDF products in a list that is filled from the server and extended
 * page by page. onCreateView binds the views, hides the header widgets and calls loadProducts.
 * That method builds an empty adapter, shows the shared progress dialog and sends the first
 * request; its callback fills the list or shows one of two empty states. When the adapter's
 * listener fires, addLoadingFooter appends a null footer and loadMoreProducts fetches the next
 * page, sending the current item count as the offset. Swipe-to-refresh goes through
 * reloadProducts, which clears the list and starts loadProducts again.
 */
package app.quadevik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.language.BookListAdapter;

import com.brinoria.pdf_store.MainProductView;

import api.ApiService;
import api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyProductsFragment extends Fragment {

    ApiService apiService;
    PrefsStore prefs;
    RecyclerView productList;
    AppCompatSpinner spinner;
    TextView titleText;
    TextView countText;
    TextView emptyText;
    TextView subtitleText;
    ImageView emptyImage;
    RelativeLayout emptyLayout;
    /**
     * Replaced with a new instance on every loadProducts call and again when the first response
     * arrives, so any older reference stops tracking the list.
     */
    BookListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    Button retryButton;
    /**
     * Shared with the adapter: book maps from the server, plus at most one trailing null that
     * stands for the loading footer while a page is being fetched.
     */
    ArrayList<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootLayout = inflater.inflate(LayoutIds.fragment_product_list, container, false);

        prefs = new PrefsStore();

        productList = (RecyclerView) rootLayout.findViewById(IdRes.recycler_view);
        spinner = (AppCompatSpinner) rootLayout.findViewById(IdRes.spinner);
        apiService = ApiClient.getService();
        titleText = (TextView) rootLayout.findViewById(IdRes.title_text);
        subtitleText = (TextView) rootLayout.findViewById(IdRes.subtitle_text);
        countText = (TextView) rootLayout.findViewById(IdRes.count_text);

        prefs.getPrefString(getActivity(), "Language_id");

        // The header widgets in the shared layout are not used on this screen.
        spinner.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        subtitleText.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);

        emptyLayout = (RelativeLayout) rootLayout.findViewById(IdRes.empty_layout);
        emptyImage = (ImageView) rootLayout.findViewById(IdRes.empty_image);
        emptyText = (TextView) rootLayout.findViewById(IdRes.empty_text);
        retryButton = (Button) rootLayout.findViewById(IdRes.retry_button);
        refreshLayout = (SwipeRefreshLayout) rootLayout.findViewById(IdRes.swipe_refresh);
        // Retry does not reload here; it switches the host screen to its first tab.
        retryButton.setOnClickListener(v -> onRetryClicked(v));
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // Pull-to-refresh goes through reloadProducts, so an offline device gets the no-internet
        // state instead of a request.
        refreshLayout.setOnRefreshListener(() -> reloadProducts());
        // First load starts as soon as the views are bound, before the view is returned.
        loadProducts();

        return rootLayout;
    }


    /**
     * Restarts the list from the first page when online. Offline, it shows the no-internet image
     * and hides Retry, but leaves the refresh layout visible so the user can pull again.
     */
    private void reloadProducts() {
        if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
            productList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(true);
            emptyLayout.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);

            // The old adapter's load-more listener is removed and its loading state reset before
            // the list is cleared and loadProducts builds a fresh adapter.
            adapter.setListener(null);
            adapter.resetLoading();
            items.clear();
            loadProducts();
        } else {
            refreshLayout.setRefreshing(false);
            productList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(DrawableIds.no_internet);
            retryButton.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setText(getActivity().getResources().getString(StringIds.no_internet_message));
        }
    }

    /**
     * Clears the list, binds an empty adapter, shows the progress dialog and requests the first
     * page. Every outcome of the response dismisses the dialog and stops the refresh spinner.
     */
    private void loadProducts() {
        items.clear();

        Map<String, String> map = new HashMap<>();
        map.put("action", "my_product_list");
        // items was cleared two lines up, so the first request always sends count "0".
        map.put("count", "" + items.size());
        map.put("mobile", prefs.getPrefString(getActivity(), "mobile_no"));

        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An adapter is bound to the still-empty list so the RecyclerView has one while the
        // request is in flight.
        adapter = new BookListAdapter(getActivity(), items, productList, "mypdf");
        productList.setAdapter(adapter);
        // The dialog is kept in the static QuadeVikUtils.progressDialog. Every dismiss below
        // checks that it is non-null and showing, so dismissing twice does nothing.
        QuadeVikUtils.createProgressDialog(getActivity(), getActivity().getResources().getString(StringIds.loading_message), false).show();

        // Retrofit delivers these callbacks on the main thread on Android, so the views can be
        // changed directly inside them.
        apiService.getProducts(map).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {

            @Override
            public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {

                // A non-null body means a successful response, even if it holds an empty array.
                if (response.body() != null) {
                    productList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    items.addAll(response.body());
                    System.out.println("response MY view : " + response.body());
                    // The adapter is rebuilt so it wraps the now-filled list.
                    productList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    adapter = new BookListAdapter(getActivity(), items, productList, "mypdf");
                    productList.setAdapter(adapter);
                    refreshLayout.setRefreshing(false);
                    if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {

                        QuadeVikUtils.progressDialog.dismiss();
                    }
                    // An empty array leads to an empty state. Online it shows the not-purchased
                    // text with Retry; offline it shows the no-internet image.
                    if (items.size() == 0) {
                        productList.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);

                        if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {

                            QuadeVikUtils.progressDialog.dismiss();
                        }
                        if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                            emptyImage.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            emptyText.setText("You Are Not Purchase Any PDF Books.");
                        } else {
                            emptyImage.setVisibility(View.VISIBLE);
                            retryButton.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(DrawableIds.no_internet);
                            emptyText.setText(getActivity().getResources().getString(StringIds.no_internet_message));
                        }
                    }

                    // `this` here is the anonymous Callback, not the fragment.
                    adapter.onEmptyCallback(new StoreInitializer(this));

                    // Arms paging only after the first page is in place; the listener runs
                    // addLoadingFooter.
                    adapter.setListener(() -> addLoadingFooter());
                } else {
                    // Retrofit leaves body null for non-2xx responses, so a server error lands
                    // here and shows "not found" or no-internet, depending on connectivity.
                    if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {

                        QuadeVikUtils.progressDialog.dismiss();
                    }
                    refreshLayout.setRefreshing(false);
                    productList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                        emptyImage.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        emptyText.setText("PDF Books Not Found.");
                    } else {
                        emptyImage.setVisibility(View.VISIBLE);
                        retryButton.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(DrawableIds.no_internet);
                        emptyText.setText(getActivity().getResources().getString(StringIds.no_internet_message));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable error) {
                refreshLayout.setRefreshing(false);
                productList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                if (QuadeVikUtils.progressDialog != null && QuadeVikUtils.progressDialog.isShowing()) {

                    QuadeVikUtils.progressDialog.dismiss();
                }
                if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                    emptyImage.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    emptyText.setText("PDF Books Not Found.");
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyImage.setImageResource(DrawableIds.no_internet);
                    emptyText.setText(getActivity().getResources().getString(StringIds.no_internet_message));
                }
                System.out.println("error===" + error.getMessage());
            }

            // Adds a null footer item while the next page loads
            private void addLoadingFooter() {
                // Appends the footer only if the last entry is not already one, so repeated
                // triggers add at most one null.
                if (items.get(items.size() - 1) != null) {
                    items.add(null);
                    adapter.notifyItemInserted(items.size() - 1);
                }
                // The next page is requested only when a network is available.
                if (QuadeVikUtils.isNetworkAvailable(getActivity())) {
                    loadMoreProducts();
                }
            }
        });

    }

    /**
     * Static and ignores the clicked view; it only selects tab 0 of the host's static tab layout.
     */
    private static void onRetryClicked(View v) {
        MainProductView.tabLayout.getTabAt(0).select();
    }

    /**
     * Fetches the next page. It runs only after addLoadingFooter, so the last entry is expected to
     * be the null footer.
     */
    private void loadMoreProducts() {
        System.out.println("loade below : " + items.size());
        if (items.size() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("action", "my_product_list");
            // Subtracts the footer from the count. For example, 10 books plus the footer gives 11
            // entries, so count "10" is sent.
            map.put("count", "" + (items.size() - 1));
            map.put("mobile", prefs.getPrefString(getActivity(), "mobile_no"));

            apiService.getProducts(map).enqueue(new Callback<ArrayList<HashMap<String, Object>>>() {
                @Override
                public void onResponse(Call<ArrayList<HashMap<String, Object>>> call, Response<ArrayList<HashMap<String, Object>>> response) {
                    if (response.body() != null) {
                        if (items != null && items.size() > 0) {
                            // Drops the footer before adding the page. With 11 entries, the footer
                            // sits at index 10; after removal size is 10, which is the position
                            // passed to notifyItemRemoved.
                            if (items.get(items.size() - 1) == null) {
                                items.remove(items.size() - 1);
                                adapter.notifyItemRemoved(items.size());
                            }
                            // resetLoading and the full refresh run only when the page has items,
                            // so an empty page just removes the footer.
                            if (response.body().size() > 0) {
                                items.addAll(response.body());
                                adapter.resetLoading();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<HashMap<String, Object>>> call, Throwable error) {
                    // On failure only the footer is removed; the loaded items stay.
                    if (items != null && items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    System.out.println("error===" + error.getMessage());
                }
            });
        }
    }
}
