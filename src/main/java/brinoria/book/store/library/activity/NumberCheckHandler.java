/*
 * Carries the number-entry screen, the shared reply array and the checked mobile number to
 * NumberCheckResponseTask, which is built on the UI thread when the message arrives.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the number check thread's message and runs NumberCheckResponseTask on the UI thread.
 */
class NumberCheckHandler extends Handler {
    final BrinoriaBookStore_Main_num_reg activity;
    final String[] responses;
    /**
     * The number the check ran for, passed on together with the reply.
     */
    final String mobile;

    NumberCheckHandler(BrinoriaBookStore_Main_num_reg activity, Looper looper, String[] responses, String mobile) {
        super(looper);
        this.activity = activity;
        this.responses = responses;
        this.mobile = mobile;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.runOnUiThread(new NumberCheckResponseTask(this));
    }
}
