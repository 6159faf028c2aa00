package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the search screen's wishlist thread message and runs WishResultRunnable on the UI thread;
 * flag 1 adds the book, 0 removes it.
 */
class WishHandler extends Handler {
    final BrinoriaBookStore_BookSearchActivity.BookAdapter adapter;
    final String[] response;
    final int flag;
    final BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder holder;
    final int position;

    WishHandler(BrinoriaBookStore_BookSearchActivity.BookAdapter adapter, Looper looper, String[] response, int flag,
                BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder holder, int position) {
        super(looper);
        this.adapter = adapter;
        this.response = response;
        this.flag = flag;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.getActivity().runOnUiThread(new WishResultRunnable(this));
    }
}
