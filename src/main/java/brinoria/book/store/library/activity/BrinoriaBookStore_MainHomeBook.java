/*
 * Runs the store's main screen, which has six tabs. Tab 0 builds a scrolling home feed of sections
 * inside sliderLayout, and tabs 1 to 5 each fill one paged grid in recyclerView from the shared
 * listItems. Every network load works the same way: a background Thread posts JSON through
 * ApiClient into a one-element array, then messages a Handler bound to the calling thread's
 * Looper, and the Handler parses the reply on the UI thread. The fields lastId, pagecount, link
 * and isLoading carry the paging state from the first loads (loadHome, loadCategory) to the
 * follow-up loads (loadMoreHome, loadMoreCategory), and tab selection and refreshTab reset them
 * before each first load. The side drawer menu and the cart badge are refreshed from the tail of
 * every home response. A guest's wishlist flags come from a local SQLite table, while a registered
 * user's flags come from the server.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.books.ui.AppLinkAdapter;
import app.books.ui.BannerAdapter;
import app.books.ui.BannerPagerAdapter;
import app.books.ui.BookListAdapter;
import app.books.ui.BookListAdapter2;
import app.books.ui.CategoryAdapter;
import app.books.ui.CategoryAdapter2;
import app.books.ui.ThumbnailAdapter;
import app.books.ui.TitleAdapter;
import network.ApiClient;
import app.paging.EndlessScrollListener;
import prefs.PrefsHelper;
import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.BoolIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import brinoria.book.store.library.custom_views.BrinoriaBookStore_ScrollViewExt;
import brinoria.book.store.library.custom_views.viewpagerindicator.BrinoriaBookStore_CirclePageIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_MainHomeBook extends AppCompatActivity {
    /**
     * Pager of the slider section added most recently. Each addSlider call replaces this field,
     * sliderList and sliderAdapter, so after several slider sections only the last one is
     * reachable here.
     */
    ViewPager sliderPager;
    ArrayList<HashMap<String, Object>> sliderList;
    BannerPagerAdapter sliderAdapter;
    TabLayout tabLayout;
    RecyclerView recyclerView;
    /**
     * Grid adapter for the newarrivals and offer_zone_head tabs. loadCategory creates a new one on
     * every first load, and loadMoreCategory notifies whichever instance is current after
     * appending to listItems.
     */
    BookListAdapter2 adapter;

    /**
     * sliderLayout is the vertical container that every add* section method appends to. menuLayout
     * holds the side-menu list that buildMenuList replaces, and drawerPanel is the drawer child
     * that gets opened and closed.
     */
    LinearLayout menuLayout, sliderLayout, drawerPanel, cartBtn;
    RelativeLayout searchLayout;
    AppCompatEditText searchBox;
    TextView cartCountText, userNameText;
    SwipeRefreshLayout swipe;

    ProgressBar progressBar;
    RelativeLayout noDataLayout;
    ImageView nodataImage;
    TextView nodataText, loginText;
    /**
     * One backing list shared by whichever grid tab is showing. loadCategory clears it and fills
     * it, and loadMoreCategory appends to it, so every grid adapter built here reads this same
     * instance.
     */
    ArrayList<HashMap<String, Object>> listItems;
    CategoryAdapter adapterCategory;
    /**
     * Used for both the author and the publisher tab. The two differ only in the mode string
     * passed to TitleAdapter.
     */
    TitleAdapter adapterAuthor;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Local database opened in onCreate. Its fav_table holds one row per bookid that a guest has
     * marked, and the parsers query it to set the wishlist flag when the user is not registered.
     */
    SQLiteDatabase favDatabase;
    ImageView loadingImageView;
    /**
     * Frame animation shown while a first load is running. Loads start it, and it is stopped when
     * their result is handled or when an empty or offline state is shown.
     */
    AnimationDrawable loadingImage;
    /**
     * lastId is the paging cursor sent as last_id, kept as a decimal string and reset to "0"
     * before each first load. The grid loaders add the page size to it, and the home loaders
     * overwrite it with each section's lastid; the home scroll listener treats "-1" as the end.
     * link names the grid list and is sent with its requests.
     */
    String lastId = "0", link = "";
    /**
     * Preference store for the keys used here, such as books_reg_status, books_user_id,
     * books_title and global_cart_count.
     */
    PrefsHelper pref = new PrefsHelper();

    /**
     * Appends an offer-zone section: a banner image behind a horizontal list of book thumbnails,
     * with a "more" link. The list is parsed from response before the section is added, so its
     * items are in place when the view is attached.
     */
    public void addOfferZoneItem(final String url, final String title, String imgurl, String response) {
        final View addView = getLayoutInflater().inflate(LayoutIds.offerZoneLayout, sliderLayout, false);

        TextView textViewTitle = (TextView) addView.findViewById(ViewIds.sectionTitle);
        TextView tv_more = (TextView) addView.findViewById(ViewIds.sectionMore);
        ImageView imgView = (ImageView) addView.findViewById(ViewIds.offerImage);
        final RecyclerView rv = (RecyclerView) addView.findViewById(ViewIds.sectionList);
        rv.setLayoutManager(new LinearLayoutManager(BrinoriaBookStore_MainHomeBook.this, LinearLayoutManager.HORIZONTAL, false));
        final ArrayList<HashMap<String, Object>> offerList = new ArrayList<HashMap<String, Object>>();
        final ThumbnailAdapter offerAdapter = new ThumbnailAdapter(BrinoriaBookStore_MainHomeBook.this, offerList);
        rv.setAdapter(offerAdapter);
        textViewTitle.setText("" + title);
        final int placeholder = Drawables.placeholder;
        // Glide shows the placeholder while loading and again on error. Prefixing "" turns a null
        // imgurl into the string "null" rather than passing null to load.
        RequestBuilder request = Glide.with(BrinoriaBookStore_MainHomeBook.this).load("" + imgurl).placeholder(placeholder);
        request.error(placeholder).into(imgView);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Parallax effect for the banner. The left edge of the first attached child drives the
            // image's X at half the rate. For example, a left of -60 puts the image at -30. Once
            // the left edge reaches -100 or less, the image stays where it was last set. With no
            // children, pos stays 0 and the image returns to X 0.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View v = rv.getChildAt(0);
                int pos = 0;
                if (null != v) {
                    pos = v.getLeft();
                }
                if (pos > -100) {
                    imgView.setX(pos * 0.5f);
                }
            }
        });
        // Parsing happens before the section is attached, so the adapter already holds its items
        // when the view first lays out.
        parseOfferBook(response, offerAdapter, offerList);
        // "More" stores the section title under books_title before handing the url to
        // BookStoreUtils.handleUrl, so the screen that opens can read the title back from
        // preferences.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pref.set(BrinoriaBookStore_MainHomeBook.this, "books_title", title);
                BookStoreUtils.handleUrl(BrinoriaBookStore_MainHomeBook.this, url);

            }
        });
        sliderLayout.addView(addView);
    }

    /**
     * Rebuilds offerList from a JSON array of books and refreshes the adapter. A null result
     * leaves the list and the adapter unchanged.
     */
    public void parseOfferBook(String result, ThumbnailAdapter offerAdapter, ArrayList<HashMap<String, Object>> offerList) {
        Log.i(logTag, "response : module_list : " + result);
        if (result != null) {
            try {
                offerList.clear();
                // Leading dummy item keeps the first slot free for the offer image
                HashMap<String, Object> firstMap = new HashMap<>();
                // The dummy row carries ten keys, all set to "0", and has no stock or app_url key.
                firstMap.put("bookid", "0");
                firstMap.put("book_amount", "0");
                firstMap.put("discount_am", "0");
                firstMap.put("discount_per", "0");
                firstMap.put("consider_stock", "0");
                firstMap.put("qnty_consider", "0");
                firstMap.put("show_only_combo", "0");
                firstMap.put("thumbnail_image", "0");
                firstMap.put("title", "0");
                firstMap.put("weight", "0");
                offerList.add(firstMap);
                // If this parse fails, the JSONException is caught and the list holds only the
                // dummy row. The size is then 1, so the adapter is still notified and shows that
                // single slot.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, Object> tmpMap = new HashMap<>();
                    // getString throws on a missing key. That ends the loop, and the books added
                    // before the bad entry are kept.
                    tmpMap.put("bookid", jsonObject.getString("bookid"));
                    tmpMap.put("book_amount", jsonObject.getString("book_amount"));
                    tmpMap.put("discount_am", jsonObject.getString("discount_am"));
                    tmpMap.put("discount_per", jsonObject.getString("discount_per"));
                    tmpMap.put("consider_stock", jsonObject.getString("consider_stock"));
                    tmpMap.put("qnty_consider", jsonObject.getString("qnty_consider"));
                    tmpMap.put("show_only_combo", jsonObject.getString("show_only_combo"));
                    tmpMap.put("thumbnail_image", jsonObject.getString("thumbnail_image"));
                    tmpMap.put("title", jsonObject.getString("title"));
                    tmpMap.put("weight", jsonObject.getString("weight"));
                    tmpMap.put("stock", jsonObject.getString("stock"));
                    tmpMap.put("app_url", jsonObject.getString("app_url"));
                    offerList.add(tmpMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(logTag, "response : " + e);
            }
            if (offerList.size() != 0) {
                offerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the profile for iUserId and, on a usable reply, stores registration status, profile
     * and address, then opens the profile screen. It must be called on a thread with a Looper,
     * normally the UI thread, because the Handler is bound to Looper.myLooper().
     */
    public void callProfile(final String iUserId) {
        BookStoreUtils.createProgressDialog(BrinoriaBookStore_MainHomeBook.this, "Loading please wait...", false).show();
        // A one-element array lets the worker thread pass its result to the Handler's Runnable,
        // because captured locals must be effectively final.
        final String apiResponse[] = {""};
        Looper myLooper = Looper.myLooper();
        // Looper.myLooper() returns null on a thread without a looper. requireNonNull makes such a
        // call fail at once instead of building a Handler with no looper.
        Objects.requireNonNull(myLooper);
        Handler handler = new Handler(myLooper) {

            @Override
            public void handleMessage(Message msg) {
                Runnable myRunnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        if (apiResponse[0] != null) {
                            System.out.println("Update===" + apiResponse[0]);
                            try {
                                JSONArray arr = new JSONArray(apiResponse[0]);
                                // Quotes are stripped before the text check. For example,
                                // [{"status":"No User data found"}] becomes [{status:No User data
                                // found}], which contains the phrase, so nothing is stored and no
                                // screen opens.
                                if (arr.length() > 0 && !apiResponse[0].replaceAll("\"", "").contains("status:No User data found")) {
                                    JSONObject obj = arr.getJSONObject(0);
                                    // The first array element supplies profile and address. A
                                    // missing key throws here, so registration status may already
                                    // be stored while profile and address are not.
                                    pref.set(BrinoriaBookStore_MainHomeBook.this, "books_reg_status", "Registration complete");
                                    pref.set(BrinoriaBookStore_MainHomeBook.this, "books_profile", obj.getString("profile"));
                                    pref.set(BrinoriaBookStore_MainHomeBook.this, "books_address", obj.getString("address"));
                                    startActivity(new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Main_profile_Books.class));
                                }
                            } catch (JSONException e) {
                                System.out.println("EXJSONException===" + e);
                            }
                        }
                        // The dialog is dismissed whether the reply was used, rejected or
                        // unparsable. Any exception from the dismissal is only printed.
                        try {
                            BookStoreUtils.progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                BrinoriaBookStore_MainHomeBook.this.runOnUiThread(myRunnable);
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    ApiClient api = new ApiClient();
                    JSONObject param = new JSONObject();
                    try {
                        param.put("action", "get_profile");
                        param.put("user_id", iUserId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If the post throws, apiResponse[0] keeps its initial "". Parsing "" then
                    // raises a JSONException in the handler, so only the dialog dismissal happens.
                    apiResponse[0] = api.post(BookStoreUtils.dataUrl, param);
                    System.out.println(iUserId + "response : " + apiResponse[0]);
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message is sent on every path out of the try, so the UI side always runs and
                // closes the dialog.
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * Appends a banner slider section from a JSON array of banners. The pager stays hidden unless
     * at least one banner is parsed.
     */
    public void addSlider(String response) {
        final View addView = getLayoutInflater().inflate(LayoutIds.sliderLayout, sliderLayout, false);
        sliderPager = (ViewPager) addView.findViewById(ViewIds.sliderPager);
        sliderPager.setVisibility(View.GONE);
        sliderList = new ArrayList<HashMap<String, Object>>();
        BrinoriaBookStore_CirclePageIndicator circlePageIndicator = (BrinoriaBookStore_CirclePageIndicator) addView.findViewById(ViewIds.sliderIndicator);
        sliderAdapter = new BannerPagerAdapter(BrinoriaBookStore_MainHomeBook.this, sliderList);
        sliderPager.setAdapter(sliderAdapter);
        // The indicator is bound before any data arrives. The later notifyDataSetChanged updates
        // both the pager and its dots.
        circlePageIndicator.setViewPager(sliderPager);
        sliderPager.setClipToPadding(false);

        // The section is attached before parsing, so a failed or empty parse still leaves an empty
        // slider section in sliderLayout, with its pager hidden.
        sliderLayout.addView(addView);

        Log.i("dragon_test", "response : slider_sett : " + response);
        if (response != null) {
            try {
                sliderList.clear();
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, Object> tmpMap = new HashMap<>();
                    // Each banner needs all seven keys. The first missing key stops the loop,
                    // keeping the banners added so far.
                    tmpMap.put("id", jsonObject.getString("id"));
                    tmpMap.put("image_url", jsonObject.getString("image_url"));
                    tmpMap.put("stext", jsonObject.getString("stext"));
                    tmpMap.put("link", jsonObject.getString("link"));
                    tmpMap.put("position", jsonObject.getString("position"));
                    tmpMap.put("app_url", jsonObject.getString("app_url"));
                    tmpMap.put("title", jsonObject.getString("title"));

                    sliderList.add(tmpMap);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("dragon_test", "response : " + e);
            }
            // Visibility and the adapter refresh depend on the list size. A response of [] keeps
            // the pager GONE.
            if (sliderList.size() != 0) {
                sliderPager.setVisibility(View.VISIBLE);
                sliderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a titled horizontal book list. Its "more" link saves the title under books_title and
     * opens url through BookStoreUtils.handleUrl.
     */
    public void addModule(String title, final String url, String response) {
        final View addView = getLayoutInflater().inflate(LayoutIds.titledListLayout, sliderLayout, false);
        TextView textViewTitle = (TextView) addView.findViewById(ViewIds.sectionTitle);
        TextView tvmore = (TextView) addView.findViewById(ViewIds.sectionMore);
        final RecyclerView rv = (RecyclerView) addView.findViewById(ViewIds.sectionList);
        rv.setLayoutManager(new LinearLayoutManager(BrinoriaBookStore_MainHomeBook.this, LinearLayoutManager.HORIZONTAL, false));
        final ArrayList<HashMap<String, Object>> moduleList = new ArrayList<HashMap<String, Object>>();
        final BookListAdapter moduleAdapter = new BookListAdapter(BrinoriaBookStore_MainHomeBook.this, moduleList);
        rv.setAdapter(moduleAdapter);
        textViewTitle.setText("" + title);
        tvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pref.set(BrinoriaBookStore_MainHomeBook.this, "books_title", title);
                BookStoreUtils.handleUrl(BrinoriaBookStore_MainHomeBook.this, url);
            }
        });
        // Books are parsed before the section is attached. parseModuleBook also reads registration
        // state and may query favDatabase for each book.
        parseModuleBook(response, moduleAdapter, moduleList);
        sliderLayout.addView(addView);

    }

    /**
     * Adds a single clickable product image built from one JSON object, not an array. The section
     * is attached only if the object parses and has image_url; otherwise nothing is added and the
     * error is logged.
     */
    public void addSingleProductAd(String response) {
        Log.i("dragon_test", "response : slider_sett : " + response);
        final int placeholder = Drawables.placeholder;
        if (response != null) {
            try {
                final View addView = getLayoutInflater().inflate(LayoutIds.singleProductAdLayout, sliderLayout, false);
                ImageView singleProdImgView = (ImageView) addView.findViewById(ViewIds.singleProductImage);
                final JSONObject jsonObject = new JSONObject(response);
                RequestBuilder request = Glide.with(BrinoriaBookStore_MainHomeBook.this).load("" + jsonObject.getString("image_url")).placeholder(placeholder);
                request.error(placeholder).into(singleProdImgView);
                // title and app_url are read from the JSON object at click time. If either is
                // missing, the click only prints the exception and nothing opens.
                singleProdImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Writes books_title through a fresh PrefsHelper rather than the pref
                            // field, then opens app_url.
                            new PrefsHelper().set(BrinoriaBookStore_MainHomeBook.this, "books_title", "" + jsonObject.getString("title"));
                            BookStoreUtils.handleUrl(BrinoriaBookStore_MainHomeBook.this, "" + jsonObject.getString("app_url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                sliderLayout.addView(addView);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("dragon_test", "response : " + e);
            }
        }
    }

    /**
     * Replaces the side-menu content with a new vertical list of links. It clears menuLayout
     * first, so each home page rebuilds the menu instead of stacking copies.
     */
    public void buildMenuList(String response) {
        Log.i("dragon_test", "response : slide_menu_dynamic_button : " + response);
        menuLayout.removeAllViews();
        final View addView = getLayoutInflater().inflate(LayoutIds.sideMenuItemLayout, menuLayout, false);
        final RecyclerView rv = (RecyclerView) addView.findViewById(ViewIds.sideMenuList);
        rv.setLayoutManager(new LinearLayoutManager(BrinoriaBookStore_MainHomeBook.this, RecyclerView.VERTICAL, false));
        final ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();
        // The adapter receives drawerLayout and drawerPanel, so the drawer can be driven from
        // inside the menu items.
        final AppLinkAdapter menuAdapter = new AppLinkAdapter(BrinoriaBookStore_MainHomeBook.this, menuList, drawerLayout, drawerPanel);
        rv.setAdapter(menuAdapter);

        parseMenu(response, menuAdapter, menuList);
        menuLayout.addView(addView);
    }

    /**
     * Fills menuList with title and link pairs from a JSON array. A parse error keeps the entries
     * read so far, and a null result leaves the list untouched.
     */
    public void parseMenu(String result, AppLinkAdapter menuAdapter, ArrayList<HashMap<String, Object>> menuList) {
        if (result != null) {
            try {
                menuList.clear();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, Object> tmpMap = new HashMap<>();
                    tmpMap.put("title", jsonObject.getString("title"));
                    tmpMap.put("link", jsonObject.getString("link"));

                    menuList.add(tmpMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("dragon_test", "response : " + e);
            }
            if (menuList.size() != 0) {
                menuAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Handles the fixed drawer entries by the view's tag: "0" orders, "1" profile, "2" cart, "3"
     * wishlist, "4" logout. Every branch first needs network access. All except "3" also need
     * books_reg_status to be "Registration complete", and otherwise open the registration screen.
     * Each view routed here must carry a tag, because getTag().toString() is called on it.
     */
    public void navigationMenuClick(View v) {
        if(v.getTag().toString().equals("0")){
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
                if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                    startActivity(new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_MyOrders_list.class));
                } else {
                    startActivity(new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Main_num_reg.class));
                }
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_MainHomeBook.this, "Please connect internet");
            }
        }else if(v.getTag().toString().equals("1")){
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
                if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                    // The profile entry fetches the profile with callProfile instead of opening
                    // the screen directly. The screen opens only if the server returns user data.
                    callProfile(pref.get(BrinoriaBookStore_MainHomeBook.this, "books_user_id"));
                } else {
                    startActivity(new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Main_num_reg.class));
                }
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_MainHomeBook.this, "Please connect internet");
            }
        }else if(v.getTag().toString().equals("2")){
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
                if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                    startActivity(new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Cart_list.class));
                } else {
                    startActivity(new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Main_num_reg.class));
                }
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_MainHomeBook.this, "Please connect internet");
            }
        }else if(v.getTag().toString().equals("3")){
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
                startActivity(new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Wish_list.class));
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_MainHomeBook.this, "Please connect internet");
            }
        }else if(v.getTag().toString().equals("4")){
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
                if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                    // Logout asks for confirmation in a dialog that cannot be dismissed by
                    // touching outside it. The "No" card only closes the dialog.
                    final Dialog deleteDialog = new Dialog(BrinoriaBookStore_MainHomeBook.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    deleteDialog.setContentView(LayoutIds.confirmDialogLayout);
                    deleteDialog.setCanceledOnTouchOutside(false);
                    CardView yes = (CardView) deleteDialog.findViewById(ViewIds.dialogYes);
                    CardView nop = (CardView) deleteDialog.findViewById(ViewIds.dialogNo);
                    TextView cancel = (TextView) deleteDialog.findViewById(ViewIds.dialogText);

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After clearing prefs, the cart badge is hidden and the current tab
                            // reloads with forceReload true, so every tab type refetches with the cleared
                            // user data.
                            pref.clear(BrinoriaBookStore_MainHomeBook.this);
                            cartCountText.setVisibility(View.GONE);
                            refreshTab(true);
                            deleteDialog.dismiss();
                        }
                    });

                    nop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            deleteDialog.dismiss();

                        }
                    });

                    deleteDialog.show();
                } else {
                    startActivity(new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Main_num_reg.class));
                }
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_MainHomeBook.this, "Please connect internet");
            }
        }
        // The drawer closes after any tag, including the offline and unregistered branches and
        // unknown tags.
        drawerLayout.closeDrawer(drawerPanel);
    }
    /**
     * Reloads the selected tab from scratch. With forceReload false, tabs 1, 4 and 5 (category, author,
     * publisher) are left as they are; tabs 0, 2 and 3 always reload. Every grid branch resets
     * lastId, pagecount and isLoading so paging starts from offset 0.
     */
    public void refreshTab(boolean forceReload) {
        if (tabLayout.getSelectedTabPosition() == 0) {
            lastId = "0";
            pagecount = 0;
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.VISIBLE);
            // Home sections are appended by loadHome, so the old sections are removed first to
            // avoid duplicates.
            sliderLayout.removeAllViews();
            noDataLayout.setVisibility(View.GONE);
            loadHome();
        } else if (tabLayout.getSelectedTabPosition() == 1 && forceReload) {
            sliderLayout.removeAllViews();
            sliderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            lastId = "0";
            pagecount = 0;
            link = "get_category";
            progressBar.setVisibility(View.GONE);
            // isLoading is reset so the new grid's first onLoadMore can start a page. The static
            // EndlessScrollListener.reset() is called before loadCategory installs a fresh
            // listener.
            isLoading = 0;
            EndlessScrollListener.reset();
            loadCategory();
        } else if (tabLayout.getSelectedTabPosition() == 2) {
            sliderLayout.removeAllViews();
            lastId = "0";
            pagecount = 0;
            link = "newarrivals";
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.GONE);
            isLoading = 0;
            EndlessScrollListener.reset();
            loadCategory();
        } else if (tabLayout.getSelectedTabPosition() == 3) {
            sliderLayout.removeAllViews();
            lastId = "0";
            pagecount = 0;
            link = "offer_zone_head";
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.GONE);
            isLoading = 0;
            EndlessScrollListener.reset();
            loadCategory();
        } else if (tabLayout.getSelectedTabPosition() == 4 && forceReload) {
            sliderLayout.removeAllViews();
            lastId = "0";
            pagecount = 0;
            link = "get_author";
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.GONE);
            isLoading = 0;
            EndlessScrollListener.reset();
            loadCategory();
        } else if (tabLayout.getSelectedTabPosition() == 5 && forceReload) {
            sliderLayout.removeAllViews();
            sliderLayout.removeAllViews();
            lastId = "0";
            pagecount = 0;
            link = "get_publisher";
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.GONE);
            isLoading = 0;
            EndlessScrollListener.reset();
            loadCategory();
        }

    }
    /**
     * Rebuilds bookList from a JSON array of books for a home module and notifies the adapter if
     * anything was added. Each book needs every key read here, including in_cart.
     */
    public void parseModuleBook(String result, BookListAdapter moduleAdapter, ArrayList<HashMap<String, Object>> bookList) {
        Log.i("dragon_test", "response : module_list : " + result);
        if (result != null) {
            try {
                bookList.clear();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, Object> tmpMap = new HashMap<>();
                    tmpMap.put("bookid", jsonObject.getString("bookid"));
                    tmpMap.put("book_amount", jsonObject.getString("book_amount"));
                    tmpMap.put("discount_am", jsonObject.getString("discount_am"));
                    tmpMap.put("discount_per", jsonObject.getString("discount_per"));
                    tmpMap.put("consider_stock", jsonObject.getString("consider_stock"));
                    tmpMap.put("qnty_consider", jsonObject.getString("qnty_consider"));
                    tmpMap.put("show_only_combo", jsonObject.getString("show_only_combo"));
                    tmpMap.put("thumbnail_image", jsonObject.getString("thumbnail_image"));
                    tmpMap.put("title", jsonObject.getString("title"));
                    tmpMap.put("weight", jsonObject.getString("weight"));
                    tmpMap.put("stock", jsonObject.getString("stock"));
                    tmpMap.put("app_url", jsonObject.getString("app_url"));
                    // A registered user's wishlist flag comes from the server. A guest's flag
                    // comes from fav_table: for example, a bookid with one or more rows there gets
                    // "1", and otherwise "0".
                    if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                        tmpMap.put("wishlist", jsonObject.getString("wishlist"));
                    } else {
                        // The bookid is passed as a bound argument, and the cursor is closed after
                        // each book.
                        Cursor cursor = favDatabase.rawQuery("select * from fav_table where bookid = ?", new String[]{jsonObject.getString("bookid")});
                        cursor.moveToFirst();
                        int count = cursor.getCount();
                        if (cursor.getCount() != 0) {
                            tmpMap.put("wishlist", "1");
                        } else {
                            tmpMap.put("wishlist", "0");
                        }
                        cursor.close();
                    }
                    tmpMap.put("in_cart", jsonObject.getString("in_cart"));


                    bookList.add(tmpMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("dragon_test", "response : " + e);
            }
            if (bookList.size() != 0) {
                moduleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills publisherList with id, pname, purl and app_url from a JSON array. A null result leaves
     * it untouched, and a parse error keeps the rows read so far.
     */
    public void parsePublishers(String result, BannerAdapter publisherAdapter, ArrayList<HashMap<String, Object>> publisherList) {
        Log.i("dragon_test", "response : module_list : " + result);
        if (result != null) {
            try {
                publisherList.clear();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, Object> tmpMap = new HashMap<>();
                    tmpMap.put("id", jsonObject.getString("id"));
                    tmpMap.put("pname", jsonObject.getString("pname"));
                    tmpMap.put("purl", jsonObject.getString("purl"));
                    tmpMap.put("app_url", jsonObject.getString("app_url"));
                    publisherList.add(tmpMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("dragon_test", "response : " + e);
            }
            if (publisherList.size() != 0) {
                publisherAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a titled horizontal publisher strip. typeid is passed to BannerAdapter, and the list
     * is filled before the section is attached.
     */
    public void addPublisherSlider(final String type, String title, final String typeid, String response) {
        final View addView = getLayoutInflater().inflate(LayoutIds.publisherSliderLayout, sliderLayout, false);
        TextView textViewTitle = (TextView) addView.findViewById(ViewIds.sectionTitle);
        final RecyclerView rv = (RecyclerView) addView.findViewById(ViewIds.sectionList);
        textViewTitle.setText(title);
        rv.setLayoutManager(new LinearLayoutManager(BrinoriaBookStore_MainHomeBook.this, LinearLayoutManager.HORIZONTAL, false));
        final ArrayList<HashMap<String, Object>> moduleList = new ArrayList<HashMap<String, Object>>();
        final BannerAdapter moduleAdapter = new BannerAdapter(BrinoriaBookStore_MainHomeBook.this, typeid, moduleList);
        rv.setAdapter(moduleAdapter);
        parsePublishers(response, moduleAdapter, moduleList);
        sliderLayout.addView(addView);

    }

    /**
     * Fills categoryList with id, cname, parent, color and app_url entries and notifies the
     * adapter when at least one was read.
     */
    public void parseCategory(String result, CategoryAdapter2 categoryAdapter, ArrayList<HashMap<String, Object>> categoryList) {
        Log.i("dragon_test", "response : module_list : " + result);
        if (result != null) {
            try {
                categoryList.clear();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, Object> tmpMap = new HashMap<>();
                    tmpMap.put("id", jsonObject.getString("id"));
                    tmpMap.put("cname", jsonObject.getString("cname"));
                    tmpMap.put("parent", jsonObject.getString("parent"));
                    tmpMap.put("color", jsonObject.getString("color"));
                    tmpMap.put("app_url", jsonObject.getString("app_url"));
                    categoryList.add(tmpMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("dragon_test", "response : " + e);
            }
            if (categoryList.size() != 0) {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a titled horizontal category strip whose "more" link jumps to the category tab
     * instead of opening a URL.
     */
    public void addCategorySlider(final String type, String title, final String typeid, String response) {
        final View addView = getLayoutInflater().inflate(LayoutIds.titledListLayout, sliderLayout, false);
        TextView textViewTitle = (TextView) addView.findViewById(ViewIds.sectionTitle);
        TextView tv_more= (TextView) addView.findViewById(ViewIds.sectionMore);
        textViewTitle.setText(""+title);

        final RecyclerView rv = (RecyclerView) addView.findViewById(ViewIds.sectionList);
        rv.setLayoutManager(new LinearLayoutManager(BrinoriaBookStore_MainHomeBook.this, LinearLayoutManager.HORIZONTAL, false));
        final ArrayList<HashMap<String, Object>> moduleList = new ArrayList<HashMap<String, Object>>();
        final CategoryAdapter2 moduleAdapter = new CategoryAdapter2(BrinoriaBookStore_MainHomeBook.this, typeid, moduleList);
        rv.setAdapter(moduleAdapter);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tab strip is scrolled by its own width, then tab 1 is selected. Selecting it
                // fires onTabSelected, which resets the paging state and calls loadCategory with
                // link get_category.
                tabLayout.setScrollX(tabLayout.getWidth());
                TabLayout.Tab tab = tabLayout.getTabAt(1);
                if (tab != null)
                    tab.select();
            }
        });
        parseCategory(response, moduleAdapter, moduleList);
        sliderLayout.addView(addView);

    }

    /**
     * Loads the first page of the grid named by link. It clears listItems, posts last_id, link and
     * user_id to gridUrl off the UI thread, then on the UI thread builds a fresh layout manager
     * and adapter for that link, parses the items and attaches a new paging listener. Callers set
     * lastId, link and isLoading before calling.
     */
    public void loadCategory() {
        progressBar.setVisibility(View.GONE);
        loadingImageView.setVisibility(View.VISIBLE);
        loadingImage.start();
        listItems.clear();
        noDataLayout.setVisibility(View.GONE);
        // The link is captured at call time, so a reply can be matched against the link that is
        // current when it arrives.
        final String requestLink = link;
        // The reply starts as "". A failed post sets it to null, which leads to the empty state.
        final String[] response = {""};
        Looper myLooper = Looper.myLooper();
        Objects.requireNonNull(myLooper);
        Handler handler = new Handler(myLooper) {

            @Override
            public void handleMessage(Message msg) {

                Runnable myRunnable = new Runnable() {
                    public void run() {
                        // Results are applied only while a non-home tab is selected, so a response
                        // that arrives after switching to tab 0 is dropped. Parsing uses the value
                        // of link at delivery time, which must still equal the link the load began
                        // with.
                        if (tabLayout.getSelectedTabPosition() > 0 && requestLink.equals(link)) {
                            if (response[0] != null) {
                                try {
                                    // The check looks for a substring anywhere in the body. A
                                    // reply containing "failed" or "no data" leaves listItems
                                    // empty and recyclerView hidden, and only the loading
                                    // animation is stopped.
                                    if (response[0].contains("failed") || response[0].contains("no data")) {

                                    } else {
                                        GridLayoutManager gridLayoutManager = null;
                                        // Category, author and publisher lists use one column,
                                        // while new arrivals and offers use a two-column grid.
                                        if (link.equals("get_category") || link.equals("get_author") || link.equals("get_publisher")) {
                                            gridLayoutManager = new GridLayoutManager(BrinoriaBookStore_MainHomeBook.this, 1);
                                        } else if (link.equals("newarrivals") || link.equals("offer_zone_head")) {
                                            gridLayoutManager = new GridLayoutManager(BrinoriaBookStore_MainHomeBook.this, 2);
                                        }
                                        recyclerView.setLayoutManager(gridLayoutManager);
                                        // A new adapter is created on each first load, bound to
                                        // the shared listItems. loadMoreCategory later notifies
                                        // this same instance.
                                        if (link.equals("get_category")) {
                                            adapterCategory = new CategoryAdapter(BrinoriaBookStore_MainHomeBook.this, listItems);
                                            recyclerView.setAdapter(adapterCategory);
                                        } else if (link.equals("newarrivals") || link.equals("offer_zone_head")) {
                                            adapter = new BookListAdapter2(BrinoriaBookStore_MainHomeBook.this, listItems);
                                            recyclerView.setAdapter(adapter);
                                        } else if (link.equals("get_author")) {
                                            adapterAuthor = new TitleAdapter(BrinoriaBookStore_MainHomeBook.this, "author_wise", listItems);
                                            recyclerView.setAdapter(adapterAuthor);
                                        } else if (link.equals("get_publisher")) {
                                            adapterAuthor = new TitleAdapter(BrinoriaBookStore_MainHomeBook.this, "publisher_slider", listItems);
                                            recyclerView.setAdapter(adapterAuthor);
                                        }
                                        if (link.equals("get_category")) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(response[0]);
                                                // The cursor advances by the number of items
                                                // received. For example, lastId "0" and a page of 20
                                                // gives "20", which the next page sends as last_id.
                                                lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    HashMap<String, Object> tmpMap = new HashMap<>();
                                                    tmpMap.put("id", jsonObject.getString("id"));
                                                    tmpMap.put("cname", jsonObject.getString("cname"));
                                                    tmpMap.put("parent", jsonObject.getString("parent"));
                                                    tmpMap.put("position", jsonObject.getString("position"));
                                                    tmpMap.put("sub_cat", jsonObject.getString("sub_cat"));
                                                    tmpMap.put("app_url", jsonObject.getString("app_url"));
                                                    listItems.add(tmpMap);

                                                }
                                                // The grid is made visible only when the list has
                                                // items, so a reply of [] keeps it hidden, with no
                                                // empty-state message.
                                                if (listItems.size() > 0) {
                                                    adapterCategory.notifyDataSetChanged();
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Log.i("dragon_test", handlerPrefix + "first_load_cat get_category" + e);
                                            }
                                        } else if (link.equals("newarrivals") || link.equals("offer_zone_head")) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(response[0]);
                                                lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                                Log.i("dragon_test", "last_id new arrivals outside : " + lastId);
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    HashMap<String, Object> tmpMap = new HashMap<>();

                                                    tmpMap.put("bookid", jsonObject.getString("bookid"));
                                                    tmpMap.put("book_amount", jsonObject.getString("book_amount"));
                                                    tmpMap.put("discount_am", jsonObject.getString("discount_am"));
                                                    tmpMap.put("discount_per", jsonObject.getString("discount_per"));
                                                    tmpMap.put("last_id", jsonObject.getString("last_id"));
                                                    tmpMap.put("consider_stock", jsonObject.getString("consider_stock"));
                                                    tmpMap.put("qnty_consider", jsonObject.getString("qnty_consider"));
                                                    tmpMap.put("thumbnail_image", jsonObject.getString("thumbnail_image"));
                                                    tmpMap.put("title", jsonObject.getString("title"));
                                                    tmpMap.put("weight", jsonObject.getString("weight"));
                                                    tmpMap.put("stock", jsonObject.getString("stock"));
                                                    if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                                                        tmpMap.put("wishlist", jsonObject.getString("wishlist"));
                                                    } else {
                                                        // A guest's wishlist flag is "1" when fav_table has
                                                        // at least one row for the bookid, and "0"
                                                        // otherwise.
                                                        Cursor cursor = favDatabase.rawQuery("select * from fav_table where bookid = ?", new String[]{jsonObject.getString("bookid")});
                                                        Log.i("dragon_test", "cursor new arrivals : " + cursor.getCount());
                                                        if (cursor.getCount() != 0) {
                                                            cursor.moveToFirst();
                                                            int count = cursor.getCount();
                                                            if (cursor.getCount() != 0) {
                                                                tmpMap.put("wishlist", "1");
                                                            }
                                                        } else {
                                                            tmpMap.put("wishlist", "0");
                                                        }
                                                        cursor.close();
                                                    }
                                                    tmpMap.put("in_cart", jsonObject.getString("in_cart"));
                                                    tmpMap.put("app_url", jsonObject.getString("app_url"));

                                                    listItems.add(tmpMap);

                                                }
                                                if (listItems.size() > 0) {
                                                    adapter.notifyDataSetChanged();
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Log.i("dragon_test", handlerPrefix + "first_load_cat newarrivals or offer_zone_head" + e);
                                            }
                                        } else if (link.equals("get_author")) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(response[0]);
                                                lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    HashMap<String, Object> tmpMap = new HashMap<>();
                                                    tmpMap.put("id", jsonObject.getString("id"));
                                                    // The author name is stored under cname, matching
                                                    // the publisher branch, so TitleAdapter reads the
                                                    // same key for both lists.
                                                    tmpMap.put("cname", jsonObject.getString("aname"));
                                                    tmpMap.put("title", jsonObject.getString("title"));
                                                    tmpMap.put("description", jsonObject.getString("description"));
                                                    tmpMap.put("app_url", jsonObject.getString("app_url"));
                                                    listItems.add(tmpMap);

                                                }
                                                if (listItems.size() > 0) {
                                                    adapterAuthor.notifyDataSetChanged();
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Log.i("dragon_test", handlerPrefix + "first_load_cat get_author" + e);
                                            }
                                        } else if (link.equals("get_publisher")) {
                                            try {
                                                JSONArray jsonArray = new JSONArray(response[0]);
                                                lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    HashMap<String, Object> tmpMap = new HashMap<>();
                                                    tmpMap.put("id", jsonObject.getString("id"));
                                                    tmpMap.put("cname", jsonObject.getString("pname"));
                                                    tmpMap.put("title", jsonObject.getString("title"));
                                                    tmpMap.put("description", jsonObject.getString("description"));
                                                    tmpMap.put("app_url", jsonObject.getString("app_url"));
                                                    listItems.add(tmpMap);

                                                }
                                                if (listItems.size() > 0) {
                                                    adapterAuthor.notifyDataSetChanged();
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Log.i("dragon_test", handlerPrefix + "first_load_cat get_publisher" + e);
                                            }
                                        }

                                        // Each first load attaches a new listener, so listeners
                                        // from earlier loads stay on recyclerView.
                                        // gridScrollListener identifies the current one, and the
                                        // onScrolled guard keeps the older ones inert.
                                        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(gridLayoutManager) {
                                            @Override
                                            public void onScrolled(RecyclerView view, int dx, int dy) {
                                                // Only the listener installed by the latest first load
                                                // pages; earlier ones leave the shared paging state alone.
                                                if (this == gridScrollListener) {
                                                    super.onScrolled(view, dx, dy);
                                                }
                                            }

                                            @Override
                                            public void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView) {
                                                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
                                                    if (isLoading == 0) {
                                                        if (tabLayout.getSelectedTabPosition() == 1) {
                                                            link = "get_category";
                                                            reset();
                                                            loadMoreCategory();
                                                        } else if (tabLayout.getSelectedTabPosition() == 2) {
                                                            link = "newarrivals";
                                                            reset();
                                                            loadMoreCategory();
                                                        } else if (tabLayout.getSelectedTabPosition() == 3) {
                                                            link = "offer_zone_head";
                                                            reset();
                                                            loadMoreCategory();
                                                        } else if (tabLayout.getSelectedTabPosition() == 4) {
                                                            link = "get_author";
                                                            reset();
                                                            loadMoreCategory();
                                                        } else if (tabLayout.getSelectedTabPosition() == 5) {
                                                            link = "get_publisher";
                                                            reset();
                                                            loadMoreCategory();
                                                        }
                                                        isLoading = 1;
                                                    }
                                                }
                                            }
                                        };
                                        // Recorded before the listener is attached, so the
                                        // identity check in onScrolled passes for this listener
                                        // only.
                                        gridScrollListener = endlessScrollListener;
                                        recyclerView.addOnScrollListener(endlessScrollListener);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.i("dragon_test", handlerPrefix + "first_load_cat" + e);
                                }

                            } else {
                                showEmptyState(true);
                            }
                        }
                        // The loading animation stops even when the result was dropped because the
                        // tab or link changed.
                        loadingImageView.setVisibility(View.GONE);
                        loadingImage.stop();
                    }
                };
                BrinoriaBookStore_MainHomeBook.this.runOnUiThread(myRunnable);
            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient api = new ApiClient();
                    JSONObject param = new JSONObject();
                    try {
                        // lastId and link are read when the thread runs, not when loadCategory was
                        // called. The tab handlers set both before calling, and nothing changes
                        // them in between.
                        param.put("last_id", lastId);
                        param.put("link", link);
                        param.put("user_id", "" + pref.get(BrinoriaBookStore_MainHomeBook.this, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    response[0] = api.post(BookStoreUtils.gridUrl, param);
                    System.out.println(logTag + " " + responsePrefix + response[0]);
                    Log.i("dragon_test", responsePrefix + "first_load_cat" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("dragon_test", exceptionPrefix + "first_load_cat" + e.getMessage());
                    response[0] = null;
                }
                handler.sendEmptyMessage(0);
            }
        };
        // When offline, the thread is never started and the Handler never fires.
        // showNoInternetState hides the loader and shows the message instead.
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
            thread.start();
        } else {
            showNoInternetState(true);
        }
    }

    /**
     * First page of the home feed, posted to homeUrl with action get_home. Sections are appended
     * to sliderLayout, which callers clear first. Results are applied only while tab 0 is
     * selected.
     */
    public void loadHome() {
        // The loading animation and empty-state reset happen here, while the callers clear
        // sliderLayout and reset lastId and pagecount.
        progressBar.setVisibility(View.GONE);
        loadingImageView.setVisibility(View.VISIBLE);
        loadingImage.start();
        noDataLayout.setVisibility(View.GONE);
        final String[] response = {""};
        Looper myLooper = Looper.myLooper();
        Objects.requireNonNull(myLooper);
        Handler handler = new Handler(myLooper) {

            @Override
            public void handleMessage(Message msg) {
                Runnable myRunnable = new Runnable() {
                    public void run() {
                        // A home response that arrives after another tab was selected is dropped.
                        if (tabLayout.getSelectedTabPosition() != 0) {
                            return;
                        }
                        if (response[0] != null) {
                            try {
                                // The home check looks for "nodata" without a space, unlike the
                                // grid loaders, which look for "no data".
                                if (response[0].contains("nodata") || response[0].contains("failed")) {

                                } else {
                                    JSONArray jsonArray = new JSONArray(response[0]);
                                    // lastId is first advanced by the array length, then
                                    // overwritten by each section's lastid in the loop. With
                                    // sections, it ends up as the last section's lastid string,
                                    // which the scroll listener parses as a number.
                                    lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                    Log.i("dragon_test", "first_load last_id new arrivals : " + lastId);
                                    Log.i("dragon_test", "first_load last_id new arrivals : " + lastId);

                                    // The reply is laid out as sections first, then an element
                                    // holding side_menu, then an element holding cart_count. For
                                    // example, a length of 7 gives 5 sections. With fewer than 2
                                    // elements, the menu lookup uses a negative index and throws a
                                    // JSONException, which is caught and logged.
                                    for (int i = 0; i < jsonArray.length() - 2; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // A section of an unknown type adds nothing, but its
                                        // lastid is still read and becomes the cursor.
                                        Log.i("dragon_test", "first_load type : " + jsonObject.getString("type"));
                                        if (jsonObject.getString("type").equals("slider")) {
                                            addSlider(jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("module")) {
                                            addModule(jsonObject.getString("title"), jsonObject.getString("app_url"), jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("single_product_ad")) {
                                            addSingleProductAd(jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("category_slider")) {
                                            addCategorySlider(jsonObject.getString("type"), jsonObject.getString("title"), jsonObject.getString("typeid"), jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("offer_zone")) {
                                            addOfferZoneItem(jsonObject.getString("app_url"), jsonObject.getString("title"), jsonObject.getString("offer_img"), jsonObject.getString("content"));
                                        }else if (jsonObject.getString("type").equals("publisher_slider")) {
                                            addPublisherSlider(jsonObject.getString("type"), jsonObject.getString("title"), jsonObject.getString("typeid"), jsonObject.getString("content"));
                                        }
                                        lastId = jsonObject.getString("lastid");
                                    }
                                    // Slide Menu Retrieving Data
                                    JSONArray sideMenuArray = jsonArray.getJSONObject(jsonArray.length() - 2).getJSONArray("side_menu");
                                    buildMenuList("" + sideMenuArray);
                                    JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    if (jsonObject.getString("cart_count") != null) {

                                        // The count is saved under global_cart_count so onResume
                                        // can restore the badge. A value of "" or "0" hides the
                                        // badge, and any other value is shown as is.
                                        pref.set(BrinoriaBookStore_MainHomeBook.this, "global_cart_count", jsonObject.getString("cart_count"));
                                        if (!pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count").isEmpty()) {
                                            if (!pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count").equals("0")) {
                                                Log.i("dragon_test", "cart_count " + pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count"));
                                                cartCountText.setText("" + pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count"));
                                                cartCountText.setVisibility(View.VISIBLE);

                                            } else {
                                                cartCountText.setVisibility(View.GONE);
                                            }

                                        } else {
                                            cartCountText.setVisibility(View.GONE);
                                        }
                                    }
                                    // The listener is installed after each successful first home
                                    // page. When the scroll view reaches the exact bottom on tab
                                    // 0, it loads the next page only if lastId is not "-1" and is
                                    // larger than pagecount. For example, lastId "12" with
                                    // pagecount 0 sets pagecount to 12 and loads; further bottom
                                    // hits do nothing until loadMoreHome changes lastId.
                                    homeScroll.setScrollViewListener(new BrinoriaBookStore_ScrollViewExt.ScrollListener() {
                                        @Override
                                        public void onScrollChanged(BrinoriaBookStore_ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
                                            // We take the last son in the scrollview
                                            int bottom = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom();
                                            // diff is 0 only when the bottom of the last child
                                            // lines up with the bottom of the visible area.
                                            int diff = (bottom - (scrollView.getHeight() + scrollView.getScrollY()));
                                            if (diff == 0) {
                                                if (tabLayout.getSelectedTabPosition() == 0) {
                                                    if (!lastId.equals("-1")) {
                                                        if (pagecount < Integer.parseInt(lastId)) {
                                                            pagecount = Integer.parseInt(lastId);
                                                            loadMoreHome();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.i("dragon_test", handlerPrefix + "first_load_home" + e);
                            }
                        } else {
                            // Reached only when the post threw and set the reply to null.
                            showEmptyState(true);
                        }
                        loadingImageView.setVisibility(View.GONE);
                        loadingImage.stop();
                    }
                };

                BrinoriaBookStore_MainHomeBook.this.runOnUiThread(myRunnable);
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient api = new ApiClient();
                    JSONObject param = new JSONObject();
                    try {
                        param.put("action", "get_home");
                        param.put("last_id", lastId);
                        param.put("user_id", "" + pref.get(BrinoriaBookStore_MainHomeBook.this, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The post uses the action get_home with the current cursor; loadMoreHome
                    // sends the same request.
                    response[0] = api.post(BookStoreUtils.homeUrl, param);
                    System.out.println(logTag + " " + responsePrefix + response[0]);
                    Log.i("dragon_test", responsePrefix + "first_load_home" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("dragon_test", exceptionPrefix + "first_load_home" + e.getMessage());
                    response[0] = null;
                }
                handler.sendEmptyMessage(0);
            }
        };
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
            thread.start();
        } else {
            showNoInternetState(true);
        }
    }

    /**
     * Fetches the next page of the current grid and appends it to listItems through the adapter
     * that loadCategory created. The reply is not checked against the selected tab; it is parsed
     * by the value of link when it arrives. Network availability is checked by onLoadMore before
     * this runs.
     */
    public void loadMoreCategory() {
        progressBar.setVisibility(View.VISIBLE);
        final String[] response = {""};
        Looper myLooper = Looper.myLooper();
        Objects.requireNonNull(myLooper);
        Handler handler = new Handler(myLooper) {

            @Override
            public void handleMessage(Message msg) {

                Runnable myRunnable = new Runnable() {
                    public void run() {
                        if (response[0] != null) {
                            // On a "failed" or "no data" reply nothing is appended, and isLoading
                            // stays 1, so no further pages are requested for this grid.
                            if (response[0].contains("failed") || response[0].contains("no data")) {

                            } else {
                                if (link.equals("get_category")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response[0]);
                                        // The same cursor rule applies as on the first load. For
                                        // example, lastId "20" and 20 more items gives "40".
                                        lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> tmpMap = new HashMap<>();
                                            tmpMap.put("id", jsonObject.getString("id"));
                                            tmpMap.put("cname", jsonObject.getString("cname"));
                                            tmpMap.put("parent", jsonObject.getString("parent"));
                                            tmpMap.put("position", jsonObject.getString("position"));
                                            tmpMap.put("sub_cat", jsonObject.getString("sub_cat"));
                                            tmpMap.put("app_url", jsonObject.getString("app_url"));
                                            listItems.add(tmpMap);
                                        }

                                        // The adapter is notified without a size check, and
                                        // isLoading goes back to 0 only after a page parses
                                        // without error.
                                        adapterCategory.notifyDataSetChanged();
                                        isLoading = 0;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.i("dragon_test", handlerPrefix + "first_load_cat get_category" + e);
                                    }
                                } else if (link.equals("newarrivals") || link.equals("offer_zone_head")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response[0]);
                                        lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                        Log.i("dragon_test", "last_id new arrivals outside : " + lastId);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> tmpMap = new HashMap<>();

                                            tmpMap.put("bookid", jsonObject.getString("bookid"));
                                            tmpMap.put("book_amount", jsonObject.getString("book_amount"));
                                            tmpMap.put("discount_am", jsonObject.getString("discount_am"));
                                            tmpMap.put("discount_per", jsonObject.getString("discount_per"));
                                            tmpMap.put("last_id", jsonObject.getString("last_id"));
                                            tmpMap.put("consider_stock", jsonObject.getString("consider_stock"));
                                            tmpMap.put("qnty_consider", jsonObject.getString("qnty_consider"));
                                            tmpMap.put("thumbnail_image", jsonObject.getString("thumbnail_image"));
                                            tmpMap.put("title", jsonObject.getString("title"));
                                            tmpMap.put("weight", jsonObject.getString("weight"));
                                            tmpMap.put("stock", jsonObject.getString("stock"));
                                            if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                                                tmpMap.put("wishlist", jsonObject.getString("wishlist"));
                                            } else {
                                                // A guest's wishlist flag comes from fav_table here
                                                // too: "1" when a row for the bookid exists, and "0"
                                                // otherwise.
                                                Cursor cursor = favDatabase.rawQuery("select * from fav_table where bookid = ?", new String[]{jsonObject.getString("bookid")});
                                                Log.i("dragon_test", "cursor new arrivals : " + cursor.getCount());
                                                if (cursor.getCount() != 0) {
                                                    cursor.moveToFirst();
                                                    int count = cursor.getCount();
                                                    if (cursor.getCount() != 0) {
                                                        tmpMap.put("wishlist", "1");
                                                    }
                                                } else {
                                                    tmpMap.put("wishlist", "0");
                                                }
                                                cursor.close();
                                            }
                                            tmpMap.put("in_cart", jsonObject.getString("in_cart"));
                                            tmpMap.put("app_url", jsonObject.getString("app_url"));

                                            listItems.add(tmpMap);

                                        }
                                        adapter.notifyDataSetChanged();
                                        isLoading = 0;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.i("dragon_test", handlerPrefix + "first_load_cat newarrivals or offer_zone_head" + e);
                                    }
                                } else if (link.equals("get_author")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response[0]);
                                        lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> tmpMap = new HashMap<>();
                                            tmpMap.put("id", jsonObject.getString("id"));
                                            tmpMap.put("cname", jsonObject.getString("aname"));
                                            tmpMap.put("title", jsonObject.getString("title"));
                                            tmpMap.put("description", jsonObject.getString("description"));
                                            tmpMap.put("app_url", jsonObject.getString("app_url"));
                                            listItems.add(tmpMap);
                                        }

                                        // The same adapterAuthor instance serves both the author
                                        // and the publisher branches.
                                        adapterAuthor.notifyDataSetChanged();
                                        isLoading = 0;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.i("dragon_test", handlerPrefix + "first_load_cat get_author" + e);
                                    }
                                } else if (link.equals("get_publisher")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response[0]);
                                        lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> tmpMap = new HashMap<>();
                                            tmpMap.put("id", jsonObject.getString("id"));
                                            tmpMap.put("cname", jsonObject.getString("pname"));
                                            tmpMap.put("title", jsonObject.getString("title"));
                                            tmpMap.put("description", jsonObject.getString("description"));
                                            tmpMap.put("app_url", jsonObject.getString("app_url"));
                                            listItems.add(tmpMap);
                                        }

                                        adapterAuthor.notifyDataSetChanged();
                                        isLoading = 0;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Log.i("dragon_test", handlerPrefix + "first_load_cat get_publisher" + e);
                                    }
                                }
                            }
                        } else {
                            showEmptyState(true);
                        }
                        // The footer progress bar is hidden on every path, including dropped or
                        // failed replies.
                        progressBar.setVisibility(View.GONE);
                    }
                };
                BrinoriaBookStore_MainHomeBook.this.runOnUiThread(myRunnable);
            }
        };

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient api = new ApiClient();
                    JSONObject param = new JSONObject();
                    try {
                        param.put("last_id", lastId);
                        param.put("link", link);
                        param.put("user_id", "" + pref.get(BrinoriaBookStore_MainHomeBook.this, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    response[0] = api.post(BookStoreUtils.gridUrl, param);
                    System.out.println(logTag + " " + responsePrefix + response[0]);
                    Log.i("dragon_test", responsePrefix + "load_more_category" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the reply is left as "". The handler then tries to parse it as an
                    // array, gets a JSONException and only logs it, so isLoading stays 1.
                    Log.i("dragon_test", exceptionPrefix + "load_more_category" + e.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * Fetches the next home page and appends its sections after the existing ones. The side menu
     * is rebuilt from the same reply. Unlike loadHome, it has no selected-tab check and does not
     * reinstall the scroll listener.
     */
    public void loadMoreHome() {
        progressBar.setVisibility(View.VISIBLE);
        final String[] response = {""};
        Looper myLooper = Looper.myLooper();
        Objects.requireNonNull(myLooper);
        Handler handler = new Handler(myLooper) {

            @Override
            public void handleMessage(Message msg) {
                Runnable myRunnable = new Runnable() {
                    public void run() {
                        if (response[0] != null) {
                            try {
                                if (response[0].contains("nodata") || response[0].contains("failed")) {

                                } else {
                                    JSONArray jsonArray = new JSONArray(response[0]);
                                    // The cursor is advanced by the array length and then replaced
                                    // by each section's lastid, as in loadHome. The new lastId is
                                    // what the scroll listener compares with pagecount.
                                    lastId = "" + (Integer.parseInt(lastId) + jsonArray.length());
                                    Log.i("dragon_test", "first_load last_id new arrivals : " + lastId);
                                    // The layout is the same as the first page: sections, then
                                    // side_menu, then cart_count. The last two elements must be
                                    // present or the menu lookup throws a JSONException.
                                    for (int i = 0; i < jsonArray.length() - 2; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Log.i("dragon_test", "first_load type : " + jsonObject.getString("type"));
                                        if (jsonObject.getString("type").equals("slider")) {
                                            addSlider(jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("module")) {
                                            addModule(jsonObject.getString("title"), jsonObject.getString("app_url"), jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("single_product_ad")) {
                                            addSingleProductAd(jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("category_slider")) {
                                            addCategorySlider(jsonObject.getString("type"), jsonObject.getString("title"), jsonObject.getString("typeid"), jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("offer_zone")) {
                                            addOfferZoneItem(jsonObject.getString("app_url"), jsonObject.getString("title"), jsonObject.getString("offer_img"), jsonObject.getString("content"));
                                        } else if (jsonObject.getString("type").equals("publisher_slider")) {
                                            addPublisherSlider(jsonObject.getString("type"), jsonObject.getString("title"), jsonObject.getString("typeid"), jsonObject.getString("content"));
                                        }
                                        lastId = jsonObject.getString("lastid");
                                    }
                                    // Slide Menu Retrieving Data
                                    JSONArray sideMenuArray = jsonArray.getJSONObject(jsonArray.length() - 2).getJSONArray("side_menu");
                                    buildMenuList("" + sideMenuArray);
                                    JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1);
                                    // The stored cart count and the badge are refreshed from each
                                    // more-page too, using the same "" and "0" rules as the first
                                    // page.
                                    if (jsonObject.getString("cart_count") != null) {
                                        pref.set(BrinoriaBookStore_MainHomeBook.this, "global_cart_count", jsonObject.getString("cart_count"));
                                        if (!pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count").isEmpty()) {
                                            if (!pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count").equals("0")) {
                                                Log.i("dragon_test", "cart_count " + pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count"));
                                                cartCountText.setText("" + pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count"));
                                                cartCountText.setVisibility(View.VISIBLE);

                                            } else {
                                                cartCountText.setVisibility(View.GONE);
                                            }

                                        } else {
                                            cartCountText.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.i("dragon_test", handlerPrefix + "load_more_home" + e);
                            }
                        } else {
                            // Reached only for a null reply. A failed post here leaves the reply
                            // as "", which fails in the JSON parse instead.
                            showEmptyState(true);
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                };
                BrinoriaBookStore_MainHomeBook.this.runOnUiThread(myRunnable);

            }
        };
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient api = new ApiClient();
                    JSONObject param = new JSONObject();
                    try {
                        param.put("action", "get_home");
                        param.put("last_id", lastId);
                        param.put("user_id", "" + pref.get(BrinoriaBookStore_MainHomeBook.this, "books_user_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    response[0] = api.post(BookStoreUtils.homeUrl, param);
                    System.out.println(logTag + " " + responsePrefix + response[0]);
                    Log.i("dragon_test", responsePrefix + "load_more_home" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is only logged. The Handler still runs and tries to parse the
                    // unchanged "" reply.
                    Log.i("dragon_test", exceptionPrefix + "load_more_home" + e.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * With true, it hides every content view and the loaders and shows the generic error message.
     * With false, it only shows recyclerView and hides the message; sliderLayout is left as it is.
     */
    public void showEmptyState(boolean status) {
        if (status) {
            sliderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            loadingImageView.setVisibility(View.GONE);
            loadingImage.stop();
            progressBar.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            nodataText.setText(Messages.genericErrorMsg);
            nodataImage.setImageResource(Drawables.genericErrorImage);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works like showEmptyState but shows the no-connection text and image. It is called when a
     * load or refresh finds no network.
     */
    public void showNoInternetState(boolean status) {
        if (status) {
            sliderLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            loadingImageView.setVisibility(View.GONE);
            loadingImage.stop();
            progressBar.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            nodataText.setText(Messages.noConnectionMsg);
            nodataImage.setImageResource(Drawables.noConnectionImage);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Paging gate for the grids: 0 lets onLoadMore start a page, and 1 means a page was requested
     * and has not yet parsed without error.
     */
    int isLoading = 0;
    String logTag = "dragon_test";
    String exceptionPrefix = "MainHomeBook Exception : ";
    String responsePrefix = "MainHomeBook Thread Response : ";
    String handlerPrefix = "MainHomeBook Handler Response : ";
    /**
     * Highest home cursor for which a more-page was requested. It keeps repeated bottom-of-scroll
     * events from requesting the same page twice.
     */
    int pagecount = 0;
    BrinoriaBookStore_ScrollViewExt homeScroll;
    /**
     * The scroll listener installed by the latest grid first load. Older listeners compare
     * themselves to it and skip paging.
     */
    private EndlessScrollListener gridScrollListener;

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawerPanel)) {
            drawerLayout.closeDrawer(drawerPanel);
        } else if (tabLayout.getSelectedTabPosition() != 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stored cart count is dropped when the activity is destroyed. Only a later home reply
        // sets it again.
        pref.remove(BrinoriaBookStore_MainHomeBook.this, "global_cart_count");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.mainHomeLayout);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawerLayout);
        menuLayout = (LinearLayout) findViewById(ViewIds.sideMenuContainer);

        listItems = new ArrayList<HashMap<String, Object>>();
        noDataLayout = (RelativeLayout) findViewById(ViewIds.noDataLayout);
        nodataImage = (ImageView) findViewById(ViewIds.noDataImage);
        nodataText = (TextView) findViewById(ViewIds.noDataText);


        // On every drawer state change, the header is refreshed: the name falls back to "Guest",
        // and the login label follows books_reg_status.
        drawerToggle = new ActionBarDrawerToggle(BrinoriaBookStore_MainHomeBook.this, drawerLayout, toolbar,
                BoolIds.drawerOpen, BoolIds.drawerClose) {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                if(pref.get(BrinoriaBookStore_MainHomeBook.this, "book_profile_name").equals("")){
                    userNameText.setText("Guest");
                }else{
                    userNameText.setText(""+pref.get(BrinoriaBookStore_MainHomeBook.this, "book_profile_name"));
                }
                if(pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")){
                    loginText.setText("Logout");
                }else{
                    loginText.setText("Login");
                }
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState aligns the toolbar toggle icon with the drawer's current state.
        drawerToggle.syncState();

        tabLayout = (TabLayout) findViewById(ViewIds.tabLayout);
        sliderLayout = (LinearLayout) findViewById(ViewIds.homeContent);
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);
        // First Loading animation and Layout
        loadingImageView = (ImageView) findViewById(ViewIds.loadingImage);
        // The cast requires the layout's loading image to be a frame-animation drawable; any other
        // drawable type throws here.
        loadingImage = (AnimationDrawable) loadingImageView.getDrawable();
        homeScroll = (BrinoriaBookStore_ScrollViewExt) findViewById(ViewIds.homeScroll);

        recyclerView = (RecyclerView) findViewById(ViewIds.gridList);
        drawerPanel = (LinearLayout) findViewById(ViewIds.drawerPanel);
        searchLayout = (RelativeLayout) findViewById(ViewIds.searchLayout);
        searchBox = (AppCompatEditText) findViewById(ViewIds.searchBox);
        cartBtn = (LinearLayout) findViewById(ViewIds.cartButton);
        cartCountText = (TextView) findViewById(ViewIds.cartCount);
        userNameText = (TextView) findViewById(ViewIds.userName);
        loginText = (TextView) findViewById(ViewIds.loginText);
        // Fevourite Db Create
        favDatabase = openOrCreateDatabase("fav_db", MODE_PRIVATE, null);
        // "if not exists" keeps the guest favourites across launches while still creating the
        // table on first run.
        favDatabase.execSQL("create table if not exists" + " fav_table(id integer primary key autoincrement,bookid text)");

        int color = ContextCompat.getColor(BrinoriaBookStore_MainHomeBook.this, Colors.selectedTab);
        // Tab 0 starts selected without a selection callback, so its icon is tinted here. This
        // requires the tab to have an icon.
        tabLayout.getTabAt(0).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // This override recolours the tab passed in and resets state for the value of tab.getPosition().
            // The branches repeat refreshTab's steps, except that every branch reloads and the tab
            // 0 branch leaves noDataLayout as is.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int color = ContextCompat.getColor(BrinoriaBookStore_MainHomeBook.this, Colors.selectedTab);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                if (tab.getPosition() == 0) {
                    lastId = "0";
                    pagecount = 0;
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    sliderLayout.setVisibility(View.VISIBLE);
                    sliderLayout.removeAllViews();
                    // The home branch leaves noDataLayout as it is. loadHome hides it itself
                    // before fetching.
                    loadHome();
                } else if (tab.getPosition() == 1) {
                    sliderLayout.removeAllViews();
                    sliderLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    lastId = "0";
                    pagecount = 0;
                    link = "get_category";
                    progressBar.setVisibility(View.GONE);
                    isLoading = 0;
                    // Each grid branch resets the shared paging state and clears the static scroll
                    // state before loadCategory starts the first page.
                    EndlessScrollListener.reset();
                    loadCategory();
                } else if (tab.getPosition() == 2) {
                    sliderLayout.removeAllViews();
                    lastId = "0";
                    pagecount = 0;
                    link = "newarrivals";
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    sliderLayout.setVisibility(View.GONE);
                    isLoading = 0;
                    EndlessScrollListener.reset();
                    loadCategory();
                } else if (tab.getPosition() == 3) {
                    sliderLayout.removeAllViews();
                    lastId = "0";
                    pagecount = 0;
                    link = "offer_zone_head";
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    sliderLayout.setVisibility(View.GONE);
                    isLoading = 0;
                    EndlessScrollListener.reset();
                    loadCategory();
                } else if (tab.getPosition() == 4) {
                    sliderLayout.removeAllViews();
                    lastId = "0";
                    pagecount = 0;
                    link = "get_author";
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    sliderLayout.setVisibility(View.GONE);
                    isLoading = 0;
                    EndlessScrollListener.reset();
                    loadCategory();
                } else if (tab.getPosition() == 5) {
                    sliderLayout.removeAllViews();
                    sliderLayout.removeAllViews();
                    lastId = "0";
                    pagecount = 0;
                    link = "get_publisher";
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    sliderLayout.setVisibility(View.GONE);
                    isLoading = 0;
                    EndlessScrollListener.reset();
                    loadCategory();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int colorFrom = ContextCompat.getColor(BrinoriaBookStore_MainHomeBook.this, Colors.unselectedTab);
                // Unselected tabs get the unselected colour. Together with onTabSelected, this
                // keeps exactly the current tab highlighted.
                tab.getIcon().setColorFilter(colorFrom, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        cartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unregistered user goes to registration with mainClassName set to "view_cart".
                // The field is written after startActivity returns, before the new screen is
                // shown.
                if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                    Intent intent = new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Cart_list.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Main_num_reg.class);
                    startActivity(intent);
                    BookStoreUtils.mainClassName = "view_cart";
                }
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_BookSearchActivity.class);
                startActivity(intent);
            }
        });
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_BookSearchActivity.class);
                startActivity(intent);
            }
        });
        swipe = (SwipeRefreshLayout) findViewById(ViewIds.swipeRefresh);
        swipe.setColorSchemeResources(Colors.refreshColor,
                Colors.refreshColor,
                Colors.refreshColor);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
                    // A pull on any tab reloads it with forceReload true, so category, author and
                    // publisher lists refetch too.
                    refreshTab(true);
                } else {
                    showNoInternetState(true);
                }
                // The spinner is stopped right after the load starts, without waiting for the
                // reply; the loading animation or progress bar shows progress instead.
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        });

        // The first load is home only, because tab 0 is selected at start and the tab listener
        // does not fire for it.
        if (!BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_MainHomeBook.this)) {
            showNoInternetState(true);
        } else {
            loadHome();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if(pref.get(BrinoriaBookStore_MainHomeBook.this, "book_profile_name").equals("")){
            userNameText.setText("Guest");
        }else{
            userNameText.setText(""+pref.get(BrinoriaBookStore_MainHomeBook.this, "book_profile_name"));
        }
        if(pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")){
            loginText.setText("Logout");
        }else{
            loginText.setText("Login");
        }

        // reloadHome is a one-shot flag. It is cleared after use, and forceReload false keeps category,
        // author and publisher lists unchanged.
        if (BookStoreUtils.reloadHome == true) {
            refreshTab(false);
            BookStoreUtils.reloadHome = false;
        }
        // The badge uses the last stored global_cart_count: hidden for "" or "0", otherwise shown
        // with that text.
        if (!pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count").isEmpty()) {
            if (!pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count").equals("0")) {
                Log.i("dragon_test", "cart_count" + pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count"));
                cartCountText.setText("" + pref.get(BrinoriaBookStore_MainHomeBook.this, "global_cart_count"));
                cartCountText.setVisibility(View.VISIBLE);

            } else {
                cartCountText.setVisibility(View.GONE);
            }

        } else {
            cartCountText.setVisibility(View.GONE);
        }
        // upiReferrer is a one-shot route: "view_cart" opens the cart and "my_orders" opens
        // orders, each only for a registered user. It is cleared afterwards in every case, so the
        // route is taken at most once.
        if (!BookStoreUtils.upiReferrer.isEmpty()) {
            if (BookStoreUtils.upiReferrer.equals("view_cart")) {
                if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                    Intent intent = new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_Cart_list.class);
                    startActivity(intent);
                }
            } else if (BookStoreUtils.upiReferrer.equals("my_orders")) {
                if (pref.get(BrinoriaBookStore_MainHomeBook.this, "books_reg_status").equals("Registration complete")) {
                    Intent intent = new Intent(BrinoriaBookStore_MainHomeBook.this, BrinoriaBookStore_MyOrders_list.class);
                    startActivity(intent);
                }
            }
            BookStoreUtils.upiReferrer = "";
        }
    }

}
