/*
 * Carries one wishlist removal's adapter, server results and row position from the worker thread's
 * message to a RemoveWishRunnable, which reads them from this handler's fields on the UI thread.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the wishlist removal thread's message and runs RemoveWishRunnable on the UI thread.
 */
class RemoveWishHandler extends Handler {
    final BrinoriaBookStore_Wish_list.WishListAdapter adapter;
    final String[] results;
    final int position;

    RemoveWishHandler(BrinoriaBookStore_Wish_list.WishListAdapter adapter, Looper looper, String[] results, int position) {
        super(looper);
        this.adapter = adapter;
        this.results = results;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message content is ignored. Its arrival hands the work to the wishlist activity's UI
        // thread, whatever looper this handler was built on.
        adapter.getWishList().runOnUiThread(new RemoveWishRunnable(this));
    }
}
