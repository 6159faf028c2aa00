package app.books.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Like AddToCartHandler, this moves the wishlist result from the worker thread onto the activity's
 * UI thread. It also carries the add/remove flag addFlag.
 */
class WishlistHandler extends Handler {

    final BookListAdapter adapter;
    final String[] result;
    final int addFlag;
    final BookListAdapter.BookViewHolder holder;
    final int position;

    WishlistHandler(BookListAdapter adapter, Looper myLooper, String[] result, int addFlag, BookListAdapter.BookViewHolder holder, int position) {
        super(myLooper);
        this.adapter = adapter;
        this.result = result;
        this.addFlag = addFlag;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        WishlistResultRunnable runnable = new WishlistResultRunnable(this);
        adapter.activity.runOnUiThread(runnable);
    }
}
