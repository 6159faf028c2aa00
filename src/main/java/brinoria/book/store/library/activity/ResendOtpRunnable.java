/*
 * Parses the reply to the "login" request that resendOtp sent. On success it stores the new
 * status, code and mobile number in preferences, replaces the activity's userId and shows a
 * confirmation toast. Failure replies, null replies and parse errors each end in a toast. No
 * progress dialog is dismissed here, and resendOtp opens none.
 */
package brinoria.book.store.library.activity;

import android.util.Log;

import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles the resend-OTP response on the UI thread.
class ResendOtpRunnable implements Runnable {
    private final BrinoriaBookStore_Main_otp activity;
    private final String[] results;
    private final String mobile;

    ResendOtpRunnable(BrinoriaBookStore_Main_otp activity, String[] results, String mobile) {
        this.activity = activity;
        this.results = results;
        this.mobile = mobile;
    }

    public void run() {
        if (results[0] != null) {
            try {
                // A reply containing statusFailedJson or "[]" anywhere is treated as a failure,
                // and the saved code stays "check".
                if (results[0].contains(Messages.statusFailedJson) || results[0].contains("[]")) {
                    if (BookStoreUtils.isNetworkAvailable(activity)) {
                        BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
                    } else {
                        BookStoreUtils.showToast(activity, Messages.noInternetMsg);
                    }
                } else {
                    // The first object of the reply array must hold "status", "otp" and "user_id";
                    // if any is missing, JSONException leads to the error toast.
                    JSONArray arr = new JSONArray(results[0]);
                    JSONObject jObject = arr.getJSONObject(0);
                    activity.prefHelper.putString(activity, "books_reg_status", jObject.getString("status"));
                    // This replaces the "check" value, so the verify button now compares against
                    // the newly sent code.
                    activity.prefHelper.putString(activity, "books_reg_otp", jObject.getString("otp"));
                    activity.prefHelper.putString(activity, "books_mobile_num", mobile + "");
                    // Later profile fetches from this page use the id from this reply, not the one
                    // passed in the intent.
                    activity.userId = jObject.getString("user_id");
                    BookStoreUtils.showToast(activity, "OTP has been resend");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(activity.logTag, activity.handlerPrefix + "=== resendOTP ===" + e);
                BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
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
