/*
 * Turns the raw guest wishlist response in handler.results[0] into book maps appended to the
 * activity's bookList, then ends the loading state. A null or unparsable response gives the retry
 * error. A response containing Messages.statusFailedJson or "[]" gives the empty state.
 */
package brinoria.book.store.library.activity;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GuestWishlistRunnable implements Runnable {
    final GuestWishlistHandler handler;

    GuestWishlistRunnable(GuestWishlistHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // After a failed request results[0] is "", not null. That string fails JSONArray parsing
        // and reaches the retry error through the catch.
        if (handler.results[0] != null) {
            try {
                // This is a substring test on the raw text, so the empty state wins whenever
                // either marker appears anywhere in it.
                if (handler.results[0].contains(Messages.statusFailedJson) || handler.results[0].contains("[]")) {
                    handler.wishList.showEmpty(true);
                } else {
                    JSONArray jsonArray = new JSONArray(handler.results[0]);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("bookid", jsonObject.getString("bookid"));
                        map.put("book_amount", jsonObject.getString("book_amount"));
                        map.put("discount_am", jsonObject.getString("discount_am"));
                        map.put("discount_per", jsonObject.getString("discount_per"));
                        map.put("consider_stock", jsonObject.getString("consider_stock"));
                        map.put("qnty_consider", jsonObject.getString("qnty_consider"));
                        map.put("show_only_combo", jsonObject.getString("show_only_combo"));
                        map.put("thumbnail_image", jsonObject.getString("thumbnail_image"));
                        map.put("title", jsonObject.getString("title"));
                        map.put("weight", jsonObject.getString("weight"));
                        map.put("app_url", jsonObject.getString("app_url"));
                        // Set to "1" rather than read from the response, since every book here was
                        // requested from the local wishlist ids.
                        map.put("wishlist", "1");
                        map.put("in_cart", jsonObject.getString("in_cart"));
                        handler.wishList.bookList.add(map);
                    }

                    // An array with no objects that passes the check above leaves the grid hidden
                    // and shows no panel.
                    if (handler.wishList.bookList.size() > 0) {
                        handler.wishList.adapter.notifyDataSetChanged();
                        handler.wishList.recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.wishList.logTag, handler.wishList.handlerResponsePrefix + "first_load_before_login" + e);
                // Any JSONException, including a missing key in a later object, shows the retry
                // panel even if earlier books were already added to bookList. The grid is not made
                // visible.
                handler.wishList.showRetryError(true);
            }
        } else {
            handler.wishList.showRetryError(true);
        }

        // Runs after every branch to end the loading state that loadBeforeLogin began.
        handler.wishList.loadingImage.setVisibility(View.GONE);
        handler.wishList.animation.stop();
        handler.wishList.swipeRefresh.setEnabled(true);
    }
}
