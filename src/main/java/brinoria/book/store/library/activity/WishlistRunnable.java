package brinoria.book.store.library.activity;

import android.util.Log;

import app.resource.Drawables;
import app.util3.BookStoreUtils;
import app.util3.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a server wishlist toggle. The response must contain "status", and "exist" and "new" both
 * count as success. addFlag alone decides whether the icon turns on or off.
 */
class WishlistRunnable implements Runnable {
    final WishlistHandler handler;

    WishlistRunnable(WishlistHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.response[0] != null) {
            try {
                if (handler.response[0].contains("status")) {
                    JSONArray array = new JSONArray(handler.response[0]);
                    JSONObject jsonobject = array.getJSONObject(0);
                    if (jsonobject.getString("status").trim().equals("exist")
                            || jsonobject.getString("status").trim()
                            .equals("new")) {
                        // addFlag 1 turns the card on and 0 turns it off. The row's wishlist value
                        // is kept in step for later binds and taps.
                        if (handler.addFlag == 1) {
                            handler.holder.wishlistIcon.setImageResource(Drawables.wishlistOnIcon);
                            handler.adapter.bookList.get(handler.position)
                                    .put("wishlist", "1");
                            BookStoreUtils.showToast(handler.adapter.activity(),
                                    Messages.wishlistAddedMsg);
                        } else {
                            handler.holder.wishlistIcon.setImageResource(Drawables.wishlistOffIcon);
                            handler.adapter.bookList.get(handler.position)
                                    .put("wishlist", "0");
                            BookStoreUtils.showToast(handler.adapter.activity(),
                                    Messages.wishlistRemovedMsg);
                        }
                    }
                    // Raised for any response containing "status", including statuses other than
                    // "exist" or "new", which show no toast.
                    BookStoreUtils.cartOrWishlistChanged = true;
                } else {
                    BookStoreUtils.showToast(handler.adapter.activity(),
                            Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.adapter.activity().logTag,
                        handler.adapter.activity().handlerResponsePrefix
                                + "=== addOrRemoveWish ===" + e);
                System.out.println(handler.adapter.activity().logTag + " "
                        + handler.adapter.activity().handlerResponsePrefix
                        + "=== addOrRemoveWish ===" + e);
            }
        } else {
            BookStoreUtils.showToast(handler.adapter.activity(),
                    Messages.genericErrorMsg);
        }
        // Dismissed on every path, including parse errors.
        BookStoreUtils.progressDialog.dismiss();
    }
}
