package brinoria.book.store.library.activity;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import app.util3.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the first-page response to the activity. On every outcome it hides the center loader,
 * clears isRefreshing and re-enables swipe refresh.
 */
class FirstLoadRunnable implements Runnable {
    final FirstLoadHandler handler;

    FirstLoadRunnable(FirstLoadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.response[0] != null) {
            try {

                // A failed status, or any response containing "[]", shows the empty state.
                if (handler.response[0].contains(Messages.statusFailedJson)) {
                    handler.activity.setEmptyState(true);
                } else if (handler.response[0].contains("[]")) {
                    handler.activity.setEmptyState(true);
                } else {
                    JSONArray arr = new JSONArray(handler.response[0]);
                    // Same arithmetic as loadMoreBooks. From "0", 13 rows give 12 books and lastId
                    // "12".
                    handler.activity.lastId = ""
                            + (Integer.parseInt(handler.activity.lastId) + arr.length() - 1);
                    Log.i(handler.activity.logTag,
                            "first_load last_id new arrivals : " + handler.activity.lastId);
                    // Skips the final row, which holds metadata rather than a book.
                    for (int i = 0; i < arr.length() - 1; i++) {
                        JSONObject jsonobject = arr.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        map.put("bookid", jsonobject.getString("bookid"));
                        map.put("book_amount", jsonobject.getString("book_amount"));
                        map.put("discount_am", jsonobject.getString("discount_am"));
                        map.put("discount_per", jsonobject.getString("discount_per"));
                        map.put("consider_stock", jsonobject.getString("consider_stock"));
                        map.put("qnty_consider", jsonobject.getString("qnty_consider"));
                        map.put("thumbnail_image", jsonobject.getString("thumbnail_image"));
                        map.put("title", jsonobject.getString("title"));
                        map.put("weight", jsonobject.getString("weight"));
                        map.put("stock", jsonobject.getString("stock"));
                        map.put("app_url", jsonobject.getString("app_url"));

                        // The wishlist flag comes from the server for registered users and from
                        // fav_table otherwise.
                        if (handler.activity.prefs.read(handler.activity,
                                "books_reg_status").equals("Registration complete")) {
                            map.put("wishlist", jsonobject.getString("wishlist"));
                        } else {
                            Cursor cursor = handler.activity.favDatabase
                                    .rawQuery("select * from fav_table where bookid = ?",
                                            new String[]{jsonobject.getString("bookid")});
                            cursor.moveToFirst();
                            int count = cursor.getCount();
                            if (cursor.getCount() != 0) {
                                map.put("wishlist", "1");
                            } else {
                                map.put("wishlist", "0");
                            }
                        }

                        map.put("in_cart", jsonobject.getString("in_cart"));

                        handler.activity.bookList.add(map);
                    }

                    // The last row carries the cart count rather than a book.
                    JSONObject jsonobject = arr.getJSONObject(arr.length() - 1);
                    // org.json's getString throws when cart_count is absent rather than returning
                    // null. That skips the notify and listener steps below.
                    if (jsonobject.getString("cart_count") != null) {
                        handler.activity.prefs.write(
                                handler.activity,
                                "global_cart_count",
                                jsonobject.getString("cart_count"));
                        handler.activity.updateCartCount();
                    }

                    if (handler.activity.bookList.size() > 0) {
                        handler.activity.bookAdapter.notifyDataSetChanged();
                        handler.activity.recyclerView
                                .setVisibility(View.VISIBLE);
                    }

                    handler.activity.recyclerView
                            .l(new PaginationScrollListener(
                                    FirstLoadRunnable.this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.activity.logTag,
                        handler.activity.handlerResponsePrefix + "first_load" + e);
            }
        } else {
            // A null response is shown as a load error, distinct from an empty list.
            handler.activity.setLoadErrorState(true);
        }
        // These steps run on every path, including after a JSONException.
        handler.activity.loaderImage.setVisibility(View.GONE);
        handler.activity.loaderAnimation.stop();
        handler.activity.isRefreshing = false;
        handler.activity.swipeRefresh.setEnabled(true);
    }
}
