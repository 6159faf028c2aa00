package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the signed-in wishlist thread's message and runs LoginWishlistRunnable on the UI thread.
 */
class LoginWishlistHandler extends Handler {
    final BrinoriaBookStore_Wish_list wishList;
    final String[] results;

    LoginWishlistHandler(BrinoriaBookStore_Wish_list wishList, Looper looper, String[] results) {
        super(looper);
        this.wishList = wishList;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        wishList.runOnUiThread(new LoginWishlistRunnable(this));
    }
}
