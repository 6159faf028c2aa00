package brinoria.book.store.library.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the add-to-cart thread's message on the Looper captured when the request started, then
 * runs AddToCartRunnable on the UI thread of the screen that asked: the book screen (mode 1 is
 * "Add to cart", 0 is "Buy now"), the book grid or the wish list, with the row's position and
 * holder.
 */
class AddToCartHandler extends Handler {

    final String[] result;
    BrinoriaBookStore_Books_View bookView;
    int mode;
    BrinoriaBookStore_Books_list.BookAdapter adapter;
    BrinoriaBookStore_Books_list.BookAdapter.BookViewHolder holder;
    BrinoriaBookStore_Wish_list.WishListAdapter wishAdapter;
    BrinoriaBookStore_Wish_list.WishListAdapter.WishListViewHolder wishHolder;
    int position;

    AddToCartHandler(BrinoriaBookStore_Books_View bookView, Looper looper, String[] result, int mode) {
        super(looper);
        this.bookView = bookView;
        this.result = result;
        this.mode = mode;
    }

    AddToCartHandler(BrinoriaBookStore_Books_list.BookAdapter adapter, Looper looper, String[] result, int position,
                     BrinoriaBookStore_Books_list.BookAdapter.BookViewHolder holder) {
        super(looper);
        this.adapter = adapter;
        this.result = result;
        this.position = position;
        this.holder = holder;
    }

    AddToCartHandler(BrinoriaBookStore_Wish_list.WishListAdapter wishAdapter, Looper looper, String[] result, int position,
                     BrinoriaBookStore_Wish_list.WishListAdapter.WishListViewHolder wishHolder) {
        super(looper);
        this.wishAdapter = wishAdapter;
        this.result = result;
        this.position = position;
        this.wishHolder = wishHolder;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = bookView != null ? bookView : adapter != null ? adapter.activity() : wishAdapter.getWishList();
        activity.runOnUiThread(new AddToCartRunnable(this));
    }
}
