/*
 * Binds book records, held as string-keyed maps, to product cards that show price, discount,
 * stock, cart state and wishlist state. It also handles taps on the card, the cart icon and the
 * wishlist icon. For signed-in users, cart and wishlist changes go to the server through addToCart
 * and addOrRemoveWish. Each of these shows a progress dialog, posts JSON on a new thread, then
 * hands the response back through a Handler and runOnUiThread to update preferences and show a
 * toast. Users without a completed registration keep their wishlist in a local SQLite table, and
 * the cart sends them to registration instead.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import network.ApiClient;
import app.callbacks.CartListener;
import prefs.PrefsHelper;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import brinoria.book.store.library.activity.BrinoriaBookStore_Cart_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context given to either constructor must be an Activity, because it is cast and later used
 * for runOnUiThread.
 */
public class BookListAdapter2 extends RecyclerView.Adapter<BookListAdapter2.BookViewHolder> {
    /**
     * Each map needs the keys title, discount_am, book_amount, discount_per, thumbnail_image,
     * app_url, stock, in_cart, wishlist and bookid. A missing key throws when its value's toString
     * is called during bind or click.
     */
    private ArrayList<HashMap<String, Object>> items;
    Context context;
    PrefsHelper prefs = new PrefsHelper();
    Activity activity;
    /**
     * The database is opened lazily on the first bind and reopened if it was closed. It must
     * already contain fav_table with id and bookid columns, because only queries are run against
     * it here.
     */
    SQLiteDatabase database;
    /**
     * The listener may be null when the two-argument constructor is used, so addToCart checks it
     * before calling.
     */
    CartListener listener;

    /**
     * These strings are only used to build log and console messages for the two network calls.
     */
    String logTag = "dragon_test";
    String exceptionMsgPrefix = "BrinoriaBookStore_ListAdapter_1 Exception : ";
    String threadResponseTag = "BrinoriaBookStore_ListAdapter_1 Thread Response : ";
    String handlerResponseTag = "BrinoriaBookStore_ListAdapter_1 Handler Response : ";



    public BookListAdapter2(Context context, ArrayList<HashMap<String, Object>> items, CartListener listener){
        this.items = items;
        this.context=context;
        this.listener=listener;
        // The cast fails at construction time when the context is not an Activity.
        activity =(Activity) context;
    }
    /**
     * This constructor leaves the listener null, so a successful cart add updates preferences but
     * notifies no one.
     */
    public BookListAdapter2(Context context, ArrayList<HashMap<String, Object>> items){
        this.items = items;
        this.context=context;
        activity =(Activity) context;
    }
    @Override
    public int getItemViewType(int position){
        // Returning the position makes every row its own view type, so holders are only reused for
        // the same position.
        return position;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.bookListItem, parent, false);

        return new BookViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final BookViewHolder holder, final int position) {

        // The database is opened here, not in the constructor, so the wishlist click handlers
        // below always find an open handle.
        if (database == null || !database.isOpen()) {
            database =context.openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        }
        holder.titleText.setText(""+items.get(position).get("title").toString());
        // The first amount shown is discount_am, and book_amount is shown struck through beside it
        // as the original price.
        holder.discountText.setText("₹"+items.get(position).get("discount_am").toString());
        holder.priceText.setText("₹"+items.get(position).get("book_amount").toString());
        // discount_per must be an integer string, or parseInt throws. A value of 0 hides both the
        // discount block and the percent label. A value of 15 shows "15% OFF".
        if(Integer.parseInt(""+items.get(position).get("discount_per").toString())==0){
            holder.discountLayout.setVisibility(View.GONE);
            holder.discountPercentText.setVisibility(View.GONE);
        }else {
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountPercentText.setVisibility(View.VISIBLE);
            holder.discountPercentText.setText(items.get(position).get("discount_per").toString()+"% OFF");
        }
        // The struck-through price only appears when book_amount is greater than discount_am. For
        // example, 500 against 400 shows both prices, while 400 against 400 hides the original
        // one. Both values must parse as integers.
        if(Integer.parseInt(""+items.get(position).get("book_amount").toString())>Integer.parseInt(""+items.get(position).get("discount_am").toString())){
            holder.priceText.setVisibility(View.VISIBLE);
        }
        else {
            holder.priceText.setVisibility(View.GONE);
        }
        // Adding the strike-through flag with OR leaves it unchanged if a reused holder already
        // had it set.
        holder.priceText.setPaintFlags(holder.priceText.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(Drawables.loadingAnim);
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
        frameAnimation.start();
        // Glide is given the application context, so the image request follows the application's
        // lifecycle rather than the activity's.
        Glide.with(activity.getApplicationContext())
                .load(""+items.get(position).get("thumbnail_image").toString()).placeholder(frameAnimation).error(frameAnimation).into(holder.thumbnail);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("new_arrivals_ : "+items.get(position).get("app_url").toString());
                // The book link is only opened when a network is available; otherwise a
                // no-internet toast is shown.
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    BookStoreUtils.handleUrl(context, ""+items.get(position).get("app_url").toString());
                } else {
                    BookStoreUtils.showToast( context, Messages.noInternetMsg  );
                }
            }
        });

        // Only the exact value "out" counts as out of stock. In that case the cart icon is hidden
        // and the stock label is shown in its place.
        if(items.get(position).get("stock").toString().equals("out")){
            holder.cartIcon.setVisibility(View.GONE);
            holder.stockText.setVisibility(View.VISIBLE);
        }
        else {
            holder.cartIcon.setVisibility(View.VISIBLE);
            holder.stockText.setVisibility(View.GONE);
        }
        // An in_cart value of "0" shows the add icon; any other value shows the in-cart icon.
        if(items.get(position).get("in_cart").toString().equals("0")){
            holder.cartIcon.setImageResource(Drawables.addToCartIcon);
        }
        else {
            holder.cartIcon.setImageResource(Drawables.inCartIcon);
        }
        holder.cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every cart action needs a network connection first, including the
                // navigation-only branches.
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    // Registration counts as complete only when the stored status equals this
                    // exact text. Otherwise the user is sent to the registration screen.
                    if(prefs.getPref(context,"books_reg_status").equals("Registration complete")){
                        if(items.get(position).get("in_cart").toString().equals("0")){
                            // The map and icon are changed before the server call is made, so the
                            // row shows the in-cart state at once. The map change also holds when
                            // the row is rebound.
                            items.get(position).put("in_cart","1");
                            holder.cartIcon.setImageResource(Drawables.inCartIcon);
                            addToCart( "add_to_cart",""+ prefs.getPref(context,"books_user_id"),""+items.get(position).get("bookid").toString());
                        }
                        else {
                            // A book that is already in the cart opens the cart list instead of
                            // being added again.
                            Intent intent=new Intent(context, BrinoriaBookStore_Cart_list.class);
                            context.startActivity(intent);

                        }
                    }
                    else {
                        Intent intent=new Intent(context, BrinoriaBookStore_Main_num_reg.class);
                        // The action and book id go with the registration screen, which can use
                        // them to finish the add after sign-up.
                        intent.putExtra("action","add_to_cart");
                        intent.putExtra("book_id",items.get(position).get("bookid").toString());
                        context.startActivity(intent);
                    }


                } else {
                    BookStoreUtils.showToast( context, Messages.noInternetMsg  );
                }
            }
        });
        if(items.get(position).get("wishlist").toString().equals("0")){
            holder.wishIcon.setImageResource(Drawables.wishlistOffIcon);
        }
        else {
            holder.wishIcon.setImageResource(Drawables.wishlistOnIcon);
        }
        holder.wishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check covers both wishlist paths, so even the local table is only
                // changed while a connection is available.
                if (BookStoreUtils.isNetworkAvailable(context)) {

                    if(prefs.getPref(context,"books_reg_status").equals("Registration complete")){
                        // For registered users, the wishlist flag flips between "0" and "1". The
                        // same "wishlist" action is sent with mode 1 for add and 0 for remove, and
                        // mode only picks the dialog text and toast.
                        if(items.get(position).get("wishlist").toString().equals("0")){
                            holder.wishIcon.setImageResource(Drawables.wishlistOnIcon);
                            items.get(position).put("wishlist","1");
                            addOrRemoveWish( "wishlist", ""+prefs.getPref(context,"books_user_id"),""+items.get(position).get("bookid").toString(), 1);
                        }
                        else {
                            holder.wishIcon.setImageResource(Drawables.wishlistOffIcon);
                            items.get(position).put("wishlist","0");
                            addOrRemoveWish( "wishlist", ""+prefs.getPref(context,"books_user_id"),""+items.get(position).get("bookid").toString(), 0 );
                        }
                    }
                    else {
                        // Not registered yet: the wishlist is kept in the local database
                        Cursor cur = database.rawQuery("select * from fav_table where bookid = ?", new String[]{items.get(position).get("bookid").toString()});
                        cur.moveToFirst();
                        cur.getCount();
                        // An existing row for this book means it is already on the local wishlist,
                        // so the tap removes it. No row means the tap inserts one, which makes a
                        // tap toggle the book.
                        if (cur.getCount() != 0) {
                            database.execSQL("Delete from fav_table where bookid=?", new Object[]{items.get(position).get("bookid").toString()});
                            holder.wishIcon.setImageResource(Drawables.wishlistOffIcon);
                            items.get(position).put("wishlist","0");
                            BookStoreUtils.showToast( context, Messages.wishlistRemovedMsg  );
                        } else {
                            // A null id is passed for the id column, and the book id is bound as a
                            // parameter rather than placed in the SQL string.
                            database.execSQL("Insert into fav_table(id,bookid) values(null,?)", new Object[]{items.get(position).get("bookid").toString()});
                            BookStoreUtils.showToast( context, Messages.wishlistAddedMsg  );
                            items.get(position).put("wishlist","1");
                            holder.wishIcon.setImageResource(Drawables.wishlistOnIcon);
                        }
                        // The cursor is closed on both branches once the count has been read.
                        cur.close();
                    }

                } else {
                    BookStoreUtils.showToast( context, Messages.noInternetMsg  );
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @SuppressLint("LongLogTag")
    public void addToCart(final String action, final String userId, final String bookId) {

        // The dialog returned here is shown and later dismissed through
        // BookStoreUtils.progressDialog, so that field must refer to this same dialog when the
        // handler runs.
        BookStoreUtils.createProgressDialog(context, "Adding...", false).show();

        // A single-element array lets the request thread store the response where the handler can
        // read it, since captured locals must be effectively final. It starts as empty, so a
        // thrown exception before the assignment leads to the generic error toast.
        final String[] result = new String[1];
        result[0] = "";

        @SuppressLint("HandlerLeak")
        Handler handler = new Handler(Objects.<Looper>requireNonNull(Looper.myLooper())){
            public void handleMessage(Message msg) {
                activity.runOnUiThread(() -> {
                    // A null response shows the generic error, and so does a response that does
                    // not contain "success".
                    if (result[0] != null) {
                        try {
                            if (result[0].contains("success")) {
                                // The response is expected to be a JSON array whose first object
                                // holds cart_count. That count is saved as the global cart count
                                // before the listener is told.
                                JSONArray jsonArray = new JSONArray(result[0]);
                                JSONObject jsonObj = jsonArray.getJSONObject(0);

                                prefs.putPref(context, "global_cart_count", ""+jsonObj.getString("cart_count"));

                                if(listener != null) {
                                    listener.onCartUpdated();
                                }

                                BookStoreUtils.showToast( context, Messages.cartAddedMsg  );
                            } else {
                                BookStoreUtils.showToast( context, Messages.genericErrorMsg );
                            }
                        } catch (JSONException jsonEx) {
                            jsonEx.printStackTrace();
                            Log.i(logTag, handlerResponseTag + "=== addToCart ===" + jsonEx);
                            System.out.println(logTag + " " + handlerResponseTag + "=== addToCart ===" + jsonEx);
                            BookStoreUtils.showToast( context, Messages.genericErrorMsg );
                        }

                    } else {
                        BookStoreUtils.showToast( context, Messages.genericErrorMsg  );
                    }
                    // The dialog is dismissed after every outcome, including the error paths.
                    BookStoreUtils.progressDialog.dismiss();
                });
            }
        };

        Thread requestThread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    // The body always carries action, user_id and bookid as strings.
                    JSONObject json_data = new JSONObject();
                    try {
                        json_data.put("action", "" + action);
                        json_data.put("user_id", "" + userId);
                        json_data.put("bookid", "" + bookId);
                    } catch (JSONException jsonEx) {
                        jsonEx.printStackTrace();
                    }
                    // The blocking post runs on this worker thread, which keeps the network call
                    // off the UI thread.
                    result[0] = apiClient.post(BookStoreUtils.dataUrl, json_data);
                    System.out.println(logTag + " " + threadResponseTag + result[0]);
                    Log.i(logTag, threadResponseTag + "=== addToCart ===" + result[0]);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionMsgPrefix + "=== addToCart ===" + e.getMessage());

                }

                // The message is sent whether the post succeeded or threw, so the handler always
                // runs and always dismisses the dialog.
                handler.sendEmptyMessage(0);
            }
        };
        requestThread.start();
    }

    @SuppressLint("LongLogTag")
    public void addOrRemoveWish(final String action, final String userId, final String bookId, final int mode) {
        // Mode 1 labels the dialog "Adding...", and any other value labels it "Removing...".
        if (mode == 1) {
            BookStoreUtils.createProgressDialog(context, "Adding...", false).show();
        } else {
            BookStoreUtils.createProgressDialog(context, "Removing...", false).show();
        }

        final String[] result = new String[1];
        result[0] = "";
        @SuppressLint("HandlerLeak")
        final Handler handler = new Handler(Objects.<Looper>requireNonNull(Looper.myLooper())) {
            public void handleMessage(Message msg) {
                activity.runOnUiThread(() -> {
                    if (result[0] != null) {
                        try {
                            // Responses without a "status" key are treated as failures before any
                            // JSON parsing is tried.
                            if (result[0].contains("status")) {
                                JSONArray jsonArray = new JSONArray(result[0]);
                                JSONObject jsonObj = jsonArray.getJSONObject(0);

                                // Only the statuses "exist" and "new" give a toast. Any other
                                // status value dismisses the dialog without a message.
                                if (jsonObj.getString("status").trim().equals("exist") || jsonObj.getString("status").trim().equals("new")) {

                                    // The toast follows the mode the caller passed in, not the
                                    // status the server returned.
                                    if(mode == 1) {
                                        BookStoreUtils.showToast( context, Messages.wishlistAddedMsg  );
                                    } else {
                                        BookStoreUtils.showToast( context, Messages.wishlistRemovedMsg  );
                                    }
                                }
                            } else {
                                BookStoreUtils.showToast( context, Messages.genericErrorMsg  );
                            }

                        } catch (JSONException jsonEx) {
                            jsonEx.printStackTrace();
                            Log.i(logTag, handlerResponseTag + "=== addOrRemoveWish ===" + jsonEx);
                            System.out.println(logTag + " " + handlerResponseTag + "=== addOrRemoveWish ===" + jsonEx);
                            BookStoreUtils.showToast( context, Messages.genericErrorMsg  );
                        }
                    } else {
                        BookStoreUtils.showToast( context, Messages.genericErrorMsg  );
                    }
                    BookStoreUtils.progressDialog.dismiss();
                });
            }

        };

        Thread requestThread = new Thread() {
            public void run() {
                try {
                    ApiClient apiClient = new ApiClient();
                    JSONObject json_data = new JSONObject();
                    try {
                        json_data.put("action", "" + action);
                        json_data.put("user_id", "" + userId);
                        json_data.put("bookid", "" + bookId);
                    } catch (JSONException jsonEx) {
                        jsonEx.printStackTrace();
                    }
                    result[0] = apiClient.post(BookStoreUtils.dataUrl, json_data);
                    System.out.println(logTag + " " + threadResponseTag + result[0]);
                    Log.i(logTag, threadResponseTag + "=== addOrRemoveWish ===" + result[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(logTag, exceptionMsgPrefix + "=== addOrRemoveWish ===" + e.getMessage());
                }
                // As in addToCart, the handler is signalled after both success and failure, so the
                // dialog is always dismissed.
                handler.sendEmptyMessage(0);
            }
        };
        requestThread.start();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        /**
         * These field initializers run after super(itemView) has set itemView, so each lookup
         * finds its view in the inflated card.
         */
        ImageView wishIcon = itemView.findViewById(ViewIds.wishlistIcon);
        ImageView cartIcon = itemView.findViewById(ViewIds.cartIcon);
        ImageView thumbnail = itemView.findViewById(ViewIds.bookImage);
        TextView titleText = itemView.findViewById(ViewIds.bookTitle);
        TextView discountText = itemView.findViewById(ViewIds.discountAmount);
        TextView priceText = itemView.findViewById(ViewIds.bookAmount);
        CardView cardView = itemView.findViewById(ViewIds.bookCard);
        LinearLayout discountLayout = itemView.findViewById(ViewIds.discountLayout);
        TextView discountPercentText = itemView.findViewById(ViewIds.discountPercent);
        TextView stockText = itemView.findViewById(ViewIds.stockText);

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
