/*
 * Turns the orders reply into `OrderDetails` objects for `BrinoriaBookStore_MyOrders_list`,
 * running on the UI thread after the background request finishes. It reads the reply from the
 * one-element array shared with `loadOrders`. Each order in the JSON array, with its status
 * timeline and item list, is added to the activity's `orders` list, and the adapter is then
 * notified. The result is the list, the no-orders panel, or the error panel. Whichever it is, the
 * progress animation is stopped and swipe is re-enabled at the end, which closes the loading state
 * `loadOrders` opened.
 */
package brinoria.book.store.library.activity;

import android.util.Log;
import android.view.View;

import model.OrderProduct;
import model.OrderDetails;
import model.OrderStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrdersParser implements Runnable {

    final BrinoriaBookStore_MyOrders_list activity;
    final String[] results;

    OrdersParser(BrinoriaBookStore_MyOrders_list activity, String[] results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void run() {
        // A null reply, such as one returned by the request client, goes straight to the error
        // panel.
        if (results[0] != null) {
            try {
                // The reply is parsed as an array if it mentions "order_id", or if it contains
                // neither "failed" nor "no orders". For example, `{"msg":"no orders"}` shows the
                // no-orders panel. "" passes the test, but the `JSONArray` constructor throws, so
                // it shows the error panel. "[]" parses to zero orders, so neither the list nor a
                // panel is shown.
                if (results[0].contains("\"order_id\"")
                        || (!results[0].contains("failed") && !results[0].contains("no orders"))) {
                    JSONArray ordersArray = new JSONArray(results[0]);
                    for (int loop = 0; loop < ordersArray.length(); loop++) {
                        JSONObject orderObj = ordersArray.getJSONObject(loop);
                        OrderDetails details = new OrderDetails();
                        // `getString` and `getJSONArray` throw when a key is missing. One
                        // incomplete order therefore stops the loop, and the orders parsed before
                        // it stay in the list.
                        details.setOrderId(orderObj.getString("order_id"));
                        details.setAmountToPay(orderObj.getString("amounttopay"));
                        details.setPayMethod(orderObj.getString("paymethod"));
                        details.setStatus(orderObj.getString("status"));
                        details.setDispatchNumber(orderObj.getString("dispatch_number"));
                        details.setStatusRemarks(orderObj.getString("status_remarks"));
                        details.setOrderAt(orderObj.getString("order_at"));
                        details.setSequenceId(orderObj.getString("sequenceid"));
                        details.setTrackUrl(orderObj.getString("track_url"));
                        details.setAddress(orderObj.getString("address"));
                        details.setFirstName(orderObj.getString("firstname"));
                        details.setMobile(orderObj.getString("mobile1"));
                        details.setInvoiceLink(orderObj.getString("invoice_link"));

                        // Each entry in "status_timeline" becomes an `OrderStatus`, and each entry
                        // in "order_details" becomes an `OrderProduct`. Both keep the array's
                        // order.
                        JSONArray statusArray = orderObj.getJSONArray("status_timeline");
                        ArrayList<OrderStatus> statuses = new ArrayList<>();
                        for (int statusLoop = 0; statusLoop < statusArray.length(); statusLoop++) {
                            JSONObject statusObj = statusArray.getJSONObject(statusLoop);
                            OrderStatus status = new OrderStatus();
                            status.setMessage(statusObj.getString("msg"));
                            status.setTime(statusObj.getString("at"));
                            status.setConfirmed(statusObj.getString("isconformed"));
                            statuses.add(status);
                        }

                        JSONArray itemsArray = orderObj.getJSONArray("order_details");
                        ArrayList<OrderProduct> items = new ArrayList<>();
                        for (int itemLoop = 0; itemLoop < itemsArray.length(); itemLoop++) {
                            JSONObject itemObj = itemsArray.getJSONObject(itemLoop);
                            OrderProduct item = new OrderProduct();
                            item.setId(itemObj.getString("id"));
                            item.setTitle(itemObj.getString("title"));
                            item.setThumbnailImage(itemObj.getString("thumbnail_image"));
                            item.setQuantity(itemObj.getString("quantity"));
                            item.setPrice(itemObj.getString("price"));
                            item.setAppUrl(itemObj.getString("app_url"));
                            items.add(item);
                        }

                        details.setStatusTimeline(statuses);
                        details.setOrderItems(items);
                        activity.orders.add(details);
                    }

                    // The list is revealed only when something was added, because `loadOrders` hid
                    // it before the request.
                    if (activity.orders.size() > 0) {
                        activity.adapter.notifyDataSetChanged();
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.showNoOrders(true);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                Log.i(activity.tag, activity.handlerResponsePrefix + "first_load" + ex);
                // Orders appended before the failure are already in the shared list, so the
                // adapter is notified before the error panel covers the list.
                activity.adapter.notifyDataSetChanged();
                activity.showLoadError(true);
            }
        } else {
            activity.showLoadError(true);
        }

        // Runs on every path, including errors, so the animation always stops and refresh becomes
        // possible again.
        activity.progressImage.setVisibility(View.GONE);
        activity.loadingAnimation.stop();
        activity.listContainer.setVisibility(View.VISIBLE);
        activity.swipeRefresh.setEnabled(true);
    }
}
