/*
 * Applies the reply of a first-page search from searchBooks to the activity, which it reaches
 * through the SearchHandler it was built with. It changes views, so it must run on the UI thread.
 * A book array fills bookList, stores the cart count, shows the grid and registers a
 * ScrollListener. A failed or empty reply with no rows shows an empty-state panel, and a null
 * reply shows the generic error. It then stops the loading animation, clears refreshing and
 * re-enables swipe refresh, undoing what searchBooks set up.
 */
package brinoria.book.store.library.activity;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResultsRunnable implements Runnable {
    final SearchHandler handler;

    SearchResultsRunnable(SearchHandler handler) {
        this.handler = handler;
    }

    public void run() {
        if (this.handler.responses[0] != null) {
            try {
                // The failure marker or any "[]" in the text counts as no results. An empty string
                // reaching this point fails in the JSONArray constructor and is only logged.
                if (!this.handler.responses[0].contains(Messages.statusFailedJson) && !this.handler.responses[0].contains("[]")) {
                    JSONArray jArray = new JSONArray(this.handler.responses[0]);
                    // lastId moves forward by the number of books, which is the array length minus
                    // one: from "0", a 9-element reply gives "8".
                    this.handler.activity.lastId = "" + ((Integer.parseInt(this.handler.activity.lastId) + jArray.length()) - 1);
                    Log.i(this.handler.activity.logTag, "first_load last_id new arrivals : " + this.handler.activity.lastId);
                    // The loop skips the last element, which holds the cart count and not a book.
                    for (int i = 0; i < jArray.length() - 1; i++) {
                        JSONObject json = jArray.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("bookid", json.getString("bookid"));
                        map.put("book_amount", json.getString("book_amount"));
                        map.put("discount_am", json.getString("discount_am"));
                        map.put("discount_per", json.getString("discount_per"));
                        map.put("last_id", json.getString("last_id"));
                        map.put("consider_stock", json.getString("consider_stock"));
                        map.put("qnty_consider", json.getString("qnty_consider"));
                        map.put("thumbnail_image", json.getString("thumbnail_image"));
                        map.put("title", json.getString("title"));
                        map.put("weight", json.getString("weight"));
                        map.put("stock", json.getString("stock"));
                        // Registered users take the server's wishlist flag. Other users get "1" if
                        // fav_table has a row for the bookid and "0" otherwise.
                        if (this.handler.activity.prefs.getString(this.handler.activity, "books_reg_status").equals("Registration complete")) {
                            map.put("wishlist", json.getString("wishlist"));
                        } else {
                            Cursor cursor = this.handler.activity.database.rawQuery("select * from fav_table where bookid = ?", new String[]{json.getString("bookid")});
                            Log.i("dragon_test", "cursor new arrivals : " + cursor.getCount());
                            if (cursor.getCount() != 0) {
                                cursor.moveToFirst();
                                cursor.getCount();
                                if (cursor.getCount() != 0) {
                                    map.put("wishlist", "1");
                                }
                            } else {
                                map.put("wishlist", "0");
                            }
                            cursor.close();
                        }
                        map.put("in_cart", json.getString("in_cart"));
                        map.put("app_url", json.getString("app_url"));
                        this.handler.activity.bookList.add(map);
                    }
                    // The last array element carries the cart count
                    JSONObject cartRespo = jArray.getJSONObject(jArray.length() - 1);
                    if (cartRespo.getString("cart_count") != null) {
                        // The count is stored under global_cart_count in the preferences.
                        this.handler.activity.prefs.putString(this.handler.activity, "global_cart_count", cartRespo.getString("cart_count"));
                    }
                    if (this.handler.activity.bookList.size() > 0) {
                        this.handler.activity.adapter.notifyDataSetChanged();
                        this.handler.activity.recyclerView.setVisibility(View.VISIBLE);
                    }
                    // A listener is added on each successful load, so several may be registered.
                    // activePage keeps them from requesting the same page twice.
                    this.handler.activity.recyclerView.addOnScrollListener(new ScrollListener(this));
                } else if (this.handler.activity.bookList.size() == 0) {
                    if (this.handler.activity.searchEdit.getText().toString().trim().isEmpty()) {
                        this.handler.activity.showNoBooks(true);
                    } else {
                        this.handler.activity.showNoSearchResults(true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(this.handler.activity.logTag, this.handler.activity.handlerLogPrefix + "first_load" + e);
            }
        } else {
            this.handler.activity.showNoBooks(true);
        }
        // This cleanup also runs after a caught JSON error.
        this.handler.activity.loadingImage.setVisibility(View.GONE);
        this.handler.activity.loadingAnimation.stop();
        this.handler.activity.refreshing = false;
        this.handler.activity.swipeRefresh.setEnabled(true);
    }
}
