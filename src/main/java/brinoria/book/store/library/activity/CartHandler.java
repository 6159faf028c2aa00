/*
 * Holds what CartResultRunnable needs to update a search result row: the adapter, the one-element
 * reply array shared with the request thread, and the row's position and holder.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the search screen's add-to-cart thread message and runs CartResultRunnable on the UI thread.
 */
class CartHandler extends Handler {
    final BrinoriaBookStore_BookSearchActivity.BookAdapter adapter;
    /**
     * This array is the one the request thread writes into, so the runnable sees the reply as it
     * stands when it runs.
     */
    final String[] response;
    final int position;
    final BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder holder;

    CartHandler(BrinoriaBookStore_BookSearchActivity.BookAdapter adapter, Looper looper, String[] response, int position,
                BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder holder) {
        super(looper);
        this.adapter = adapter;
        this.response = response;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        // runOnUiThread runs the update on the UI thread whichever Looper this handler was given.
        adapter.getActivity().runOnUiThread(new CartResultRunnable(this));
    }
}
