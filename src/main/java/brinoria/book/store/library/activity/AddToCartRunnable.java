/*
 * Turns the add-to-cart response into UI updates for the screen that started the request. run
 * picks one of three paths, based on which handler reference is set. Each path parses the same
 * response shape, saves cart_count under global_cart_count, marks the book as in the cart and
 * refreshes that screen's badge or count. The paths share static state in BookStoreUtils: the
 * reload flags that other screens read, and the progress dialog, which each path dismisses as its
 * last step.
 */
package brinoria.book.store.library.activity;

import android.util.Log;

import app.resource.Drawables;
import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the main thread with the add-to-cart response. Success means the text contains
 * "success". The first array element must then carry cart_count, which is stored and shown on the
 * badge. The handler comes from the book screen, the book grid's adapter or the wish list's
 * adapter, and the response is applied to the one it came from.
 */
class AddToCartRunnable implements Runnable {

    final AddToCartHandler handler;

    AddToCartRunnable(AddToCartHandler addToCartHandler) {
        this.handler = addToCartHandler;
    }

    @Override
    public void run() {
        // Order matters here. bookView is checked before adapter, so the book screen wins if both
        // are set. The wish-list path is the fallback when both are null, so it needs wishAdapter
        // and wishHolder to be set.
        if (handler.bookView != null) {
            runForBookView();
        } else if (handler.adapter != null) {
            runForBookList();
        } else {
            runForWishList();
        }
    }

    private void runForBookView() {
        // A null result shows the generic error. A non-null result that is not a JSON array, such
        // as an empty string, makes the JSONArray constructor throw, and the catch below reports
        // it.
        if (handler.result[0] != null) {
            try {
                // Success is a plain substring test on the raw text. getJSONObject(0) and
                // getString throw if the first element or cart_count is missing, and that lands in
                // the catch.
                if (handler.result[0].contains("success")) {
                    JSONArray jsonArray = new JSONArray(handler.result[0]);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    handler.bookView.preferences.setPref(handler.bookView, "global_cart_count",
                            jsonObject.getString("cart_count") + "");

                    // Raises all four static reload flags, so the home, category, book grid and
                    // wish-list screens refetch when they next read them.
                    BookStoreUtils.reloadHome = true;
                    BookStoreUtils.reloadCategory = true;
                    BookStoreUtils.reloadBooks = true;
                    BookStoreUtils.reloadWishlist = true;

                    handler.bookView.updateCartBadge();
                    // Only mode 1 gets a confirmation toast; any other mode updates the badge
                    // silently.
                    if (handler.mode == 1) {
                        BookStoreUtils.showToast(handler.bookView, Messages.cartAddedMsg);
                    }
                } else {
                    BookStoreUtils.showToast(handler.bookView, Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.bookView.logTag, handler.bookView.handlerLog + "=== addToCart ===" + e);
                BookStoreUtils.showToast(handler.bookView, Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(handler.bookView, Messages.genericErrorMsg);
        }
        // Placed after the if/else and the catch, so the null and JSON-error paths close the
        // dialog too.
        BookStoreUtils.progressDialog.dismiss();
    }

    private void runForBookList() {
        if (handler.result[0] != null) {
            try {
                // This path tests for Messages.statusSuccessJson rather than the literal text the
                // other two paths look for.
                if (handler.result[0].contains(Messages.statusSuccessJson)) {
                    JSONArray array = new JSONArray(handler.result[0]);
                    JSONObject jsonobject = array.getJSONObject(0);
                    handler.adapter.activity().prefs.write(
                            handler.adapter.activity(), "global_cart_count",
                            "" + jsonobject.getString("cart_count"));
                    // Updates both the row model at handler.position and the held row's icon
                    // directly, without notifying the adapter. The visible row changes at once,
                    // and the model matches on later rebinds.
                    handler.adapter.bookList.get(handler.position).put("in_cart", "1");
                    handler.holder.cartIcon.setImageResource(Drawables.inCartIcon);
                    // Only the home reload flag is raised on this path.
                    BookStoreUtils.reloadHome = true;
                    handler.adapter.activity().updateCartCount();
                    BookStoreUtils.showToast(handler.adapter.activity(),
                            Messages.cartAddedMsg);
                } else {
                    BookStoreUtils.showToast(handler.adapter.activity(),
                            Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.adapter.activity().logTag,
                        handler.adapter.activity().handlerResponsePrefix
                                + "=== addToCart ===" + e);
                System.out.println(handler.adapter.activity().logTag + " "
                        + handler.adapter.activity().handlerResponsePrefix
                        + "=== addToCart ===" + e);
                BookStoreUtils.showToast(handler.adapter.activity(),
                        Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(handler.adapter.activity(),
                    Messages.genericErrorMsg);
        }
        BookStoreUtils.progressDialog.dismiss();
    }

    private void runForWishList() {
        if (handler.result[0] != null) {
            try {
                if (handler.result[0].contains("success")) {
                    JSONArray jsonArray = new JSONArray(handler.result[0]);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // Saves the count through the wish-list activity's session helper, then
                    // refreshes that activity's cart count.
                    handler.wishAdapter.getWishList().session.setPref(handler.wishAdapter.getWishList(), "global_cart_count", "" + jsonObject.getString("cart_count"));
                    handler.wishAdapter.getWishList().updateCartCount();
                    // Unlike the grid path, this marks the row and calls notifyDataSetChanged, and
                    // it also relabels the held row's button.
                    handler.wishAdapter.books.get(handler.position).put("in_cart", "1");
                    handler.wishAdapter.notifyDataSetChanged();
                    handler.wishHolder.cartButton.setText("GO TO CART");
                    BookStoreUtils.reloadHome = true;
                    BookStoreUtils.showToast(handler.wishAdapter.getWishList(), Messages.cartAddedMsg);

                } else {
                    BookStoreUtils.showToast(handler.wishAdapter.getWishList(), Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.wishAdapter.getWishList().logTag, handler.wishAdapter.getWishList().handlerResponsePrefix + "=== addToCart ===" + e);
                BookStoreUtils.showToast(handler.wishAdapter.getWishList(), Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(handler.wishAdapter.getWishList(), Messages.genericErrorMsg);
        }
        BookStoreUtils.progressDialog.dismiss();
    }
}
