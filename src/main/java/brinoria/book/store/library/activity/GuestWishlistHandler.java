package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the guest wishlist thread's message and runs GuestWishlistRunnable on the UI thread.
 */
class GuestWishlistHandler extends Handler {
    final BrinoriaBookStore_Wish_list wishList;
    final String[] results;

    GuestWishlistHandler(BrinoriaBookStore_Wish_list wishList, Looper looper, String[] results) {
        super(looper);
        this.wishList = wishList;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        wishList.runOnUiThread(new GuestWishlistRunnable(this));
    }
}
