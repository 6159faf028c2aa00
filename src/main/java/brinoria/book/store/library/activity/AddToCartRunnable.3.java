package brinoria.book.store.library.activity;

import android.util.Log;

import app.util3.BookStoreUtils;
import app.util3.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddToCartRunnable implements Runnable {
    final AddToCartHandler handler;

    AddToCartRunnable(AddToCartHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // A null response and a response without "success" both end in the generic error toast.
        if (handler.results[0] != null) {
            try {
                if (handler.results[0].contains("success")) {
                    JSONArray jsonArray = new JSONArray(handler.results[0]);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // cart_count from the first array element becomes the global badge value, and
                    // the badge is redrawn from it.
                    handler.adapter.getWishList().session.setPref(handler.adapter.getWishList(), "global_cart_count", "" + jsonObject.getString("cart_count"));
                    handler.adapter.getWishList().updateCartCount();
                    // in_cart is set to "1" so the next tap on this row opens the cart instead of
                    // adding again.
                    handler.adapter.books.get(handler.position).put("in_cart", "1");
                    handler.adapter.notifyDataSetChanged();
                    handler.holder.cartButton.setText("GO TO CART");
                    BookStoreUtils.listsChanged = true;
                    BookStoreUtils.showToast(handler.adapter.getWishList(), Messages.cartAddedMsg);

                } else {
                    BookStoreUtils.showToast(handler.adapter.getWishList(), Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.adapter.getWishList().logTag, handler.adapter.getWishList().handlerResponsePrefix + "=== addToCart ===" + e);
            }
        } else {
            BookStoreUtils.showToast(handler.adapter.getWishList(), Messages.genericErrorMsg);
        }
        // Dismissed on every outcome, including a parse failure.
        BookStoreUtils.progressDialog.dismiss();
    }
}
