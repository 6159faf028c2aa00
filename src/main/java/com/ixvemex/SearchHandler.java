package com.ixvemex;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;

/**
 * Receives the message of App_search_Activity.loadOnlineQuiz's thread. On the UI thread it reads
 * the response (quizResponse) as a JSON array of objects with a "testname" field into quizTypes,
 * shows the online test list and then dismisses the spinner. A missing or unreadable response
 * shows the empty list.
 */
class SearchHandler extends Handler {
    final App_search_Activity activity;
    final String type;
    final ProgressDialog dialog;

    SearchHandler(App_search_Activity activity, Looper looper, String type, ProgressDialog dialog) {
        super(looper);
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                try {
                    JSONArray tests = new JSONArray(activity.quizResponse);
                    activity.quizTypes = new String[tests.length()];
                    for (int i = 0; i < tests.length(); i++) {
                        activity.quizTypes[i] = tests.getJSONObject(i).getString("testname");
                    }
                    count = tests.length();
                } catch (Exception e) {
                    System.out.println("result=======////==" + e);
                }
                activity.showOnlineTestDialog(count, type);
                dialog.dismiss();
            }
        });
    }
}
