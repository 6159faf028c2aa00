package brinoria.book.store.library.activity;

import android.util.Log;

import app.resource.Drawables;
import app.util3.BookStoreUtils;
import app.util3.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies an add-to-cart response. Success is matched as a substring, and the first array element
 * then carries the new cart_count.
 */
class AddToCartRunnable implements Runnable {
    final AddToCartHandler handler;

    AddToCartRunnable(AddToCartHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.response[0] != null) {
            try {
                if (handler.response[0].contains(Messages.statusSuccessJson)) {
                    JSONArray array = new JSONArray(handler.response[0]);
                    JSONObject jsonobject = array.getJSONObject(0);
                    handler.adapter.activity().prefs.write(
                            handler.adapter.activity(), "global_cart_count",
                            "" + jsonobject.getString("cart_count"));
                    // Marking the row keeps the in-cart icon across rebinds and makes the next tap
                    // open the cart.
                    handler.adapter.bookList.get(handler.position).put("in_cart", "1");
                    handler.holder.cartIcon.setImageResource(Drawables.inCartIcon);
                    BookStoreUtils.cartOrWishlistChanged = true;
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
            }
        } else {
            BookStoreUtils.showToast(handler.adapter.activity(),
                    Messages.genericErrorMsg);
        }
        // Dismissed on every path, including parse errors.
        BookStoreUtils.progressDialog.dismiss();
    }
}
