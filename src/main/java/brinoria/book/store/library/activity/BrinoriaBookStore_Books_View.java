/*
 * Shows one book's details and lets the user add it to the cart, buy it or share it. onCreate
 * binds the views, hides every optional spec row, wires the click handlers and then calls
 * loadBookDetails. loadBookDetails posts a request on a worker thread and signals a
 * FirstLoadHandler built around a shared one-slot result array. FirstLoadRunnable then fills the
 * views and sets the book id. addToCart uses the same thread-then-handler pattern with
 * AddToCartHandler. The add-to-cart button's label doubles as the in-cart state, and
 * global_cart_count in preferences feeds the badge through updateCartBadge.
 */
package brinoria.book.store.library.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.Objects;

import app.resource.Colors;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.books.ui.ImagePagerAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.BookStoreUtils;
import app.util.Messages;
import network.ApiClient;
import prefs.PrefsHelper;

import brinoria.book.store.library.custom_views.BrinoriaBookStore_RichEditor;
import brinoria.book.store.library.custom_views.autoimageslider.SliderAdapter;
import brinoria.book.store.library.custom_views.autoimageslider.SliderView;

import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_Books_View extends AppCompatActivity {
    /**
     * Preferences helper that supplies the registration status, user id, app_url and stored cart
     * count.
     */
    PrefsHelper preferences;
    Toolbar toolbar;
    TextView tvcontact, publisherNameText, authorNameText, readMoreText, discountPercentText, pagesText, discountAmountText, buyNowButton, addToCartButton, tvEdition, tvWeight, tvWidth, tvPublishedYear, tv_bookname;
    NestedScrollView scl;
    ImageView share;
    SliderView slider;
    LinearLayout ll_content, ll_pages, ll_width, ll_height, ll_first_publishedyear, ll_thickness, ll_weight, ll_editon, ll_publishername, ll_authorrname, ll_cart;
    BrinoriaBookStore_RichEditor descriptionView;
    /**
     * Empty until a load succeeds and FirstLoadRunnable stores the server's bookid, so cart
     * actions taken before that send an empty id.
     */
    String bookid = "";

    /**
     * Sample image URLs for the preview dialog. It starts as one empty entry and is replaced by
     * the split sample_images field on each successful load.
     */
    String[] sampleImagesString = {""};

    /*offline*/
    RelativeLayout ll_nodata;
    ImageView imageView_no_data;
    TextView textView_nodata;
    ImageView loader;
    AnimationDrawable animation_news;
    TextView bookAmountText, tvHeight, tvThickness, tvCartcount;
    String discount_amount;
    String book_amount;
    LinearLayout ll_sample_images, ll_discount_per;
    CardView lo_sample_view;
    /**
     * viaDeepLink changes what back does. possibleFromMy hides the cart shortcut and keeps
     * ll_content hidden after loading.
     */
    boolean viaDeepLink = false, possibleFromMy = false;
    SwipeRefreshLayout refreshLayout;
    /*log*/
    String logTag = "dragon_test", exptLog = "Books_View Exception : ", responseLog = "Books_View Thread Response : ", handlerLog = "Books_View Handler Response : ";

    /**
     * FirstLoadRunnable passes in_cart here, and it also sets the button label from in_cart
     * itself.
     */
    public void setInCart(String inCart) {
        // No-op.
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a deep link, back finishes it and starts the main
        // activity with CLEAR_TOP and NEW_TASK, passing via_deeplink along.
        if (viaDeepLink) {
            finish();
            Intent intent = new Intent(BrinoriaBookStore_Books_View.this,
                    BrinoriaBookStore_MainBookActivity.class);
            intent.putExtra("via_deeplink", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_books__view);
        preferences = new PrefsHelper();
        toolbar = findViewById(ViewIds.toolbar);
        // Opens the private fav_db database, which creates it if it does not exist, and closes it
        // at once.
        openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null).close();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.white_back);
        tv_bookname = findViewById(ViewIds.bookTitle);
        tvcontact = findViewById(ViewIds.contactText);
        scl = findViewById(ViewIds.scrollView);
        ll_content = findViewById(ViewIds.contentLayout);
        readMoreText = findViewById(ViewIds.readMore);
        ll_sample_images = findViewById(ViewIds.sampleImagesLayout);
        lo_sample_view = findViewById(ViewIds.sampleImagesCard);
        ll_discount_per = findViewById(ViewIds.discountLayout);
        discountPercentText = findViewById(ViewIds.discountPercent);
        ll_publishername = findViewById(ViewIds.publisherLayout);
        ll_authorrname = findViewById(ViewIds.authorLayout);
        ll_pages = findViewById(ViewIds.pagesLayout);
        ll_width = findViewById(ViewIds.widthLayout);
        ll_height = findViewById(ViewIds.heightLayout);
        ll_thickness = findViewById(ViewIds.thicknessLayout);
        ll_weight = findViewById(ViewIds.weightLayout);
        ll_editon = findViewById(ViewIds.editionLayout);
        ll_first_publishedyear = findViewById(ViewIds.publishedYearLayout);
        publisherNameText = findViewById(ViewIds.publisherName);
        authorNameText = findViewById(ViewIds.authorName);
        pagesText = findViewById(ViewIds.pages);
        tvWidth = findViewById(ViewIds.width);
        tvHeight = findViewById(ViewIds.height);
        tvThickness = findViewById(ViewIds.thickness);
        tvWeight = findViewById(ViewIds.weight);
        tvEdition = findViewById(ViewIds.edition);
        tvPublishedYear = findViewById(ViewIds.publishedYear);
        descriptionView = findViewById(ViewIds.description);

        discountAmountText = findViewById(ViewIds.discountAmount);
        bookAmountText = findViewById(ViewIds.bookAmount);

        loader = findViewById(ViewIds.loader);

        // The loader image's drawable must be an AnimationDrawable or this cast throws. The
        // animation is started and stopped around each load.
        animation_news = (AnimationDrawable) loader.getDrawable();

// GONE
        ll_publishername.setVisibility(View.GONE);
        // These rows, like the publisher row above, start hidden. FirstLoadRunnable shows each one
        // only when its field is non-empty, and for pages, sizes and year only when it is also not
        // zero.
        ll_authorrname.setVisibility(View.GONE);
        ll_pages.setVisibility(View.GONE);
        ll_width.setVisibility(View.GONE);
        ll_height.setVisibility(View.GONE);
        ll_thickness.setVisibility(View.GONE);
        ll_weight.setVisibility(View.GONE);
        ll_editon.setVisibility(View.GONE);
        ll_first_publishedyear.setVisibility(View.GONE);

        share = findViewById(ViewIds.share);
        LinearLayout bottomSheet = findViewById(ViewIds.bottomSheet);
        buyNowButton = findViewById(ViewIds.buyNow);
        addToCartButton = findViewById(ViewIds.addToCart);
        ll_cart = findViewById(ViewIds.cartLayout);
        tvCartcount = findViewById(ViewIds.cartCount);
        ll_nodata = findViewById(ViewIds.noDataLayout);
        imageView_no_data = findViewById(ViewIds.noDataImage);
        textView_nodata = findViewById(ViewIds.noDataText);
        slider = findViewById(ViewIds.imageSlider);


        // via_deeplink counts only when it is present and true. Any non-null callFrom string,
        // whatever its value, sets possibleFromMy.
        if (this.getIntent().getExtras() != null) {
            if (this.getIntent().getExtras().get("via_deeplink") != null && this.getIntent().getExtras().getBoolean("via_deeplink")) {
                viaDeepLink = true;
            }
            if (this.getIntent().getExtras().getString("callFrom") != null) {
                possibleFromMy = true;
                System.out.println(logTag + "hide Alll sdasfasfasf");
            }
        }

        if (possibleFromMy) {
            ll_cart.setVisibility(View.GONE);
        }

        // Requires network and a completed registration. Otherwise it shows a toast, or opens the
        // registration screen with the action and book id.
        addToCartButton.setOnClickListener(view -> {
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_View.this)) {
                if (preferences.getPref(BrinoriaBookStore_Books_View.this,
                        "books_reg_status").equals(
                        "Registration complete")) {
                    // The label is the state. ADD TO CART sends the request with mode 1 and flips
                    // the label at once, before the response arrives; any other label opens the
                    // cart.
                    if (addToCartButton.getText().toString().equals(
                            "ADD TO CART")) {
                        addToCart("add_to_cart",
                                preferences.getPref(BrinoriaBookStore_Books_View.this,
                                        "books_user_id") + "",
                                getBookId() + "", 1);
                        addToCartButton.setText("GO TO CART");
                    } else {
                        Intent intent = new Intent(
                                BrinoriaBookStore_Books_View.this,
                                BrinoriaBookStore_Cart_list.class);
                        intent.putExtra("gotoHome", "gotoHome");
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(
                            BrinoriaBookStore_Books_View.this,
                            BrinoriaBookStore_Main_num_reg.class);
                    intent.putExtra("action", "add_to_cart");
                    intent.putExtra("book_id", getBookId());
                    startActivity(intent);
                }
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_Books_View.this,
                        Messages.noInternetMsg);
            }
        });
        // Buy now adds the book with mode 0 only if the label still reads ADD TO CART. It then
        // opens the cart straight away, without waiting for the add response.
        buyNowButton.setOnClickListener(view -> {
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_View.this)) {
                if (preferences.getPref(BrinoriaBookStore_Books_View.this,
                        "books_reg_status").equals(
                        "Registration complete")) {
                    if (addToCartButton.getText().toString().equals("ADD TO CART")) {
                        addToCartButton.setText("GO TO CART");
                        addToCart("add_to_cart",
                                preferences.getPref(BrinoriaBookStore_Books_View.this,
                                        "books_user_id") + "",
                                getBookId() + "", 0);
                    }

                    Intent intent = new Intent(BrinoriaBookStore_Books_View.this,
                            BrinoriaBookStore_Cart_list.class);
                    intent.putExtra("gotoHome", "gotoHome");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BrinoriaBookStore_Books_View.this,
                            BrinoriaBookStore_Main_num_reg.class);
                    intent.putExtra("action", "add_to_cart");
                    intent.putExtra("book_id", getBookId());
                    startActivity(intent);
                }
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_Books_View.this, Messages.noInternetMsg);
            }
        });
        // Opens the cart when registered, otherwise the registration screen with action my_cart
        // and no book id.
        ll_cart.setOnClickListener(v -> {
            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_View.this)) {
                if (preferences.getPref(BrinoriaBookStore_Books_View.this,
                        "books_reg_status").equals(
                        "Registration complete")) {

                    Intent intent = new Intent(BrinoriaBookStore_Books_View.this,
                            BrinoriaBookStore_Cart_list.class);
                    intent.putExtra("gotoHome", "gotoHome");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BrinoriaBookStore_Books_View.this,
                            BrinoriaBookStore_Main_num_reg.class);
                    intent.putExtra("action", "my_cart");
                    startActivity(intent);
                }
            } else {
                BookStoreUtils.showToast(BrinoriaBookStore_Books_View.this, Messages.noInternetMsg);
            }
        });
        // Opens a fullscreen dialog that pages through sampleImagesString. Before the first
        // successful load, that array holds a single empty entry.
        lo_sample_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_View.this)) {

                    Dialog imageDialog = new Dialog(BrinoriaBookStore_Books_View.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    imageDialog.setContentView(LayoutIds.show_images_layout);

                    TextView tvTitle = imageDialog.findViewById(ViewIds.titleText);
                    ImageView ivBar = imageDialog.findViewById(ViewIds.closeButton);
                    ViewPager viewPager = imageDialog.findViewById(ViewIds.imagePager);

                    viewPager.setAdapter(new ImagePagerAdapter(BrinoriaBookStore_Books_View.this, sampleImagesString));
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // The counter updates only while pages scroll; for example, the third
                            // of five images reads "3 of 5".
                            tvTitle.setText(position + 1 + " of " + sampleImagesString.length);
                        }
                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                        @Override
                        public void onPageSelected(int position) {}
                    });

                    ivBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageDialog.dismiss();
                        }
                    });
                    imageDialog.show();

                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_Books_View.this, Messages.noInternetMsg);
                }
            }
        });

        share.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/*");
            share.putExtra(Intent.EXTRA_SUBJECT, "Paperleaf Shop");

            // The shared text is the app's share content, then the book title, then the stored
            // app_url with its custom scheme rewritten to https.
            String share_content = BookStoreUtils.getShareContent(BrinoriaBookStore_Books_View.this);

            share.putExtra(Intent.EXTRA_TEXT, share_content
                    + "\n\n" + tv_bookname.getText().toString()
                    + "\n\n" + preferences.getPref(BrinoriaBookStore_Books_View.this, "app_url").replaceAll("paperleaf://", "https://"));
            startActivity(Intent.createChooser(share, "Share via"));
        });
        refreshLayout = findViewById(ViewIds.swipeRefresh);

        refreshLayout.setColorSchemeResources(Colors.accent, Colors.accent, Colors.accent);

        // Refresh restarts the load and stops the swipe spinner immediately; the screen's own
        // loader shows progress instead.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBookDetails();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        loadBookDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge from preferences on every return, because the list screens also
        // write global_cart_count. A set reloadBookAndSearch flag triggers a reload and is then
        // cleared.
        updateCartBadge();
        if (BookStoreUtils.reloadBookAndSearch) {
            loadBookDetails();
            BookStoreUtils.reloadBookAndSearch = false;
        }
    }

    public void addToCart(final String action, final String user_id,
                          final String bookid, final int cart) {
        // Mode 1 comes from the ADD TO CART button and shows Adding...; mode 0 comes from buy now
        // and shows Loading....
        if (cart == 1) {
            BookStoreUtils.createProgressDialog(this, "Adding...", false).show();
        } else {
            BookStoreUtils.createProgressDialog(this, "Loading...", false).show();
        }

        // One-slot array that the worker thread writes the response into for the handler to read.
        // It stays empty if the request throws.
        final String[] data = {""};

        // Looper.myLooper() returns the calling thread's looper, here the main thread's, since
        // this runs from a click. requireNonNull throws if that thread has no looper.
        final Handler handler = new AddToCartHandler(this, Objects.requireNonNull(Looper.myLooper()), data, cart);

        new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient api = new ApiClient();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", action + "");
                        jsonObject.put("user_id", user_id + "");
                        jsonObject.put("bookid", bookid + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Posts action, user_id and bookid as JSON to dataUrl. A failed put is only
                    // printed, so the request is still sent.
                    data[0] = api.post(BookStoreUtils.dataUrl,
                            jsonObject);

                    System.out.println(logTag + " " + responseLog + data[0]);
                    Log.i(logTag, responseLog + "=== addToCart ===" + data[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exptLog + "=== Thread addToCart ===" + e.getMessage());
                }
                // Sent outside the try, so the handler is signalled after a failed request as
                // well.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Shows the loader and hides the content and error views, then fetches the book on a worker
     * thread. When offline, the thread is never started and the offline state is shown, so no
     * handler message follows.
     */
    public void loadBookDetails() {

        loader.setVisibility(View.VISIBLE);
        animation_news.start();
        ll_content.setVisibility(View.GONE);
        scl.setVisibility(View.GONE);
        ll_nodata.setVisibility(View.GONE);
        final String[] data = {""};

        final Handler handler = new FirstLoadHandler(this, Objects.requireNonNull(Looper.myLooper()), data);

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    ApiClient api = new ApiClient();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("last_id", "0");
                        // The book is identified by the stored app_url link and the user id, not
                        // by bookid, and last_id is fixed at 0.
                        jsonObject.put("link", preferences.getPref(BrinoriaBookStore_Books_View.this, "app_url"));
                        jsonObject.put("user_id", preferences.getPref(BrinoriaBookStore_Books_View.this, "books_user_id") + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    data[0] = api.post(BookStoreUtils.gridUrl,
                            jsonObject);

                    System.out.println(logTag + " " + responseLog + data[0]);
                    Log.i(logTag, responseLog + "first_load" + data[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exptLog + "first_load"
                            + e.getMessage());
                }
                handler.sendEmptyMessage(0);
            }
        };

        // The thread object is built before this check but started only when the network is
        // available.
        if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_View.this)) {
            thread.start();
        } else {
            showOfflineState(true);
        }
    }

    public String getBookId() {
        return bookid;
    }

    public void setBookId(String bookId) {
        this.bookid = bookId;
    }

    /**
     * true swaps in the no-connection message and stops the loader. false only reveals the scroll
     * view and hides the error panel, leaving the loader and content as they are.
     */
    public void showOfflineState(boolean value) {
        if (value) {
            scl.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            animation_news.stop();
            ll_content.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            textView_nodata.setText(Messages.noConnectionMsg);
            imageView_no_data.setImageResource(Drawables.noInternet);
        } else {
            scl.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the badge when the stored count is null, blank or "0". Otherwise it shows the trimmed
     * count, so " 3 " becomes "3".
     */
    public void updateCartBadge() {
        if (preferences.getPref(BrinoriaBookStore_Books_View.this, "global_cart_count") != null) {
            if (!preferences.getPref(BrinoriaBookStore_Books_View.this,
                    "global_cart_count").trim().isEmpty()) {
                if (!preferences.getPref(BrinoriaBookStore_Books_View.this,
                        "global_cart_count").trim().equals("0")) {
                    tvCartcount.setText(""
                            + preferences.getPref(BrinoriaBookStore_Books_View.this,
                            "global_cart_count").trim());
                    tvCartcount.setVisibility(View.VISIBLE);
                } else {
                    tvCartcount.setVisibility(View.GONE);
                }
            } else {
                tvCartcount.setVisibility(View.GONE);
            }
        } else {
            tvCartcount.setVisibility(View.GONE);
        }
    }

    /**
     * Same layout switch as showOfflineState, but with the generic error text and the server-error
     * image.
     */
    public void showLoadError(boolean value) {
        if (value) {
            scl.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            animation_news.stop();
            ll_content.setVisibility(View.GONE);
            ll_nodata.setVisibility(View.VISIBLE);
            textView_nodata.setText(Messages.genericErrorMsg);
            imageView_no_data.setImageResource(Drawables.serverError);
        } else {
            scl.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
        }
    }

    /**
     * Feeds the top image slider from the comma-split thumbnail list. Tapping a slide opens a
     * fullscreen pager at that image.
     */
    public class SliderImageAdapter extends SliderAdapter<SliderImageAdapter.ImageViewHolder> {

        String[] images;
        Context ctx;
        Activity activity;

        public SliderImageAdapter(Context ctx, String[] images) {
            this.images = images;
            this.ctx = ctx;
            this.activity = (Activity) ctx;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public void onBindViewHolder(SliderImageAdapter.ImageViewHolder holder, final int position) {
            // This ImageView is never added to a layout. It only turns the loading resource into
            // an AnimationDrawable, which Glide uses as both placeholder and error image.
            ImageView ivThumbnail = new ImageView(BrinoriaBookStore_Books_View.this);
            ivThumbnail.setImageResource(Drawables.loadingBook);
            AnimationDrawable loadingDrawable = (AnimationDrawable) ivThumbnail.getDrawable();
            loadingDrawable.start();
            // Caches both the source and the transformed image on disk and skips the memory cache.
            Glide.with(activity.getApplicationContext()).load(images[position] + "").placeholder(loadingDrawable).error(loadingDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(holder.imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_Books_View.this)) {

                        Dialog imageDialog = new Dialog(BrinoriaBookStore_Books_View.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        imageDialog.setContentView(LayoutIds.show_images_layout);

                        TextView tvTitle = imageDialog.findViewById(ViewIds.titleText);
                        ImageView ivBar = imageDialog.findViewById(ViewIds.closeButton);
                        ViewPager viewPager = imageDialog.findViewById(ViewIds.imagePager);

                        viewPager.setAdapter(new ImagePagerAdapter(BrinoriaBookStore_Books_View.this, images));
                        // Starts the pager at the tapped slide, so the dialog opens on the same
                        // image.
                        viewPager.setCurrentItem(position);
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                tvTitle.setText(position + 1 + " of " + images.length);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                            }
                        });

                        ivBar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imageDialog.dismiss();
                            }
                        });
                        imageDialog.show();

                    } else {
                        BookStoreUtils.showToast(BrinoriaBookStore_Books_View.this, Messages.noInternetMsg);
                    }
                }
            });

        }

        @Override
        public SliderImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup container) {
            // Inflated with a null parent, so inflate applies no parent layout params to the
            // item's root.
            View view = LayoutInflater.from(container.getContext())
                    .inflate(LayoutIds.show_images_layout_item, null);
            return new SliderImageAdapter.ImageViewHolder(view);
        }

        class ImageViewHolder extends SliderAdapter.ViewHolder {

            ImageView imageView;
            View itemView;

            public ImageViewHolder(View view) {
                super(view);
                imageView = view.findViewById(ViewIds.sliderImage);
                itemView = view;
            }
        }
    }
}
