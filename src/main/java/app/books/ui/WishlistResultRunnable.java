/*
 * Applies the wishlist server reply from the shared result array on the UI thread. A reply whose
 * first object has status "exist" or "new" counts as success for both adding and removing, and
 * addFlag then decides the icon, the row's "wishlist" value and the toast. Every path ends by
 * dismissing the progress dialog.
 */
package app.books.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resource.Drawables;
import app.util.BookStoreUtils;
import app.util.Messages;

class WishlistResultRunnable implements Runnable {

    final WishlistHandler wishlistHandler;

    WishlistResultRunnable(WishlistHandler wishlistHandler) {
        this.wishlistHandler = wishlistHandler;
    }

    @Override
    public void run() {
        if (wishlistHandler.result[0] != null) {
            try {
                // The raw text must contain "status" to be parsed at all; the "" left by a failed
                // request fails this test and shows the generic error.
                if (wishlistHandler.result[0].contains("status")) {
                    JSONArray jsonArray = new JSONArray(wishlistHandler.result[0]);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String status = jsonObject.getString("status");
                    // Any other status, after trimming, changes nothing and shows no toast, but
                    // the dialog below still closes.
                    if (status.trim().equals("exist") || status.trim().equals("new")) {
                        // addFlag comes from the tap: 1 marks the book as wished, and 0 clears it.
                        if (wishlistHandler.addFlag == 1) {
                            wishlistHandler.holder.wishIcon.setImageResource(Drawables.wishOnIcon);
                            // Writing the row's map keeps a rebind consistent and makes the next
                            // tap send the opposite flag.
                            wishlistHandler.adapter.books.get(wishlistHandler.position).put("wishlist", "1");
                            BookStoreUtils.showToast(wishlistHandler.adapter.context, Messages.wishlistAddedMsg);
                        } else {
                            wishlistHandler.holder.wishIcon.setImageResource(Drawables.wishOffIcon);
                            wishlistHandler.adapter.books.get(wishlistHandler.position).put("wishlist", "0");
                            BookStoreUtils.showToast(wishlistHandler.adapter.context, Messages.wishlistRemovedMsg);
                        }
                    }
                } else {
                    BookStoreUtils.showToast(wishlistHandler.adapter.context, Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(wishlistHandler.adapter.logTag, wishlistHandler.adapter.handlerResponsePrefix + "=== addOrRemoveWish ===" + e);
                BookStoreUtils.showToast(wishlistHandler.adapter.context, Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(wishlistHandler.adapter.context, Messages.genericErrorMsg);
        }
        BookStoreUtils.progressDialog.dismiss();
    }
}
