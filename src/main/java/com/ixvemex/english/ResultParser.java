package com.ixvemex.english;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs on the UI thread. Parses responseData as a JSON array of objects with a "testname" field,
 * fills testNames, and shows the list. Parse errors are logged and an empty list is shown.
 */
class ResultParser implements Runnable {
    final ResultHandler handler;

    ResultParser(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        System.out.println("onPostExecute");

        try {
            handler.activity.onlineTestsJson = new JSONArray(handler.activity.responseData);
            System.out.println("result=======////==" + handler.activity.responseData);
            handler.activity.testNames = new String[handler.activity.onlineTestsJson.length()];
            for (int i = 0; i < handler.activity.onlineTestsJson.length(); i++) {
                JSONObject test = handler.activity.onlineTestsJson.getJSONObject(i);
                handler.activity.testNames[i] = test.getString("testname");
                System.out.println(handler.activity.testNames[i]);
            }
        } catch (Exception e) {
            System.out.println("result=======////==" + e);
            handler.activity.onlineTestsJson = new JSONArray();
            handler.activity.testNames = new String[0];
        }
        // If onlineTestsJson was never set, length() throws here and the empty-state list is shown
        // instead.
        try {
            handler.activity.showOnlineTestList(handler.activity.onlineTestsJson.length(), handler.type);
        } catch (Exception e) {
            handler.activity.showOnlineTestList(0, handler.type);
        }
        // The spinner is dismissed only after the list dialog has been shown.
        handler.dialog.dismiss();
    }
}
