/*
 * Applies a server wishlist-removal response to the adapter. On a recognised status it removes the
 * row at handler.position and flags the home screen for reload. Missing, malformed or other
 * responses show a generic error toast, and the progress dialog is dismissed at the end.
 */
package brinoria.book.store.library.activity;

import android.util.Log;

import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RemoveWishRunnable implements Runnable {
    final RemoveWishHandler handler;

    RemoveWishRunnable(RemoveWishHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.results[0] != null) {
            try {
                // A response without the text "status", including the "" left by a failed request,
                // goes straight to the error toast.
                if (handler.results[0].contains("status")) {
                    JSONArray jsonArray = new JSONArray(handler.results[0]);
                    // Only the first object of the array is read.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // The toast appears and the row below is removed only for "exist" or "new".
                    // Any other status keeps the row and shows an error toast.
                    if (jsonObject.getString("status").trim().equals("exist") || jsonObject.getString("status").trim().equals("new")) {
                        BookStoreUtils.showToast(handler.adapter.getWishList(), Messages.wishlistRemovedMsg);
                        // handler.position indexes adapter.books, the activity's bookList. The row
                        // removed is whichever book sits at that index when the response arrives.
                        handler.adapter.books.remove(handler.position);
                        handler.adapter.notifyDataSetChanged();
                        if (handler.adapter.books.size() == 0) {
                            handler.adapter.getWishList().showEmpty(true);
                        }
                        BookStoreUtils.reloadHome = true;
                    } else {
                        BookStoreUtils.showToast(handler.adapter.getWishList(), Messages.genericErrorMsg);
                    }
                } else {
                    BookStoreUtils.showToast(handler.adapter.getWishList(), Messages.genericErrorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.adapter.getWishList().logTag, handler.adapter.getWishList().handlerResponsePrefix + "=== removeWish ===" + e);
                BookStoreUtils.showToast(handler.adapter.getWishList(), Messages.genericErrorMsg);
            }
        } else {
            BookStoreUtils.showToast(handler.adapter.getWishList(), Messages.genericErrorMsg);
        }
        // Closes the "Removing..." dialog after each of the outcomes above, success or error.
        BookStoreUtils.progressDialog.dismiss();
    }
}
