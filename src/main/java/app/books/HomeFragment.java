/*
 * Builds a scrolling home screen from a paged server feed. loadHome posts a get_home request on a
 * worker thread, and a HomeLoadHandler on the calling looper runs HomeResponseTask on the UI
 * thread, which turns each feed entry into a section through the add methods here. Each section
 * builder inflates a row, binds a horizontal list or image, fills a list of string maps from the
 * entry's JSON content and appends the row to contentLayout, so feed order becomes screen order.
 * Paging uses shared fields: lastId is the cursor sent to the server, maxLoadedId is the highest
 * cursor already requested, and refreshing makes load-more replies be dropped while a
 * pull-to-refresh load is pending. Everything relies on the context, activity and callbacks set in
 * onAttach and on the views found in onCreateView.
 */
package app.books;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import app.quadevik.ActionCallback;
import app.callbacks.CartListener;
import app.callbacks.ItemsCallback;

import app.books.ui.BannerAdapter;
import app.books.ui.BookListAdapter;
import app.books.ui.CategoryAdapter2;
import app.books.ui.ImageSliderAdapter;
import app.books.ui.ThumbnailAdapter;

import app.indicator.IndicatorAnimation;
import network.ApiClient;
import prefs.PrefsHelper;

import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.util.BookStoreUtils;
import app.util.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import brinoria.book.store.library.custom_views.BrinoriaBookStore_ScrollViewExt;
import brinoria.book.store.library.custom_views.autoimageslider.SliderView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    BrinoriaBookStore_ScrollViewExt scrollView;
    RelativeLayout errorLayout;
    /**
     * Local wishlist store opened in onCreateView; loadBookList queries its fav_table by bookid,
     * but only for users whose stored registration status is not complete.
     */
    SQLiteDatabase favDatabase;
    ImageView errorImage;
    Activity activity;
    ProgressBar progressBar;
    PrefsHelper prefs =new PrefsHelper();
    LinearLayout contentLayout;
    /**
     * lastId is the paging cursor sent as last_id; after each page it holds the lastid of that
     * page's last section, and "-1" stops paging in HomeScrollListener. maxLoadedId is the largest
     * cursor already passed to loadMoreHome, so a cursor is not requested twice until loadHome
     * resets both.
     */
    String lastId="0";int maxLoadedId=0;
   AnimationDrawable loadingAnimation;
   /**
    * Side-menu entries: loadHome clears them, HomeResponseTask refills them from the feed's
    * second-to-last object and hands them to sideMenuListener; the list is created in
    * onCreateView, so loadHome cannot run before it.
    */
   ArrayList<HashMap<String, Object>> sideMenuItems;
   /**
    * Refers only to the item list of the most recently added slider, because addSlider assigns a
    * new list on every call.
    */
   ArrayList<HashMap<String, Object>> sliderItems;

   TextView errorText;
   SwipeRefreshLayout swipeRefresh;
   Context context;
   String tag="dragon_test";
   String exceptionPrefix="HomeFragment Exception : ";
   String threadResponsePrefix="HomeFragment Thread Response : ";
   String handlerResponsePrefix="HomeFragment Handler Response : ";
   /**
    * Set by a pull-to-refresh and cleared at the end of HomeResponseTask; while it is true,
    * loadMoreHome discards its reply so a page fetched with the old cursor is not appended to the
    * rebuilt content.
    */
   boolean refreshing=false;
   ImageView loadingImage;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(BookStoreUtils.reloadHome){
            loadHome();
            Log.i("almighty","home_frag");
            BookStoreUtils.reloadHome=false;
            BookStoreUtils.reloadCategory=false;
            BookStoreUtils.reloadBooks=false;
            BookStoreUtils.reloadBookAndSearch=false;
            BookStoreUtils.reloadWishlist=false;
        }
    }

    /**
     * Replaces categoryList with one map per array entry (id, cname, parent, color, app_url, all
     * strings) and notifies the adapter only when at least one entry was read. A null result
     * leaves the list untouched; a JSONException, for example from a missing key, stops at that
     * entry, and the entries before it stay and are shown.
     */
    public void loadCategories(String result, CategoryAdapter2 adapter, ArrayList<HashMap<String, Object>> categoryList){
        Log.i(tag,"response : module_list : "+result);
        if (result!=null){
            try {
                categoryList.clear();
                JSONArray mainArray = new JSONArray(result);
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject childObject = mainArray.getJSONObject(i);
                    HashMap<String, Object> map=new HashMap<>();
                    map.put("id",childObject.getString("id"));
                    map.put("cname",childObject.getString("cname"));
                    map.put("parent",childObject.getString("parent"));
                    map.put("color",childObject.getString("color"));
                    map.put("app_url",childObject.getString("app_url"));
                    categoryList.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag,"response : "+e);
            }
            if (categoryList.size()!=0){
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Appends a category row. The adapter receives the same list object that loadCategories then
     * fills, so notifying it is enough. The row's see-all link calls homeCallback.onAction on the
     * host activity instead of opening a URL, and does so only when a network is available.
     */
    public void addCategorySection(String type, String title, String typeId, String response){
        View view=LayoutInflater.from(context).inflate(LayoutIds.categoryRow,contentLayout,false);
        TextView titleTxT=view.findViewById(ViewIds.sectionTitle);
        TextView seeAllTxT=view.findViewById(ViewIds.sectionSeeAll);
        titleTxT.setText(""+title);
        RecyclerView recyclerView=view.findViewById(ViewIds.sectionList);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<HashMap<String,Object>> categoryList=new ArrayList<>();
        CategoryAdapter2 adapter=new CategoryAdapter2(context,typeId,categoryList);
        recyclerView.setAdapter(adapter);
        loadCategories(response,adapter,categoryList);
        seeAllTxT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookStoreUtils.isNetworkAvailable(context)){
                    homeCallback.onAction();
                }
                else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });
        contentLayout.addView(view);
    }
    /**
     * Host activity, cast in onAttach; the see-all link of each category row invokes it.
     */
    private ActionCallback homeCallback;
    /**
     * Host activity as cart listener; it is passed to each BookListAdapter and notified by
     * HomeResponseTask after the cart count is stored.
     */
    CartListener cartListener;

    /**
     * Starts a fresh first page. It resets the cursor to "0" and maxLoadedId to 0, empties
     * contentLayout and sideMenuItems, and shows the full-screen loading animation while
     * swipe-to-refresh is disabled. HomeResponseTask ends that loading state and re-enables swipe.
     * The handler binds to Looper.myLooper(), so this must run on a thread with a looper, which is
     * the UI thread at every call site here.
     */
    public void loadHome(){
        Log.i("almighty","first_load_home");
        swipeRefresh.setEnabled(false);
        lastId="0";
        maxLoadedId=0;
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.removeAllViews();
        progressBar.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        sideMenuItems.clear();

        errorLayout.setVisibility(View.GONE);
        // One-element array shared by the worker, which writes the body, and the handler, which
        // reads it after the message. It starts as "", so if the post throws, the body stays ""
        // and HomeResponseTask takes its error branch; a null from post gives the server error.
        final String[] result = {""};
        Handler handler = new HomeLoadHandler(this, Objects.requireNonNull(Looper.myLooper()), result);
        Thread thread = new Thread() {  //object creation
            @Override   //to override the thread class run method
            public void run() {
                try {
                    ApiClient api = new ApiClient();   //object creation

                    JSONObject post_dict = new JSONObject();    //parameters
                    try {
                        post_dict.put("action", "get_home");
                        post_dict.put("last_id", lastId);
                        // Concatenating with "" turns a missing stored user id into the text
                        // "null" rather than a JSON null.
                        post_dict.put("user_id",""+prefs.getString(context,"books_user_id"));
                        // requireActivity throws IllegalStateException if the fragment has been
                        // detached by the time the thread runs; the outer catch takes it, so no
                        // request is sent and the empty body reaches the handler.
                        post_dict.put("app_code",BookStoreUtils.getUpiReferrer(requireActivity()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result[0] = api.post(BookStoreUtils.homeUrl, post_dict);   //to get response

                    System.out.println(tag+" "+threadResponsePrefix+result[0]);
                    Log.i(tag,threadResponsePrefix +"first_load_home"+result[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(tag,exceptionPrefix +"first_load_home"+e.getMessage());
                }
                // Sent after success and failure alike, so HomeResponseTask runs either way and
                // can clear the loading state.
                handler.sendEmptyMessage(0);
            }
        };

        if (BookStoreUtils.isNetworkAvailable(context)){
            //if internet available call api to get result and show on screen
            thread.start();
        }
        else {
            // No HomeResponseTask will run in this case, so swipe is re-enabled here;
            // showNetworkError has already stopped the loading animation started above.
            showNetworkError(true);
            swipeRefresh.setEnabled(true);
        }
    }
    /**
     * Fetches the page after lastId and appends its sections below the current content, showing
     * the small progress bar instead of the full-screen animation. Unlike loadHome, it does not
     * check the network or touch the side menu and cart count; the reply's last two entries are
     * ignored. HomeScrollListener calls it after recording lastId in maxLoadedId.
     */
    public void loadMoreHome(){
        Log.i("almighty","load_more_home");
        progressBar.setVisibility(View.VISIBLE);
        final String[] result = {""};
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                Runnable showModules = new Runnable() {
                    @Override
                    public void run() {
                        if (result[0] !=null){
                            try {
                                // These are tests on the raw body. Any match adds
                                // nothing and leaves lastId unchanged, so the scroll guard will
                                // not request the same cursor again.
                                if (!result[0].contains("nodata")&&!result[0].contains(Messages.statusFailedJson)&&!result[0].trim().equals("[]")){
                                    JSONArray mainArray=new JSONArray(result[0]);
                                    // Example: with lastId "12" and a reply of 5 entries, this
                                    // gives "15" for 3 sections. Each section's lastid then
                                    // overwrites it, so this computed value remains only when the
                                    // loop adds no section.
                                    lastId=""+(Integer.parseInt(lastId)+mainArray.length()-2);
                                    Log.i(tag,"first_load last_id new arrivals : "+lastId);
                                    // Only the entries before the last two are sections. An
                                    // unknown type adds nothing but still moves lastId through its
                                    // lastid.
                                    for (int i=0; i<mainArray.length()-2; i++){
                                        JSONObject childObject=mainArray.getJSONObject(i);
                                        Log.i(tag,"first_load type : "+childObject.getString("type"));
                                        if (childObject.getString("type").equals("slider")){
                                            addSlider(childObject.getString("content"));
                                        }
                                        else if (childObject.getString("type").equals("module")){
                                            addModuleSection(childObject.getString("title"),childObject.getString("app_url"),childObject.getString("content"));
                                        }
                                        else if (childObject.getString("type").equals("single_product_ad")){
                                            addSingleProductAd(childObject.getString("content"));
                                        }
                                        else if (childObject.getString("type").equals("category_slider")){
                                            addCategorySection(childObject.getString("type"),childObject.getString("title"),childObject.getString("typeid"),childObject.getString("content"));
                                        }
                                        else if (childObject.getString("type").equals("offer_zone")){
                                            addOfferZoneSection(childObject.getString("app_url"),childObject.getString("title"),childObject.getString("offer_img"),childObject.getString("content"));
                                        }
                                        else if (childObject.getString("type").equals("publisher_slider")){
                                            addPublisherSection(childObject.getString("type"),childObject.getString("title"),childObject.getString("typeid"),childObject.getString("content"));
                                        }
                                        lastId=childObject.getString("lastid");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.i(tag,handlerResponsePrefix+"load_more_home"+e);
                            }
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                };
                // A dropped reply also leaves lastId as loadHome reset it, so paging restarts from
                // the new first page.
                if (!refreshing){
                    activity.runOnUiThread(showModules);
                }
                else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        Thread thread = new Thread() {  //object creation
            @Override   //to override the thread class run method
            public void run() {
                try {
                    ApiClient api = new ApiClient();   //object creation

                    JSONObject post_dict = new JSONObject();    //parameters
                    try {
                        post_dict.put("action", "get_home");
                        post_dict.put("last_id", lastId);
                        post_dict.put("user_id",""+prefs.getString(context,"books_user_id"));
                        post_dict.put("app_code",BookStoreUtils.getUpiReferrer(requireActivity()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result[0] = api.post(BookStoreUtils.homeUrl, post_dict);   //to get response

                    System.out.println(tag+" "+threadResponsePrefix+result[0]);
                    Log.i(tag,threadResponsePrefix +"load_more_home"+result[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(tag,exceptionPrefix +"load_more_home"+e.getMessage());
                }

                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }
    /**
     * Fills bookList with one map per book, copying server fields as strings. "wishlist" comes
     * from the server for users whose books_reg_status is "Registration complete"; for other users
     * it comes from the local fav_table: "1" when any row has that bookid, otherwise "0". Null
     * input and partial parses behave as in loadCategories.
     */
    public void loadBookList(String response, BookListAdapter adapter ,ArrayList<HashMap<String, Object>> bookList){
        Log.i(tag,"response : module_list : "+response);
        if (response!=null){
            try {
                bookList.clear();
                JSONArray mainArray = new JSONArray(response);
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject childObject = mainArray.getJSONObject(i);
                    HashMap<String, Object> map=new HashMap<>();
                    map.put("bookid",childObject.getString("bookid"));
                    map.put("book_amount",childObject.getString("book_amount"));
                    map.put("discount_am",childObject.getString("discount_am"));
                    map.put("discount_per",childObject.getString("discount_per"));
                    map.put("consider_stock",childObject.getString("consider_stock"));
                    map.put("qnty_consider",childObject.getString("qnty_consider"));
                    map.put("show_only_combo",childObject.getString("show_only_combo"));
                    map.put("thumbnail_image",childObject.getString("thumbnail_image"));
                    map.put("title",childObject.getString("title"));
                    map.put("weight",childObject.getString("weight"));
                    map.put("stock",childObject.getString("stock"));
                    map.put("app_url",childObject.getString("app_url"));
                    if (prefs.getString(context,"books_reg_status").equals("Registration complete")){
                        map.put("wishlist",childObject.getString("wishlist"));
                    }
                    else {
                        // Parameterized query on the calling thread, one per book; the cursor is
                        // closed before the next entry.
                        Cursor cursor = favDatabase.rawQuery("select * from fav_table where bookid = ?", new String[]{childObject.getString("bookid")});

                        cursor.moveToFirst();
                        cursor.getCount();
                        if (cursor.getCount() != 0) {
                            map.put("wishlist","1");

                        } else {
                            map.put("wishlist","0");

                        }
                        cursor.close();
                    }
                    map.put("in_cart",childObject.getString("in_cart"));
                    bookList.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag,"response module_list : "+e);
            }
            if (bookList.size()!=0){
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Appends a horizontal book row using the same row layout as category rows. Its see-all link
     * stores the row title under books_title in prefs and then passes appUrl to
     * BookStoreUtils.handleUrl, but only when a network is available.
     */
    public void addModuleSection(String title,String appUrl, String response){
        View view=LayoutInflater.from(context).inflate(LayoutIds.categoryRow,contentLayout,false);
        TextView titleTxT=view.findViewById(ViewIds.sectionTitle);
        TextView seeAllTxT=view.findViewById(ViewIds.sectionSeeAll);
        RecyclerView recyclerView=view.findViewById(ViewIds.sectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<HashMap<String,Object>> bookList=new ArrayList<>();
        BookListAdapter adapter=new BookListAdapter(context,bookList,cartListener);
        recyclerView.setAdapter(adapter);
        titleTxT.setText(""+title);
        seeAllTxT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookStoreUtils.isNetworkAvailable(context)){
                    prefs.putString(context,"books_title",title);
                    BookStoreUtils.handleUrl(context, appUrl);
                }
                else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });
        loadBookList(response,adapter,bookList);
        contentLayout.addView(view);
    }
    /**
     * Shows the no-connection error in place of the content: the content, the full-screen loader
     * and the load-more bar are hidden, and the animation is stopped. contentLayout stays GONE
     * until loadHome makes it visible again; false only hides the error layout.
     */
    public void showNetworkError(boolean show){
        if (show){
            contentLayout.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(Messages.noConnectionMsg);
            errorImage.setImageResource(Drawables.noInternetImage);
        }
        else {
            errorLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Works like loadBookList but has no wishlist or cart fields. For any non-null response, index
     * 0 is a filler entry whose ten fields are "0" and which has no stock or app_url keys; it is
     * added before parsing, so three books give four items. Because the filler exists even when
     * parsing fails, the adapter is notified for every non-null response.
     */
    public void loadOfferBooks(String response, ThumbnailAdapter adapter ,ArrayList<HashMap<String, Object>> bookList){
        Log.i(tag,"response : module_list : "+response);
        if (response!=null){
            try {
                bookList.clear();
                HashMap<String,Object> map=new HashMap<>();
                map.put("bookid","0");
                map.put("book_amount","0");
                map.put("discount_am","0");
                map.put("discount_per","0");
                map.put("consider_stock","0");
                map.put("qnty_consider","0");
                map.put("show_only_combo","0");
                map.put("thumbnail_image","0");
                map.put("title","0");
                map.put("weight","0");
                bookList.add(map);
                JSONArray mainArray = new JSONArray(response);
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject childObject = mainArray.getJSONObject(i);
                    HashMap<String, Object> bookMap=new HashMap<>();
                    bookMap.put("bookid",childObject.getString("bookid"));
                    bookMap.put("book_amount",childObject.getString("book_amount"));
                    bookMap.put("discount_am",childObject.getString("discount_am"));
                    bookMap.put("discount_per",childObject.getString("discount_per"));
                    bookMap.put("consider_stock",childObject.getString("consider_stock"));
                    bookMap.put("qnty_consider",childObject.getString("qnty_consider"));
                    bookMap.put("show_only_combo",childObject.getString("show_only_combo"));
                    bookMap.put("thumbnail_image",childObject.getString("thumbnail_image"));
                    bookMap.put("title",childObject.getString("title"));
                    bookMap.put("weight",childObject.getString("weight"));
                    bookMap.put("stock",childObject.getString("stock"));
                    bookMap.put("app_url",childObject.getString("app_url"));
                    bookList.add(bookMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag,"response : "+e);
            }
            if (bookList.size()!=0){
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Appends an offer row in which the banner image loaded from url sits behind a horizontal
     * thumbnail list. The throwaway ImageView exists only to obtain Drawables.loadingPlaceholder
     * as an AnimationDrawable, which is started and given to Glide for both the loading and the
     * error state.
     */
    public void addOfferZoneSection(String appUrl,String title,String url,String response){
        View view=LayoutInflater.from(context).inflate(LayoutIds.offerZoneRow,contentLayout,false);
        TextView titleTxT=view.findViewById(ViewIds.sectionTitle);
        TextView seeAllTxT=view.findViewById(ViewIds.sectionSeeAll);
        ImageView offerImgView=view.findViewById(ViewIds.offerImage);
        RecyclerView recyclerView=view.findViewById(ViewIds.sectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<HashMap<String,Object>> bookList=new ArrayList<>();
        ThumbnailAdapter adapter=new ThumbnailAdapter(context,bookList);
        recyclerView.setAdapter(adapter);
        titleTxT.setText(""+title);
        ImageView spare=new ImageView(context);
        spare.setImageResource(Drawables.loadingPlaceholder);
        AnimationDrawable imageLoadingAnimation=(AnimationDrawable)spare.getDrawable();
        imageLoadingAnimation.start();
        Glide.with(activity.getApplicationContext()).load(""+url).placeholder(imageLoadingAnimation).error(imageLoadingAnimation).into(offerImgView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildAt(0) is the first attached child, whose left edge goes negative as the
                // list scrolls, and the banner follows at half speed. Example: a left edge of -60
                // moves the banner to x -30. At -100 or below, updates stop and the banner stays
                // near its last position, about -50. With no child, left is 0 and the banner
                // returns to x 0.
                View firstView=recyclerView.getChildAt(0);
                int left=0;
                if (firstView!=null){
                    left=firstView.getLeft();
                }
                if (left>-100){
                    float factor=0.5F;
                    offerImgView.setX(left*factor);
                }

            }
        });
        loadOfferBooks(response,adapter,bookList);
        seeAllTxT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookStoreUtils.isNetworkAvailable(context)){
                    prefs.putString(context,"books_title",title);
                    BookStoreUtils.handleUrl(context, appUrl);
                }
                else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });
        contentLayout.addView(view);
    }
    /**
     * Fills the publisher list with id, pname, purl and app_url for each entry; null input and
     * partial parses behave as in loadCategories.
     */
    public void loadPublishers(String response, BannerAdapter adapter, ArrayList<HashMap<String, Object>> imageArray){
        Log.i(tag,"response : module_list : "+response);
        if (response!=null){
            try {
                imageArray.clear();
                JSONArray mainArray = new JSONArray(response);
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject childObject = mainArray.getJSONObject(i);
                    HashMap<String, Object> map=new HashMap<>();
                    map.put("id",childObject.getString("id"));
                    map.put("pname",childObject.getString("pname"));
                    map.put("purl",childObject.getString("purl"));
                    map.put("app_url",childObject.getString("app_url"));
                    imageArray.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag,"response : "+e);
            }
            if (imageArray.size()!=0){
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Appends a titled publisher row without a see-all link; BannerAdapter receives typeId and the
     * list that loadPublishers fills.
     */
    public void addPublisherSection(String type, String title, String typeId, String response){
        View view=LayoutInflater.from(context).inflate(LayoutIds.publisherRow,contentLayout,false);
        TextView titleTxT=view.findViewById(ViewIds.sectionTitle);
        titleTxT.setText(title);
        RecyclerView recyclerView=view.findViewById(ViewIds.sectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<HashMap<String,Object>> pubList=new ArrayList<>();
        BannerAdapter adapter=new BannerAdapter(context,typeId,pubList);
        recyclerView.setAdapter(adapter);
        loadPublishers(response,adapter,pubList);
        contentLayout.addView(view);
    }
    /**
     * Hides the same views as showNetworkError, but shows the generic message and the server-error
     * image.
     */
    public void showServerError(boolean show){
        if (show){
            contentLayout.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(Messages.genericErrorMsg);
            errorImage.setImageResource(Drawables.serverErrorImage);
        }
        else {
            errorLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike the other sections, the content here is a single JSON object, not an array. If it
     * fails to parse or lacks image_url, no row is added. title and app_url are read only on tap,
     * so if one is missing the tap stops at that point and only prints the trace.
     */
    public void addSingleProductAd(String response){
        Log.i(tag,"response : single_product_sett : "+response);
        if (response!=null){
            try {
                View view=LayoutInflater.from(context).inflate(LayoutIds.singleAdRow,contentLayout,false);
                ImageView adImage=view.findViewById(ViewIds.singleAdImage);
                JSONObject childObject=new JSONObject(response);

                ImageView spare=new ImageView(context);
                spare.setImageResource(Drawables.loadingPlaceholder);
                AnimationDrawable imageLoadingAnimation=(AnimationDrawable)spare.getDrawable();
                imageLoadingAnimation.start();
                Glide.with(activity.getApplicationContext()).load(""+childObject.getString("image_url")).placeholder(imageLoadingAnimation).error(imageLoadingAnimation).into(adImage);
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if(BookStoreUtils.isNetworkAvailable(context)){
                                prefs.putString(context,"books_title",""+childObject.getString("title"));
                                BookStoreUtils.handleUrl(context, ""+childObject.getString("app_url"));
                            }
                            else {
                                BookStoreUtils.showToast(context, Messages.noInternetMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                contentLayout.addView(view);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag,"response  single_product_sett : "+e);
            }

        }
    }
    /**
     * Adds the row to contentLayout before parsing, so it keeps its place in feed order, but
     * leaves the slider hidden until at least one item has been parsed; a null or unparsable
     * response leaves an empty hidden row. Auto-cycle advances every 3 seconds.
     */
    public void addSlider(String response){
        View view=LayoutInflater.from(context).inflate(LayoutIds.sliderRow,contentLayout,false);
        SliderView sliderView = view.findViewById(ViewIds.imageSlider);
        sliderView.setVisibility(View.GONE);
        sliderItems=new ArrayList<>();
        brinoria.book.store.library.custom_views.autoimageslider.SliderAdapter adapter = new ImageSliderAdapter(context,sliderItems);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimation.WORM);
        sliderView.setSliderTransformAnimation(brinoria.book.store.library.custom_views.autoimageslider.TransformAnimation.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(0);

        sliderView.setScrollTimeInSec(3);
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();
        contentLayout.addView(view);

        //load slider
        Log.i(tag,"response : slider_sett : "+response);
        if (response!=null){
            try {
                sliderItems.clear();
                JSONArray mainArray = new JSONArray(response);
                for (int i = 0; i < mainArray.length(); i++) {
                    JSONObject childObject = mainArray.getJSONObject(i);
                    HashMap<String, Object> map=new HashMap<>();
                    map.put("id",childObject.getString("id"));
                    map.put("image_url",childObject.getString("image_url"));
                    map.put("stext",childObject.getString("stext"));
                    map.put("link",childObject.getString("link"));
                    map.put("position",childObject.getString("position"));
                    map.put("app_url",childObject.getString("app_url"));
                    map.put("title",childObject.getString("title"));
                    sliderItems.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(tag,"response slider_sett : "+e);
            }
            if (sliderItems.size()!=0){
                sliderView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }
    ItemsCallback sideMenuListener;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
        activity=(Activity) context;
        homeCallback=(ActionCallback) context;
        sideMenuListener=(ItemsCallback)context;
        cartListener=(CartListener)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(LayoutIds.homeLayout,container,false);
        sideMenuItems=new ArrayList<>();
        contentLayout=view.findViewById(ViewIds.homeContent);

        progressBar=view.findViewById(ViewIds.loadMoreProgress);
        progressBar.setVisibility(View.GONE);

        loadingImage=view.findViewById(ViewIds.loadingImage);
        loadingAnimation=(AnimationDrawable)loadingImage.getDrawable();
        scrollView=view.findViewById(ViewIds.homeScrollView);
        errorLayout=view.findViewById(ViewIds.errorLayout);
        errorImage=view.findViewById(ViewIds.errorImage);
        errorText=view.findViewById(ViewIds.errorText);
        // Opened only when absent or closed, so a recreated view reuses the existing handle.
        if (favDatabase==null||!favDatabase.isOpen()){
            favDatabase=context.openOrCreateDatabase("fav_db",Context.MODE_PRIVATE,null);
        }
        swipeRefresh=view.findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setColorSchemeResources(Colors.accent,Colors.accent,Colors.accent);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (BookStoreUtils.isNetworkAvailable(context)){
                    refreshing=true;
                    loadHome();
                }
                else {
                  showNetworkError(true);
                }
                if (swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        loadHome();
        return view;
    }
}
