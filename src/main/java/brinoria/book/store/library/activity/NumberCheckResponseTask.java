/*
 * Handles the server's reply to the login request on the handler's looper. It reads the shared
 * reply, the activity and the submitted number through the handler's fields. A null reply, or one
 * containing "[]" or the failure JSON, shows an error toast chosen by connectivity. Otherwise the
 * first element of the reply array supplies status, otp and user_id, which are saved or forwarded
 * as the OTP screen opens. The progress dialog is dismissed after each of these outcomes,
 * including JSON errors.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.util.Log;

import app.util.Messages;
import app.util.BookStoreUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NumberCheckResponseTask implements Runnable {

    private final NumberCheckHandler handler;

    NumberCheckResponseTask(NumberCheckHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.responses[0] != null) {
            try {
                // This is a substring test, so "[]" anywhere in the reply, even a nested empty
                // array, is treated as failure.
                if (handler.responses[0].contains("[]") || handler.responses[0].contains(Messages.statusFailedJson)) {
                    if (BookStoreUtils.isNetworkAvailable(handler.activity)) {
                        BookStoreUtils.showToast(handler.activity, Messages.genericErrorMsg);
                    } else {
                        BookStoreUtils.showToast(handler.activity, Messages.noInternetMsg);
                    }
                } else {
                    // A missing key throws JSONException; status and otp are saved before user_id
                    // is read, so a reply lacking only user_id still stores them and then shows
                    // the error toast.
                    JSONArray jsonArray = new JSONArray(handler.responses[0]);
                    JSONObject reply = jsonArray.getJSONObject(0);

                    handler.activity.prefs.putString(handler.activity, "books_reg_status", reply.getString("status"));
                    handler.activity.prefs.putString(handler.activity, "books_reg_otp", reply.getString("otp"));
                    // The stored number is read from the field now, while "mobile_no" uses the
                    // value captured at submit time.
                    handler.activity.prefs.putString(handler.activity, "books_mobile_num", handler.activity.mobileInput.getText().toString() + "");

                    BookStoreUtils.showToast(handler.activity, Messages.otpSentMsg);

                    Intent reg = new Intent(handler.activity, BrinoriaBookStore_Main_otp.class);
                    reg.putExtra("mobile_no", handler.mobile);
                    reg.putExtra("action", handler.activity.action);
                    reg.putExtra("book_id", handler.activity.bookId);
                    reg.putExtra("user_id", reply.getString("user_id"));
                    // Finishing first removes the number screen from the back stack, so going back
                    // from the OTP screen does not return here.
                    handler.activity.finish();
                    handler.activity.startActivity(reg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i(handler.activity.logTag, handler.activity.handlerResponsePrefix + "=== checkNumber ===" + e);
                BookStoreUtils.showToast(handler.activity, Messages.genericErrorMsg);
            }
        } else {
            if (BookStoreUtils.isNetworkAvailable(handler.activity)) {
                BookStoreUtils.showToast(handler.activity, Messages.genericErrorMsg);
            } else {
                BookStoreUtils.showToast(handler.activity, Messages.noInternetMsg);
            }
        }
        BookStoreUtils.progressDialog.dismiss();
    }
}
