package brinoria.book.store.library.activity;

import android.util.Log;

import app.util3.BookStoreUtils;
import app.util3.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the main thread with the add-to-cart response. Success means the text contains
 * "success". The first array element must then carry cart_count, which is stored and shown on the
 * badge.
 */
class AddToCartRunnable implements Runnable {

    final AddToCartHandler handler;

    AddToCartRunnable(AddToCartHandler addToCartHandler) {
        this.handler = addToCartHandler;
    }

    @Override
    public void run() {
        if (handler.result[0] != null) {
            try {
                if (handler.result[0].contains("success")) {
                    JSONArray jsonArray = new JSONArray(handler.result[0]);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    handler.bookView.preferences.setPref(handler.bookView, "global_cart_count",
                            jsonObject.getString("cart_count") + "");

                    // These shared flags tell other screens that the cart changed.
                    BookStoreUtils.refreshAfterCartChange = true;
                    BookStoreUtils.reloadAfterCartChange = true;
                    BookStoreUtils.updateAfterCartChange = true;
                    BookStoreUtils.syncAfterCartChange = true;

                    handler.bookView.updateCartBadge();
                    // Mode 1 (Add to cart) toasts on success. Mode 0 (Buy now) stays silent
                    // because the cart screen is already opening.
                    if (handler.mode == 1) {
                        BookStoreUtils.showToast(handler.bookView, Messages.cartAddedMsg);
                    }
                } else {
                    BookStoreUtils.showToast(handler.bookView, Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.bookView.logTag, handler.bookView.handlerLog + "=== addToCart ===" + e);
            }
        } else {
            BookStoreUtils.showToast(handler.bookView, Messages.genericErrorMsg);
        }
        // Dismissed on every path, including JSON errors, so the dialog from addToCart is always
        // closed.
        BookStoreUtils.progressDialog.dismiss();
    }
}
