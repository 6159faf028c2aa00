/*
 * Applies the server's order reply on the handler's side: reads the response slot shared with the
 * background fetch, copies the order fields into the activity and reveals the payment options, or
 * switches to the error state. The loader stops in every case.
 */
package brinoria.book.store.library.activity;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UpiResponseRunnable implements Runnable {
    final UpiResponseHandler handler;

    UpiResponseRunnable(final UpiResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        String[] strArr = handler.responses;
        if (strArr[0] != null) {
            // A valid server reply carries the order details
            if (strArr[0].contains("status")) {
                try {
                    JSONArray jsonArray = new JSONArray(handler.responses[0]);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    handler.activity.orderId = jsonObject.getString("ORDER_ID");
                    handler.activity.responseUrl = jsonObject.getString("responceurl");
                    handler.activity.amount = jsonObject.getString("pay");
                    handler.activity.amountText.setText("\u20b9 " + handler.activity.amount);
                    handler.activity.payButton.setText("PAY \u20b9 " + handler.activity.amount);

                    handler.activity.paymentOptionsLayout.setVisibility(View.VISIBLE);
                    handler.activity.payButton.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(handler.activity.logTag, handler.activity.handlerResponsePrefix + "=== upi_process ===" + e);
                    handler.activity.showErrorState(true);
                }
            } else {
                handler.activity.showErrorState(true);
            }
        } else {
            handler.activity.showErrorState(true);
        }

        handler.activity.loader.setVisibility(View.GONE);
        handler.activity.loaderAnimation.stop();
    }
}
