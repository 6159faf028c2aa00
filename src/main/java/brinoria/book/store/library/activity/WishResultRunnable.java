/*
 * Applies the reply to a wishlist add or remove, reading the reply, flag, holder, position and
 * adapter from the WishHandler it was built with. The row changes only when the first array
 * element has a status of "exist" or "new". Then flag 1 fills the icon and sets wishlist to "1",
 * flag 0 clears both, and reloadHome is set. A reply without "status", a null reply or a JSON
 * error shows the generic error toast, and the progress dialog is dismissed after each outcome.
 */
package brinoria.book.store.library.activity;

import android.util.Log;

import app.resource.Drawables;
import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WishResultRunnable implements Runnable {
    final WishHandler handler;

    WishResultRunnable(WishHandler handler) {
        this.handler = handler;
    }

    public void run() {
        if (this.handler.response[0] != null) {
            try {
                // The word status anywhere in the text leads to parsing. A status other than exist
                // or new changes nothing and shows no toast.
                if (this.handler.response[0].contains("status")) {
                    JSONObject json = new JSONArray(this.handler.response[0]).getJSONObject(0);
                    if (json.getString("status").trim().equals("exist") || json.getString("status").trim().equals("new")) {
                        if (this.handler.flag == 1) {
                            this.handler.holder.wishButton.setImageResource(Drawables.wishlistFilledIcon);
                            // Updating the row map keeps the icon right when the card is bound
                            // again, and makes the next tap send the opposite flag.
                            this.handler.adapter.books.get(this.handler.position).put("wishlist", "1");
                            BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.wishlistAddedMsg);
                        } else {
                            this.handler.holder.wishButton.setImageResource(Drawables.wishlistIcon);
                            this.handler.adapter.books.get(this.handler.position).put("wishlist", "0");
                            BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.wishlistRemovedMsg);
                        }
                        BookStoreUtils.reloadHome = true;
                    }
                } else {
                    BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(this.handler.adapter.getActivity().logTag, this.handler.adapter.getActivity().handlerLogPrefix + "=== addOrRemoveWish ===" + e);
                System.out.println(this.handler.adapter.getActivity().logTag + " " + this.handler.adapter.getActivity().handlerLogPrefix + "=== addOrRemoveWish ===" + e);
                BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(this.handler.adapter.getActivity(), Messages.genericErrorMsg);
        }
        BookStoreUtils.progressDialog.dismiss();
    }
}
