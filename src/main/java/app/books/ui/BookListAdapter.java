/*
 * Shows a list of books, each a map of string fields, as RecyclerView cards with price, discount,
 * stock, cart and wishlist controls. Binding fills a card and attaches click handlers. A cart or
 * wishlist tap by a registered user starts a worker thread that posts to the server and writes the
 * reply into a one-slot array, then signals an AddToCartHandler or WishlistHandler whose runnable
 * updates the row on the UI thread. Unregistered users go to the registration screen for the cart,
 * while their wishlist toggles live in a local SQLite table.
 */
package app.books.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import brinoria.book.store.library.activity.BrinoriaBookStore_Cart_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.CartListener;
import network.ApiClient;
import prefs.PrefsHelper;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {

    /**
     * Shared with the result runnables, which write the cart count through it.
     */
    PrefsHelper prefs = new PrefsHelper();

    /**
     * Backing rows keyed by field name; the adapter and its runnables write "in_cart" and
     * "wishlist" back into these maps so a rebind reflects taps.
     */
    ArrayList<HashMap<String, Object>> books;
    Context context;
    Activity activity;
    /**
     * Null when built with the two-argument constructor; the cart runnable checks for that before
     * calling it.
     */
    CartListener listener;

    String logTag = "dragon_test";
    String errorPrefix = "BrinoriaBookStore_ListAdapter Exception : ";
    String threadResponsePrefix = "BrinoriaBookStore_ListAdapter Thread Response : ";
    String handlerResponsePrefix = "BrinoriaBookStore_ListAdapter Handler Response : ";

    public BookListAdapter(Context context, ArrayList<HashMap<String, Object>> books, CartListener listener) {
        this.books = books;
        this.context = context;
        this.listener = listener;
        // The context must be an Activity, as the result runnables post through
        // activity.runOnUiThread; any other context fails this cast with ClassCastException.
        this.activity = (Activity) context;
    }

    public BookListAdapter(Context context, ArrayList<HashMap<String, Object>> books) {
        this.books = books;
        this.context = context;
        this.activity = (Activity) context;
    }

    @NonNull
    @Override
    public BookListAdapter.BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from((parent.getContext())).inflate(LayoutIds.bookItemLayout, parent, false);
        return new BookViewHolder(view);
    }

    /**
     * Opened lazily on the first bind and reopened if found closed; only the unregistered wishlist
     * path reads or writes it.
     */
    SQLiteDatabase fav_db;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final BookViewHolder holder, final int position) {
        if (fav_db == null || !fav_db.isOpen()) {
            fav_db = context.openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        }
        // The row map must hold every key read during binding; a missing one makes get return null
        // and toString throw.
        holder.titleText.setText("" + books.get(position).get("title").toString());
        holder.priceText.setText("₹" + books.get(position).get("discount_am").toString());
        holder.originalPriceText.setText("₹" + books.get(position).get("book_amount").toString());

        // The percent must parse as an int, so "12.5" throws NumberFormatException out of binding;
        // zero hides the discount badge.
        if (Integer.parseInt("" + books.get(position).get("discount_per").toString()) != 0) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountPercentText.setVisibility(View.VISIBLE);
            holder.discountPercentText.setText(books.get(position).get("discount_per").toString() + "% OFF");
        } else {
            holder.discountLayout.setVisibility(View.GONE);
            holder.discountPercentText.setVisibility(View.GONE);
        }

        // The original price shows only when it exceeds the discounted one: "500" against "400"
        // shows it, "400" against "400" hides it.
        if (Integer.parseInt("" + books.get(position).get("book_amount").toString()) > Integer.parseInt("" + books.get(position).get("discount_am").toString())) {
            holder.originalPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.originalPriceText.setVisibility(View.GONE);
        }

        // OR-ing the flag is idempotent, so rebinding the same holder leaves the paint flags
        // unchanged.
        holder.originalPriceText.setPaintFlags(holder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //Loading animation used while the thumbnail loads
        ImageView ivImage = new ImageView(context);
        // The throwaway ImageView only serves to turn the resource into a Drawable; the cast needs
        // that resource to be an animation list.
        ivImage.setImageResource(Drawables.loadingAnim);
        AnimationDrawable progressAnimation = (AnimationDrawable) ivImage.getDrawable();

        progressAnimation.start();
        // The same running animation is both placeholder and error image, so a failed load keeps
        // the loading animation on screen. Glide is tied to the application context rather than
        // the activity.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(activity.getApplicationContext())
                .load("" + books.get(position).get("thumbnail_image").toString())
                .placeholder(progressAnimation)
                .error(progressAnimation);
        drawableRequestBuilder.into(holder.thumbnail);

        //Onclick for opening the book's link
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    BookStoreUtils.handleUrl(context, "" + books.get(position).get("app_url").toString());
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });

        //Stock
        if (books.get(position).get("stock").toString().equals("out")) {
            // A stock value of "out" swaps the cart icon for the out-of-stock label; any other
            // value shows the cart icon.
            holder.cartIcon.setVisibility(View.GONE);
            holder.stockText.setVisibility(View.VISIBLE);
        } else {
            holder.cartIcon.setVisibility(View.VISIBLE);
            holder.stockText.setVisibility(View.GONE);
        }

        //Cart
        if (books.get(position).get("in_cart").toString().equals("0")) {
            // An in_cart value of "0" shows the add icon; anything else counts as already in the
            // cart.
            holder.cartIcon.setImageResource(Drawables.cartAddIcon);
        } else {
            holder.cartIcon.setImageResource(Drawables.cartAddedIcon);
        }
        holder.cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper prefs = new PrefsHelper();
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    // Registration is judged by an exact match on the stored status string; any
                    // other value sends the user to the registration screen with the action and
                    // book id as extras.
                    if (prefs.getString(context, "books_reg_status").equals("Registration complete")) {
                        if (books.get(position).get("in_cart").toString().equals("0")) {
                            // A book not yet in the cart is added on the server; one already in it
                            // opens the cart list instead.
                            addToCart("add_to_cart", "" + prefs.getString(context, "books_user_id"), "" + books.get(position).get("bookid").toString(), holder, position);
                        } else {
                            Intent intent = new Intent(context, BrinoriaBookStore_Cart_list.class);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, BrinoriaBookStore_Main_num_reg.class);
                        intent.putExtra("action", "add_to_cart");
                        intent.putExtra("book_id", books.get(position).get("bookid").toString());
                        context.startActivity(intent);
                    }
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });

        //Wishlist
        if (books.get(position).get("wishlist").toString().equals("0")) {
            holder.wishIcon.setImageResource(Drawables.wishOffIcon);
        } else {
            holder.wishIcon.setImageResource(Drawables.wishOnIcon);
        }

        holder.wishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper prefs = new PrefsHelper();
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    if (prefs.getString(context, "books_reg_status").equals("Registration complete")) {
                        if (books.get(position).get("wishlist").toString().equals("0")) {
                            // The flag is the opposite of the current state: "0" asks the server
                            // to add (1), anything else to remove (0).
                            addOrRemoveWish("wishlist", "" + prefs.getString(context, "books_user_id"), "" + books.get(position).get("bookid").toString(), 1, holder, position);
                        } else {
                            addOrRemoveWish("wishlist", "" + prefs.getString(context, "books_user_id"), "" + books.get(position).get("bookid").toString(), 0, holder, position);
                        }
                    } else {
                        // Unregistered users keep their wishlist in the local fav_table, matched
                        // by book id; this path is still gated by the network check above.
                        Cursor cursor = fav_db.rawQuery("select * from fav_table where bookid = ?", new String[]{books.get(position).get("bookid").toString()});
                        cursor.moveToFirst();
                        cursor.getCount();
                        // A matching row means the book is already saved, so the tap deletes it;
                        // otherwise it inserts a row with a null id and this book id.
                        if (cursor.getCount() != 0) {
                            fav_db.execSQL("Delete from fav_table where bookid=?", new Object[]{books.get(position).get("bookid").toString()});
                            holder.wishIcon.setImageResource(Drawables.wishOffIcon);
                            books.get(position).put("wishlist", "0");
                            BookStoreUtils.showToast(context, Messages.wishlistRemovedMsg);
                        } else {
                            fav_db.execSQL("Insert into fav_table(id,bookid) values(null,?)", new Object[]{books.get(position).get("bookid").toString()});
                            BookStoreUtils.showToast(context, Messages.wishlistAddedMsg);
                            books.get(position).put("wishlist", "1");
                            holder.wishIcon.setImageResource(Drawables.wishOnIcon);
                        }
                        cursor.close();
                    }
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });
    }

    /**
     * Shows a progress dialog, then posts the wishlist request on a new thread; addFlag 1 labels
     * it as adding, anything else as removing, and the flag passes to the handler to pick the UI
     * outcome.
     */
    public void addOrRemoveWish(String action, String user_id, String book_id, int addFlag, BookViewHolder holder, int position) {
        if (addFlag == 1) {
            BookStoreUtils.createProgressDialog(context, "Adding...", false).show();
        } else {
            BookStoreUtils.createProgressDialog(context, "Removing...", false).show();
        }
        // A one-element array lets the anonymous thread hand its reply back, since captured locals
        // must be effectively final. It starts as "", so a request that throws leaves "" rather
        // than null.
        String[] result = {""};
        // The handler runs on the calling thread's looper; requireNonNull throws if that thread
        // has none, while a click on the main thread always has one.
        Looper myLooper = Looper.myLooper();
        Objects.requireNonNull(myLooper);
        Handler mHandler = new WishlistHandler(this, myLooper, result, addFlag, holder, position);

        Thread thread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "" + action);
                        jsonObject.put("user_id", "" + user_id);
                        jsonObject.put("bookid", "" + book_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Whatever text the post returns goes into result[0] for the runnable to
                    // judge.
                    result[0] = apiClient.post(BookStoreUtils.dataUrl, jsonObject);
                    System.out.println(logTag + " " + threadResponsePrefix + result[0]);
                    Log.i(logTag, threadResponsePrefix + "=== addOrRemoveWish ===" + result[0]);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, errorPrefix + "=== addOrRemoveWish ===" + e.getMessage());
                }
                // Sent outside the try so the handler fires even after an exception, which is what
                // dismisses the progress dialog.
                mHandler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * Same pattern as addOrRemoveWish but with an AddToCartHandler; the reply is judged in
     * AddToCartResultRunnable.
     */
    public void addToCart(String action, String user_id, String book_id, BookViewHolder holder, int position) {
        BookStoreUtils.createProgressDialog(context, "Adding...", false).show();
        String[] result = {""};
        Looper myLooper = Looper.myLooper();
        Objects.requireNonNull(myLooper);
        Handler mHandler = new AddToCartHandler(this, myLooper, result, position, holder);

        Thread thread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "" + action);
                        jsonObject.put("user_id", "" + user_id);
                        jsonObject.put("bookid", "" + book_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result[0] = apiClient.post(BookStoreUtils.dataUrl, jsonObject);
                    System.out.println(logTag + " " + threadResponsePrefix + result[0]);
                    Log.i(logTag, threadResponsePrefix + "=== addToCart ===" + result[0]);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, errorPrefix + "=== Thread addToCart ===" + e.getMessage());
                }
                // As with the wishlist thread, signalling after the catch means the dialog also
                // closes on failure.
                mHandler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Inner class; it looks up its views once when created so binding only sets their content.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {

        ImageView wishIcon, thumbnail, cartIcon;
        TextView titleText, priceText, originalPriceText, discountPercentText, stockText;
        CardView card;
        LinearLayout discountLayout;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            wishIcon = itemView.findViewById(ViewIds.wishIcon);
            thumbnail = itemView.findViewById(ViewIds.thumbnail);
            titleText = itemView.findViewById(ViewIds.title);
            priceText = itemView.findViewById(ViewIds.price);
            originalPriceText = itemView.findViewById(ViewIds.originalPrice);
            card = itemView.findViewById(ViewIds.card);
            discountLayout = itemView.findViewById(ViewIds.discountLayout);
            discountPercentText = itemView.findViewById(ViewIds.discountPercent);
            cartIcon = itemView.findViewById(ViewIds.cartIcon);
            stockText = itemView.findViewById(ViewIds.stockText);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only ever
        // reused for the same position.
        return position;
    }
}
