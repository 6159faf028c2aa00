/*
 * Parses the get_profile reply that fetchProfile's worker thread left in results[0]. On success it
 * stores the registration status, the raw profile and address JSON, the user id, the first name
 * and the first address id in preferences, then calls uploadFavourites. A failure reply shows a
 * toast that depends on connectivity, and the shared progress dialog is dismissed at the end.
 */
package brinoria.book.store.library.activity;

import android.util.Log;

import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles the profile response on the UI thread and stores the profile locally.
class CheckNumberRunnable implements Runnable {
    private final BrinoriaBookStore_Main_otp activity;
    private final String[] results;
    private final String userId;

    CheckNumberRunnable(BrinoriaBookStore_Main_otp activity, String[] results, String userId) {
        this.activity = activity;
        this.results = results;
        this.userId = userId;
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
                    // The reply must be a JSON array whose first object holds "profile" and
                    // "address" arrays. A missing key raises JSONException, which is caught below.
                    JSONArray arr = new JSONArray(results[0]);
                    JSONObject jObject = arr.getJSONObject(0);

                    // The status is replaced with "Registration complete", regardless of the
                    // reply.
                    activity.prefHelper.putString(activity, "books_reg_status", "Registration complete");
                    activity.prefHelper.putString(activity, "books_profile", jObject.getString("profile"));
                    activity.prefHelper.putString(activity, "books_address", jObject.getString("address"));
                    activity.prefHelper.putString(activity, "books_user_id", userId);

                    JSONArray profile = jObject.getJSONArray("profile");
                    // Only the first profile entry's firstname is stored.
                    activity.prefHelper.putString(activity, "book_profile_name", profile.getJSONObject(0).getString("firstname"));

                    // The address list is parsed again from the string just stored. If the list is
                    // empty, delivery_address keeps its earlier value.
                    JSONArray address = new JSONArray
                            (activity.prefHelper.getString(activity, "books_address"));
                    if (address.length() > 0) {
                        JSONObject firstAddress = address.getJSONObject(0);
                        activity.prefHelper.putString(activity, "delivery_address", firstAddress.getString("id") + "");
                    }
                    // Only this success path moves on. After a failure the user stays on the code
                    // screen and can verify again.
                    activity.uploadFavourites();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(activity.logTag, activity.handlerPrefix + "=== checkNumber ===" + e);
            }
        } else {
            if (BookStoreUtils.isNetworkAvailable(activity)) {
                BookStoreUtils.showToast(activity, Messages.genericErrorMsg);
            } else {
                BookStoreUtils.showToast(activity, Messages.noInternetMsg);
            }
        }
        BookStoreUtils.progressDialog.dismiss();
    }
}
