package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the contact request thread's message and runs ContactDialogTask on the UI thread.
 */
class ContactResponseHandler extends Handler {
    final BrinoriaBookStore_MainBookActivity activity;
    final String[] response;

    ContactResponseHandler(BrinoriaBookStore_MainBookActivity activity, Looper looper, String[] response) {
        super(looper);
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.runOnUiThread(new ContactDialogTask(this));
    }
}
