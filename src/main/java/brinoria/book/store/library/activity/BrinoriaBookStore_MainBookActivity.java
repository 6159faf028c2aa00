/*
 * Runs the store's home screen: a toolbar, a navigation drawer and a tab-driven pager whose pages
 * change only through the tabs. Drawer entries, the drawer header, the cart and the search views
 * each open another screen. Most of them first need a network connection, and many also need the
 * stored "books_reg_status" to equal "Registration complete"; otherwise they send the user to the
 * number-registration screen with an "action" extra. onResume acts once on routing values shared
 * through BookStoreUtils (upiReferrer, mainClassName) and then clears them together with the
 * reload flags. fetchContactInfo and fetchProfile run a request on a worker thread that writes
 * into a one-element array, then signal a Handler on the caller's looper to read it.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import network.ApiClient;
import app.books.ui.HomeTabsAdapter;
import app.quadevik.ActionCallback;
import app.callbacks.CartListener;
import app.callbacks.ItemsCallback;
import app.resource.BoolIds;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import prefs.PrefsHelper;
import app.util.Messages;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import brinoria.book.store.library.custom_views.BrinoriaBookStore_CustomViewPager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.util.BookStoreUtils.createProgressDialog;
import static app.util.BookStoreUtils.dataUrl;
import static app.util.BookStoreUtils.reloadHome;
import static app.util.BookStoreUtils.reloadCategory;
import static app.util.BookStoreUtils.reloadBooks;
import static app.util.BookStoreUtils.reloadBookAndSearch;
import static app.util.BookStoreUtils.reloadWishlist;
import static app.util.BookStoreUtils.getMainActivityClass;
import static app.util.BookStoreUtils.isNetworkAvailable;
import static app.util.BookStoreUtils.loadMetaData;
import static app.util.BookStoreUtils.mainClassName;
import static app.util.BookStoreUtils.progressDialog;
import static app.util.BookStoreUtils.showToast;
import static app.util.BookStoreUtils.showWebDialog;
import static app.util.BookStoreUtils.upiReferrer;

public class BrinoriaBookStore_MainBookActivity extends AppCompatActivity
        implements ActionCallback, NavigationView.OnNavigationItemSelectedListener, ItemsCallback, CartListener {

    /**
     * Reads and writes the string preferences that the routing, cart badge and drawer header
     * depend on.
     */
    PrefsHelper prefHelper = new PrefsHelper();
    TabLayout tabLayout;
    BrinoriaBookStore_CustomViewPager viewPager;
    HomeTabsAdapter pagerAdapter;
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    Menu navMenu;
    /**
     * Guards onItemsLoaded so the "More Information" entries are added at most once per activity
     * instance.
     */
    boolean menuLoaded = false;
    TextView cartCountView;
    /**
     * Database handle opened in onCreate and closed in onDestroy.
     */
    SQLiteDatabase favDatabase;
    LinearLayout cartLayout;
    LinearLayout contactLayout;
    RelativeLayout searchLayout;
    AppCompatEditText searchEditText;
    /**
     * Submenu created in onCreate and filled later by onItemsLoaded.
     */
    Menu moreSubMenu;

    /**
     * ContactDialogTask also reads this tag and handlerPrefix through its handler's activity, so
     * renaming them affects that class.
     */
    String logTag = "dragon_test";
    String exceptionPrefix = "MainBookActivity Exception : ";
    String threadPrefix = "MainBookActivity Thread Response : ";
    String handlerPrefix = "MainBookActivity Handler Response : ";

    /**
     * Set from the "via_deeplink" extra; decides in onBackPressed whether leaving restarts the
     * main screen.
     */
    boolean viaDeeplink = false;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch routes by menu item id; an id that matches none of them only closes the
        // drawer.
        int id = item.getItemId();

        if (id == ViewIds.navHome) {
            // Selects the first tab only when another tab is showing, so tapping Home on the home
            // tab does nothing.
            if (tabLayout.getSelectedTabPosition() != 0) {
                tabLayout.selectTab(tabLayout.getTabAt(0));
            }
        } else if (id == ViewIds.navMyOrders) {
            if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                // Only a user whose status reads exactly "Registration complete" goes straight to
                // orders; anyone else goes to registration, tagged with which entry was requested.
                if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                        "books_reg_status").equals("Registration complete")) {
                    startActivity(new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_MyOrders_list.class));
                } else {
                    Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_Main_num_reg.class);
                    intent.putExtra("action", "my_orders");
                    startActivity(intent);
                }
            } else {
                showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
            }
        } else if (id == ViewIds.navMyCart) {
            if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                        "books_reg_status").equals("Registration complete")) {
                    startActivity(new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_Cart_list.class));
                } else {
                    Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_Main_num_reg.class);
                    intent.putExtra("action", "my_cart");
                    startActivity(intent);
                }
            } else {
                showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
            }
        } else if (id == ViewIds.navWishList) {
            // Unlike orders, cart and account, the wish list opens without any registration check.
            if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                    startActivity(new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_Wish_list.class));
                } else {
                    showToast(BrinoriaBookStore_MainBookActivity.this, "Please connect internet");
                }
            } else {
                showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
            }
        } else if (id == ViewIds.navMyAccount) {
            if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                        "books_reg_status").equals("Registration complete")) {
                    // A registered user's account entry loads the profile from the server first;
                    // fetchProfile opens the profile screen only if data comes back.
                    fetchProfile(prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                            "books_user_id"));
                } else {
                    Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_Main_num_reg.class);
                    intent.putExtra("action", "my_account");
                    startActivity(intent);
                }
            } else {
                showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
            }
        }

        // Runs for every item, and returning true marks the selection as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void updateCartBadge() {
        // Shows the badge only when the stored count is non-null, not blank and not "0" after
        // trimming; for example "3 " shows "3", while "" or "0" hides it.
        if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this, "global_cart_count") != null) {
            if (!prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this, "global_cart_count").trim().isEmpty()) {
                if (!prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this, "global_cart_count").trim().equals("0")) {
                    cartCountView.setText("" +
                            prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this, "global_cart_count").trim());
                    cartCountView.setVisibility(View.VISIBLE);
                } else {
                    cartCountView.setVisibility(View.GONE);
                }
            } else {
                cartCountView.setVisibility(View.GONE);
            }
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAction() {
        // Scrolls the tab strip to its end, then selects the tab at index 1; getTabAt returns null
        // when there are fewer than two tabs, and then nothing is selected.
        tabLayout.setScrollX(tabLayout.getWidth());
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null)
            tab.select();
    }

    @Override
    public void onItemsLoaded(final ArrayList<HashMap<String, Object>> items) {
        // menuLoaded becomes true even when the list is empty, so any later call is ignored.
        if (navigationView != null && !menuLoaded) {
            if (items.size() != 0) {
                for (final HashMap<String, Object> menuEntry : items) {
                    // Each entry's "tid" is parsed as the item id, so a non-numeric tid throws
                    // NumberFormatException; all items share group 0 and order 0.
                    moreSubMenu.add(0, Integer.parseInt("" + menuEntry.get("tid")),
                            0, "" + menuEntry.get("title")).setCheckable(true)
                            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                                        // The click opens a web dialog built from the same entry's
                                        // "title" and "link", captured when the item was added.
                                        showWebDialog(BrinoriaBookStore_MainBookActivity.this, menuEntry.get("title").toString(), menuEntry.get("link").toString());
                                    } else {
                                        showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
                                    }

                                    drawerLayout.closeDrawer(GravityCompat.START);
                                    return true;
                                }
                            });
                }
            }
            Log.i("almighty", "helllo");
            menuLoaded = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then returns to the first tab, and only on the first
        // tab leaves the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (tabLayout.getSelectedTabPosition() != 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        } else {
            if (viaDeeplink) {
                // After a deep-link launch, finishing alone could leave no app screen, so the main
                // activity is started with CLEAR_TOP and NEW_TASK.
                Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this, getMainActivityClass(BrinoriaBookStore_MainBookActivity.this));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                startActivity(intent);
            } else
                finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.mainBookActivity);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        // Runs before the intent extras are read, at the start of setup.
        loadMetaData(BrinoriaBookStore_MainBookActivity.this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Any non-null "callFrom" extra opens a web dialog with an empty title on the stored
            // "app_url".
            if (extras.getString("callFrom") != null) {
                if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                    showWebDialog(BrinoriaBookStore_MainBookActivity.this, "",
                            prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this, "app_url"));
                } else {
                    showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
                }
            }

            viaDeeplink = extras.getBoolean("via_deeplink", false);
        }

        navigationView = findViewById(ViewIds.navigationView);
        navigationView.setNavigationItemSelectedListener(this);

        // The NavigationView's first child is cast to its internal menu list so the vertical
        // scrollbar can be hidden; the null check skips this if the child is missing.
        NavigationMenuView navigationMenuView = (NavigationMenuView)
                navigationView.getChildAt(0);

        if (navigationMenuView != null) {
            navigationMenuView.setVerticalScrollBarEnabled(false);
        }

        navMenu = navigationView.getMenu();
        // Adds a "More Information" group with id 0 under the inflated menu; onItemsLoaded adds
        // its entries at runtime.
        moreSubMenu = navMenu.addSubMenu(0, 0, 0, "More Information");

        View navHeader = navigationView.getHeaderView(0);
        // Declared final so the drawer listener below can update the header on every state change.
        final TextView greetingText = navHeader.findViewById(ViewIds.headerGreeting);
        final TextView userNameText = navHeader.findViewById(ViewIds.headerUserName);
        final ImageView profileImage = navHeader.findViewById(ViewIds.headerProfileImage);
        LinearLayout profileLayout = navHeader.findViewById(ViewIds.headerProfileLayout);

        // The header layout and the profile image get the same routing as the My Account drawer
        // entry, and both close the drawer afterwards.
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                    if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                            "books_reg_status").equals("Registration complete")) {
                        fetchProfile(prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                                "books_user_id"));
                    } else {
                        Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                                BrinoriaBookStore_Main_num_reg.class);
                        intent.putExtra("action", "my_account");
                        startActivity(intent);
                    }
                } else {
                    showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
                }

                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                    if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                            "books_reg_status").equals("Registration complete")) {
                        fetchProfile(prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                                "books_user_id"));
                    } else {
                        Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                                BrinoriaBookStore_Main_num_reg.class);
                        intent.putExtra("action", "my_account");
                        startActivity(intent);
                    }
                } else {
                    showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
                }

                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        cartLayout = findViewById(ViewIds.cartLayout);
        cartCountView = findViewById(ViewIds.cartCount);
        contactLayout = findViewById(ViewIds.contactLayout);
        searchLayout = findViewById(ViewIds.searchLayout);
        searchEditText = findViewById(ViewIds.searchEditText);

        drawerLayout = findViewById(ViewIds.drawerLayout);
        // The toggle links the toolbar's home button to the drawer; the two ids are the
        // accessibility descriptions for the open and closed states.
        drawerToggle = new ActionBarDrawerToggle(BrinoriaBookStore_MainBookActivity.this,
                drawerLayout, toolbar,
                BoolIds.drawerOpen, BoolIds.drawerClose) {
            // Refreshes the drawer header with the stored profile whenever the drawer state changes
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // An empty stored name shows "Welcome, Guest"; any other name shows "Hello,"
                // followed by the name.
                if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                        "book_profile_name").equals("")) {
                    greetingText.setText("Welcome,");
                    userNameText.setText("Guest");
                } else {
                    greetingText.setText("Hello,");
                    userNameText.setText("" +
                            prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                                    "book_profile_name"));
                }
                // An empty image value leaves the current picture alone; "male" shows the male
                // avatar, and any other value shows the default one.
                if (!prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                        "book_profile_image").isEmpty()) {
                    if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                            "book_profile_image").equals("male")) {
                        profileImage.setImageResource(Drawables.maleAvatar);
                    } else {
                        profileImage.setImageResource(Drawables.defaultAvatar);
                    }
                }
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // Brings the toolbar's drawer icon in line with the drawer's current open or closed state.
        drawerToggle.syncState();

        tabLayout = findViewById(ViewIds.tabLayout);
        viewPager = findViewById(ViewIds.viewPager);

        // The page count comes from the tabs already present in the layout, so tabs and pages stay
        // one-to-one by index.
        pagerAdapter = new HomeTabsAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);

        // Creates the "fav_db" database and its fav_table (auto-increment id plus a text bookid)
        // only if they do not already exist, so reopening the screen keeps stored rows.
        favDatabase = openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        favDatabase.execSQL("create table if not exists fav_table" +
                "(id integer primary key autoincrement," +
                "bookid text)");

        // The search container and its edit text both open the search screen instead of taking
        // input here.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                    Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_BookSearchActivity.class);
                    startActivity(intent);
                } else {
                    showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
                }
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                    Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_BookSearchActivity.class);
                    startActivity(intent);
                } else {
                    showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
                }
            }
        });

        // Consumes all touches so pages can only be changed through the tabs
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Keeps the selected tab in step when the pager's page changes by code.
        viewPager.setOnPageChangeListener(new BrinoriaBookStore_CustomViewPager.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting or reselecting a tab moves the pager to that index; together with the page
        // listener this keeps the tabs and pages in sync both ways.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // Same routing as the My Cart drawer entry: cart list if registered, otherwise
        // registration tagged "my_cart".
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                    if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                            "books_reg_status").equals("Registration complete")) {
                        Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                                BrinoriaBookStore_Cart_list.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                                BrinoriaBookStore_Main_num_reg.class);
                        intent.putExtra("action", "my_cart");
                        startActivity(intent);
                    }
                } else {
                    showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
                }
            }
        });

        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(BrinoriaBookStore_MainBookActivity.this)) {
                    // The contact info is fetched from the server each time; nothing is cached
                    // between taps.
                    fetchContactInfo();
                } else {
                    showToast(BrinoriaBookStore_MainBookActivity.this, Messages.noInternetMsg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the stored count means the badge stays hidden until something stores a new
        // count.
        prefHelper.removeValue(BrinoriaBookStore_MainBookActivity.this, "global_cart_count");
        if (favDatabase != null) {
            favDatabase.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the badge whenever the screen returns; an empty value or "0" hides it.
        if (!prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                "global_cart_count").isEmpty()) {
            if (!prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                    "global_cart_count").equals("0")) {
                Log.i(logTag, "cart_count "
                        + prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                        "global_cart_count"));
                cartCountView.setText("" + prefHelper.getValue(
                        BrinoriaBookStore_MainBookActivity.this, "global_cart_count"));
                cartCountView.setVisibility(View.VISIBLE);
            } else {
                cartCountView.setVisibility(View.GONE);
            }
        } else {
            cartCountView.setVisibility(View.GONE);
        }

        // Any non-empty upiReferrer is handled once: "view_cart" or "my_orders" opens that screen
        // for a registered user, and then, matched or not, the reload flags and the referrer are
        // reset.
        if (!upiReferrer.isEmpty()) {
            if (upiReferrer.equals("view_cart")) {
                if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                        "books_reg_status").equals("Registration complete")) {
                    startActivity(new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_Cart_list.class));
                }
            } else if (upiReferrer.equals("my_orders")) {
                if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                        "books_reg_status").equals("Registration complete")) {
                    startActivity(new Intent(BrinoriaBookStore_MainBookActivity.this,
                            BrinoriaBookStore_MyOrders_list.class));
                }
            }

            reloadHome = false;
            reloadCategory = false;
            reloadBooks = false;
            reloadBookAndSearch = false;
            reloadWishlist = false;
            upiReferrer = "";
        }

        // Same one-shot pattern for mainClassName with three destinations; a value matching no
        // case opens nothing but is still cleared.
        if (!mainClassName.isEmpty()) {
            switch (mainClassName) {
                case "my_account":
                    if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                            "books_reg_status").equals("Registration complete")) {
                        startActivity(new Intent(BrinoriaBookStore_MainBookActivity.this,
                                BrinoriaBookStore_Main_profile_Books.class));
                    }
                    break;
                case "my_orders":
                    if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                            "books_reg_status").equals("Registration complete")) {
                        startActivity(new Intent(BrinoriaBookStore_MainBookActivity.this,
                                BrinoriaBookStore_MyOrders_list.class));
                    }
                    break;
                case "view_cart":
                    if (prefHelper.getValue(BrinoriaBookStore_MainBookActivity.this,
                            "books_reg_status").equals("Registration complete")) {
                        startActivity(new Intent(BrinoriaBookStore_MainBookActivity.this,
                                BrinoriaBookStore_Cart_list.class));
                    }
                    break;
            }

            reloadHome = false;
            reloadCategory = false;
            reloadBooks = false;
            reloadBookAndSearch = false;
            reloadWishlist = false;
            mainClassName = "";
        }
    }

    public void fetchContactInfo() {
        // A one-element array lets the worker thread write the reply and the handler read it,
        // since both capture it as a final local.
        final String[] response = {""};

        // Looper.myLooper() is null on a thread without a looper, and requireNonNull then throws,
        // so this must be called from a looper thread such as the main thread.
        final Looper looper = Looper.myLooper();
        Objects.requireNonNull(looper);
        // The handler gets this activity, the looper and the shared response array.
        final android.os.Handler handler = new ContactResponseHandler(BrinoriaBookStore_MainBookActivity.this, looper, response);

        final Thread thread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();

                    JSONObject params = new JSONObject();

                    try {
                        params.put("action", "get_contact");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // If the request throws, response[0] keeps its initial "" and the handler
                    // still runs.
                    response[0] = apiClient.request(dataUrl, params);

                    System.out.println(logTag + " " + threadPrefix + response[0]);
                    Log.i(logTag, threadPrefix + "get_contact" + response[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionPrefix + "get_contact" + e.getMessage());
                }
                // Sent after both success and failure, so the handler is signalled once per call.
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    public void fetchProfile(final String userId) {
        // Shown before the request starts; the handler dismisses it later through
        // BookStoreUtils.progressDialog, whatever the outcome.
        createProgressDialog(BrinoriaBookStore_MainBookActivity.this,
                "Loading please wait...", false).show();

        final String[] response = {""};

        final Looper looper = Looper.myLooper();
        Objects.requireNonNull(looper);
        // The handler runs on the caller's looper and then posts its work to the UI thread, so the
        // views and startActivity are touched only there.
        final android.os.Handler handler = new Handler(looper) {
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                        try {
                            if (response[0] != null) {
                                System.out.println("Update===" + response[0]);

                                // Quotes are stripped before the "no user" check; for example
                                // [{"status":"No User data found"}] becomes [{status:No User data
                                // found}], which matches, so nothing is stored and no screen
                                // opens.
                                JSONArray json = new JSONArray(response[0]);
                                if (json.length() > 0 &&
                                        !response[0].replaceAll("\"", "").contains("status:No User data found")) {
                                    JSONObject jObj = json.getJSONObject(0);

                                    // On success the user is marked registered and the first
                                    // record's "profile" and "address" are stored before the
                                    // profile screen opens.
                                    prefHelper.setValue(BrinoriaBookStore_MainBookActivity.this,
                                            "books_reg_status", "Registration complete");
                                    prefHelper.setValue(BrinoriaBookStore_MainBookActivity.this,
                                            "books_profile", jObj.getString("profile"));
                                    prefHelper.setValue(BrinoriaBookStore_MainBookActivity.this,
                                            "books_address", jObj.getString("address"));

                                    Intent intent = new Intent(BrinoriaBookStore_MainBookActivity.this,
                                            BrinoriaBookStore_Main_profile_Books.class);
                                    startActivity(intent);
                                }

                            }
                        } catch (JSONException ex) {
                            // An empty or non-array reply, such as the "" left after a failed
                            // request, ends up here and opens no screen.
                            System.out.println("EXJSONException===" + ex);
                        }

                        // Kept in a separate try so the dialog is dismissed even after a parse
                        // failure.
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                runOnUiThread(runnable);
            }
        };

        final Thread thread = new Thread() {
            public void run() {

                try {
                    System.out.println("feedback_update_thread starts");
                    ApiClient apiClient = new ApiClient();

                    JSONObject params = new JSONObject();

                    try {
                        params.put("action", "get_profile");
                        // A null userId is stored by JSONObject.put as a removed key, so the
                        // request would go without "user_id".
                        params.put("user_id", userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    response[0] = apiClient.request(dataUrl, params);

                    System.out.println(userId + "response : " + response[0]);

                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }
}
