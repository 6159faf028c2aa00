package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the payment request thread's message and runs UpiResponseRunnable on the UI thread.
 */
class UpiResponseHandler extends Handler {
    final BrinoriaBookStore_OnlinePaymentActivity activity;
    final String[] responses;

    UpiResponseHandler(BrinoriaBookStore_OnlinePaymentActivity activity, Looper looper, String[] responses) {
        super(looper);
        this.activity = activity;
        this.responses = responses;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.runOnUiThread(new UpiResponseRunnable(this));
    }
}
