/*
 * Robolectric tests of checkout and orders against the local store server. Before each test the
 * store holds one book at 200 and a signed-in user with one address, and the book is added to that
 * user's cart straight through data.php. checkout() opens the checkout screen and checks its
 * totals before each test goes on. The tests cover online payment, cash on delivery, an order
 * whose book title contains the word failed, and a payment the server keeps unpaid.
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixvemex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util.BookStoreUtils;
import prefs.PrefsHelper;

/**
 * Checkout: cash on delivery places the order, which the orders list and the order's page show;
 * paying online goes to the payment gateway stand-in, which answers not paid, so that order stays
 * unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * User id from signedIn, used by the tests that query the server directly.
     */
    String user;

    @Before
    public void cartWithABook() throws Exception {
        Shop.clear();
        Shop.online(true);
        String guide = Shop.book("The Guide", "R. K. Narayan", "Indian Thought", "", 250, 200);
        user = Shop.signedIn("9876500001", "Kavya");
        // Adding through the server rather than the book page lets each test start at checkout.
        Shop.data(new JSONObject().put("action", "add_to_cart").put("user_id", user).put("bookid", guide));
    }

    private BrinoriaBookStore_Check_out checkout() throws Exception {
        BrinoriaBookStore_Check_out checkout = Robolectric.buildActivity(BrinoriaBookStore_Check_out.class).setup().get();
        Shop.waitFor("the summary", () -> checkout.main_data_layout.getVisibility() == View.VISIBLE);
        assertEquals("₹ 200", checkout.subtot_text.getText().toString());
        // Shipping of 40 on a 200 subtotal gives the 240 net, and the orders and payment screens
        // below expect the same 240.
        assertEquals("₹ 40", checkout.ship_tot_text.getText().toString());
        assertEquals("₹ 240", checkout.net_text.getText().toString());
        assertTrue(checkout.address_text.getText().toString().startsWith("12 Gandhi Street\nMadurai"));
        return checkout;
    }

    @Test
    public void onAFirstVisitTheFetchedAddressIsShownAndPaidTo() throws Exception {
        // An empty stored address list makes checkout fetch the address from the server, which the
        // summary must still show.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "books_address", "");
        BrinoriaBookStore_Check_out checkout = checkout();
        checkout.pay_button.performClick();
        Shop.dialog().findViewById(R.id.dialogYes).performClick();
        String address = PrefsHelper.getString(RuntimeEnvironment.getApplication(), "delivery_address");
        // The payment URL must end with the delivery address id chosen after that fetch, read back
        // from prefs.
        assertTrue(shadowOf(checkout).getNextStartedActivity().getStringExtra("paytm_url").endsWith("&uaid=" + address));
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderShownInMyOrders() throws Exception {
        BrinoriaBookStore_Check_out checkout = checkout();
        // rb2 switches to cash on delivery; the tests that leave the default choice go on to
        // online payment.
        checkout.rb2.performClick();
        checkout.pay_button.performClick();
        Shop.dialog().findViewById(R.id.dialogYes).performClick();
        Shop.waitFor("the order", () -> checkout.isFinishing());
        assertEquals("Order successfully placed", ShadowToast.getTextOfLatestToast());
        // Placing the order sets the shared static upiReferrer, and resetting it keeps the value
        // out of later tests in the same run.
        assertEquals("my_orders", BookStoreUtils.upiReferrer);
        BookStoreUtils.upiReferrer = "";

        BrinoriaBookStore_MyOrders_list orders = Robolectric.buildActivity(BrinoriaBookStore_MyOrders_list.class).setup().get();
        Shop.waitFor("the orders", () -> orders.orders.size() == 1);
        List<String> shown = Shop.texts(orders.recyclerView);
        // In a cleared store the server numbers orders from BK1001, and the amount 240 includes
        // shipping.
        assertTrue(shown.toString(), shown.containsAll(List.of("Order Id : BK1001", ":  Order placed", ":  240")));

        orders.recyclerView.findViewById(R.id.detailsCard).performClick();
        Intent details = shadowOf(orders).getNextStartedActivity();
        BrinoriaBookStore_MyOrderViewPage page = Robolectric.buildActivity(BrinoriaBookStore_MyOrderViewPage.class, details).setup().get();
        List<String> order = Shop.texts(page.getWindow().getDecorView());
        assertTrue(order.toString(), order.containsAll(List.of(":  BK1001", ":  Cash on delivery", "Kavya", "9876500001", "The Guide", "₹ 240", "Order placed")));
        // Placing the order empties the cart, so the server then answers status failed for it.
        assertEquals("failed", Shop.data(new JSONObject().put("action", "get_user_cart").put("user_id", user)).getJSONObject(0).getString("status"));
    }

    @Test
    public void anOrderWhoseBookTitleSaysFailedIsListed() throws Exception {
        // The server marks empty results with status failed, so a title holding that word checks
        // that the list still shows the order.
        String book = Shop.book("The Monsoon that failed", "K. Murugan", "Indian Thought", "", 300, 250);
        Shop.data(new JSONObject().put("action", "add_to_cart").put("user_id", user).put("bookid", book));
        // cod_order_confirm places the order directly, using the delivery address id that signedIn
        // stored.
        Shop.data(new JSONObject().put("action", "cod_order_confirm").put("user_id", user)
                .put("user_address", PrefsHelper.getString(RuntimeEnvironment.getApplication(), "delivery_address")));

        BrinoriaBookStore_MyOrders_list orders = Robolectric.buildActivity(BrinoriaBookStore_MyOrders_list.class).setup().get();
        Shop.waitFor("the orders", () -> orders.orders.size() == 1);
        assertTrue(Shop.texts(orders.recyclerView).contains("Order Id : BK1001"));
    }

    @Test
    public void anOnlinePaymentThatTheGatewayDoesNotConfirmStaysUnpaid() throws Exception {
        BrinoriaBookStore_Check_out checkout = checkout();
        checkout.pay_button.performClick();
        Shop.dialog().findViewById(R.id.dialogYes).performClick();
        Intent pay = shadowOf(checkout).getNextStartedActivity();
        // The payment URL carries the user id and then, after aid=, the address id.
        assertTrue(pay.getStringExtra("paytm_url").contains("/apkdata/pay.php?uid=" + user + "&aid="));

        BrinoriaBookStore_OnlinePaymentActivity payment = Robolectric.buildActivity(BrinoriaBookStore_OnlinePaymentActivity.class, pay).setup().get();
        Shop.waitFor("the amount", () -> payment.payButton.getVisibility() == View.VISIBLE);
        assertEquals("PAY ₹ 240", payment.payButton.getText().toString());
        // otherLayout picks the payment option whose pay button opens the gateway web view checked
        // below.
        payment.otherLayout.performClick();
        payment.payButton.performClick();
        Intent gateway = shadowOf(payment).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_Payment_Webview.class.getName(), gateway.getComponent().getClassName());
        assertEquals(pay.getStringExtra("paytm_url"), gateway.getStringExtra("url"));

        // The gateway's answer for the order: not paid, whatever the app reports.
        JSONArray orders = Shop.data(new JSONObject().put("action", "my_orders").put("user_id", user));
        String orderId = orders.getJSONObject(0).getString("order_id");
        // Posts a success status for the order straight to the response page, as a gateway would;
        // the server must still keep the order pending and unpaid.
        Shop.post("/apkdata/pgResponse.php", "ORDERID=" + orderId + "&STATUS=TXN_SUCCESS");
        JSONObject order = Shop.data(new JSONObject().put("action", "my_orders").put("user_id", user)).getJSONObject(0);
        assertEquals("Payment pending", order.getString("status"));
        assertEquals("0", order.getString("paid"));
    }
}
