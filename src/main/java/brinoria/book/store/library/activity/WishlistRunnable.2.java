package brinoria.book.store.library.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util3.BookStoreUtils;
import app.util3.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles the bulk wishlist upload response on the UI thread.
class WishlistRunnable implements Runnable {
    private final BrinoriaBookStore_Main_otp activity;
    private final String[] results;
    private final SQLiteDatabase database;

    WishlistRunnable(BrinoriaBookStore_Main_otp activity, String[] results, SQLiteDatabase database) {
        this.activity = activity;
        this.results = results;
        this.database = database;
    }

    public void run() {
        if (results[0] != null) {
            try {
                if (results[0].contains(Messages.statusFailedJson) || results[0].contains("[]")) {
                    if (BookStoreUtils.isNetworkAvailable(activity)) {
                        BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
                    } else {
                        BookStoreUtils.showToast(activity, Messages.noInternetMsg);
                    }
                } else {
                    JSONArray arr = new JSONArray(results[0]);
                    JSONObject jObject = arr.getJSONObject(0);
                    if (jObject.getString("status").equals("success")) {
                        database.execSQL("delete from fav_table");
                    }
                    if (!activity.action.isEmpty()) {
                        activity.openDestination(activity.action, activity.bookId);
                    } else {
                        activity.finish();
                        Intent i = new Intent(activity, BrinoriaBookStore_MainBookActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(i);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(activity.logTag, activity.handlerPrefix + "=== uploadToServer ===" + e);
            }
        } else {
            if (BookStoreUtils.isNetworkAvailable(activity)) {
                BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
            } else {
                BookStoreUtils.showToast(activity, Messages.noInternetMsg);
            }
        }
    }
}
