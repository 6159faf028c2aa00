/*
 * Receives the add-to-cart completion signal from the adapter's worker thread and hands off to
 * AddToCartResultRunnable on the activity's UI thread, carrying the shared result array, row
 * position and holder.
 */
package app.books.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AddToCartHandler extends Handler {

    final BookListAdapter adapter;
    final String[] result;
    final int position;
    final BookListAdapter.BookViewHolder holder;

    AddToCartHandler(BookListAdapter adapter, Looper myLooper, String[] result, int position, BookListAdapter.BookViewHolder holder) {
        super(myLooper);
        this.adapter = adapter;
        this.result = result;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message content is ignored; only its arrival matters.
        AddToCartResultRunnable runnable = new AddToCartResultRunnable(this);
        adapter.activity.runOnUiThread(runnable);
    }
}
