package brinoria.book.store.library.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the first-load thread's message and runs FirstLoadRunnable on the UI thread of the
 * screen that asked: the book screen (bookView) or the book grid (activity).
 */
class FirstLoadHandler extends Handler {

    final String[] result;
    BrinoriaBookStore_Books_View bookView;
    BrinoriaBookStore_Books_list activity;

    FirstLoadHandler(BrinoriaBookStore_Books_View bookView, Looper looper, String[] result) {
        super(looper);
        this.bookView = bookView;
        this.result = result;
    }

    FirstLoadHandler(BrinoriaBookStore_Books_list activity, Looper looper, String[] result) {
        super(looper);
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity screen = bookView != null ? bookView : activity;
        screen.runOnUiThread(new FirstLoadRunnable(this));
    }
}
