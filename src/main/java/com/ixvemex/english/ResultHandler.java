/*
 * Brings the fetchQuizList worker thread's result back to the activity. Any message it receives
 * creates a ResultParser that reads this handler's activity, type and spinner, and runs it on the
 * activity's UI thread.
 */
package com.ixvemex.english;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResultHandler extends Handler {
    final MainActivity1 activity;
    final String type;
    final ProgressDialog dialog;

    ResultHandler(MainActivity1 activity, Looper looper, String type, ProgressDialog dialog) {
        super(looper);
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message message) {
        final ResultParser resultParser = new ResultParser(this);
        activity.runOnUiThread(resultParser);
    }
}
