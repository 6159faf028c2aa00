package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the wishlist toggle thread's message and runs WishlistRunnable on the grid's UI thread;
 * addFlag 1 adds the book, 0 removes it.
 */
class WishlistHandler extends Handler {
    final BrinoriaBookStore_Books_list.BookAdapter adapter;
    final String[] response;
    final int addFlag;
    final BrinoriaBookStore_Books_list.BookAdapter.BookViewHolder holder;
    final int position;

    WishlistHandler(BrinoriaBookStore_Books_list.BookAdapter adapter, Looper looper, String[] response, int addFlag,
                    BrinoriaBookStore_Books_list.BookAdapter.BookViewHolder holder, int position) {
        super(looper);
        this.adapter = adapter;
        this.response = response;
        this.addFlag = addFlag;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.activity().runOnUiThread(new WishlistRunnable(this));
    }
}
