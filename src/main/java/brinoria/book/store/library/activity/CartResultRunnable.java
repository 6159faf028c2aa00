/*
 * Applies the reply to an add_to_cart request, reading the reply, adapter, row position and holder
 * from the CartHandler it was built with. A reply containing the success marker marks the row as
 * in the cart, swaps its icon, stores the new cart count and sets BookStoreUtils.reloadHome. A
 * null reply, any other reply or a JSON error shows the generic error toast. The progress dialog
 * is dismissed after each of these outcomes.
 */
package brinoria.book.store.library.activity;

import android.util.Log;

import app.resource.Drawables;
import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartResultRunnable implements Runnable {
    final CartHandler handler;

    CartResultRunnable(CartHandler handler) {
        this.handler = handler;
    }

    public void run() {
        if (this.handler.response[0] != null) {
            try {
                if (this.handler.response[0].contains(Messages.statusSuccessJson)) {
                    // The first array element carries cart_count, which is saved under
                    // global_cart_count.
                    JSONObject json = new JSONArray(this.handler.response[0]).getJSONObject(0);
                    this.handler.adapter.getActivity().prefs.putString(this.handler.adapter.getActivity(), "global_cart_count", "" + json.getString("cart_count"));
                    // Setting in_cart to "1" makes the next tap on this card open the cart list
                    // instead of adding the book again.
                    this.handler.adapter.books.get(this.handler.position).put("in_cart", "1");
                    this.handler.holder.cartButton.setImageResource(Drawables.cartAddedIcon);
                    BookStoreUtils.reloadHome = true;
                    BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.cartAddedMsg);
                } else {
                    BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(this.handler.adapter.getActivity().logTag, this.handler.adapter.getActivity().handlerLogPrefix + "=== addToCart ===" + e);
                System.out.println(this.handler.adapter.getActivity().logTag + " " + this.handler.adapter.getActivity().handlerLogPrefix + "=== addToCart ===" + e);
                BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.genericErrorMsg);
        }
        BookStoreUtils.progressDialog.dismiss();
    }
}
