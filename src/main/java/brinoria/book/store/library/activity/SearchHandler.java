/*
 * Passes a finished search's responses array to SearchResultsRunnable. The worker thread sends a
 * message, and handleMessage hands the runnable, which reads this handler's fields, to the
 * activity's UI thread.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the search thread's message and runs SearchResultsRunnable on the UI thread.
 */
class SearchHandler extends Handler {
    final BrinoriaBookStore_BookSearchActivity activity;
    final String[] responses;

    SearchHandler(BrinoriaBookStore_BookSearchActivity activity, Looper looper, String[] responses) {
        super(looper);
        this.activity = activity;
        this.responses = responses;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the message's arrival matters; its content is not read.
        activity.runOnUiThread(new SearchResultsRunnable(this));
    }
}
