/*
 * Reads the add-to-cart reply left in results[0] by the worker thread in addToCart. A failure
 * reply shows a toast that depends on current connectivity; any other reply opens the main book
 * screen with mainClassName set to "view_cart" and finishes the activity. The shared progress
 * dialog is dismissed after either branch.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.util.Log;

import app.util.BookStoreUtils;
import app.util.Messages;

// Handles the add-to-cart response on the UI thread.
class CartRunnable implements Runnable {
    private final BrinoriaBookStore_Main_otp activity;
    private final String[] results;

    CartRunnable(BrinoriaBookStore_Main_otp activity, String[] results) {
        this.activity = activity;
        this.results = results;
    }

    public void run() {
        // results[0] starts as "", so it is null only when the post itself returned null.
        if (results[0] != null) {
            try {
                // These are substring tests, so a reply containing statusFailedJson or "[]"
                // anywhere counts as a failure.
                if (results[0].contains(Messages.statusFailedJson) || results[0].contains("[]")) {
                    if (BookStoreUtils.isNetworkAvailable(activity)) {
                        BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
                    } else {
                        BookStoreUtils.showToast(activity, Messages.noInternetMsg);
                    }
                } else {
                    Intent intent = new Intent(activity, BrinoriaBookStore_MainBookActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                    BookStoreUtils.mainClassName = "view_cart";
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(activity.logTag, activity.handlerPrefix + "=== addToCart ===" + e);
            }
        } else {
            if (BookStoreUtils.isNetworkAvailable(activity)) {
                BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
            } else {
                BookStoreUtils.showToast(activity, Messages.noInternetMsg);
            }
        }
        // Runs after both branches, closing the dialog that addToCart opened.
        BookStoreUtils.progressDialog.dismiss();
    }
}
