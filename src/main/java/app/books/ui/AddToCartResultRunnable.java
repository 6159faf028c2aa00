/*
 * Turns the raw add-to-cart reply left in the shared result array into UI changes: on success it
 * stores the server's cart count, notifies the cart listener, marks the row as in the cart and
 * swaps its icon, and otherwise it shows a generic error. Every path ends by dismissing the
 * progress dialog.
 */
package app.books.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resource.Drawables;
import app.util.BookStoreUtils;
import app.util.Messages;

class AddToCartResultRunnable implements Runnable {

    final AddToCartHandler addToCartHandler;

    AddToCartResultRunnable(AddToCartHandler addToCartHandler) {
        this.addToCartHandler = addToCartHandler;
    }

    @Override
    public void run() {
        if (addToCartHandler.result[0] != null) {
            try {
                // A substring check on the raw text decides success before parsing; the worker
                // starts result at "", so a failed request lands in the else branch, while a null
                // reply takes the outer else.
                if (addToCartHandler.result[0].contains("success")) {
                    JSONArray jsonArray = new JSONArray(addToCartHandler.result[0]);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    addToCartHandler.adapter.prefs.putString(addToCartHandler.adapter.context, "global_cart_count", "" + jsonObject.getString("cart_count"));
                    if (addToCartHandler.adapter.listener != null) {
                        addToCartHandler.adapter.listener.onCartChanged();
                    }

                    // Updating the row's map keeps a later rebind showing the added icon and makes
                    // the next tap open the cart list instead.
                    addToCartHandler.adapter.books.get(addToCartHandler.position).put("in_cart", "1");
                    addToCartHandler.holder.cartIcon.setImageResource(Drawables.cartAddedIcon);
                    BookStoreUtils.showToast(addToCartHandler.adapter.context, Messages.cartAddedMsg);
                } else {
                    BookStoreUtils.showToast(addToCartHandler.adapter.context, Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                // A parse failure shows the generic error, and the dialog below still closes.
                e.printStackTrace();
                Log.i(addToCartHandler.adapter.logTag, addToCartHandler.adapter.handlerResponsePrefix + "=== addToCart ===" + e);
                BookStoreUtils.showToast(addToCartHandler.adapter.context, Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(addToCartHandler.adapter.context, Messages.genericErrorMsg);
        }
        BookStoreUtils.progressDialog.dismiss();
    }
}
