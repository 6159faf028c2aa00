/*
 * Robolectric tests of the profile and address screens against the local store server, which Shop
 * empties and signs a user into. The first walks from the profile to the address list and adds a
 * second address through the profile form, which first rejects a short pincode. It then chooses
 * that address for delivery and deletes the first, checking both the screen and the server's
 * stored profile. The second shows an account with no stored addresses is offered the add card.
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvemex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import prefs.PrefsHelper;

/** The account: the profile screen, a second address added and chosen, then removed. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void aSecondAddressIsAddedChosenAndRemoved() throws Exception {
        Shop.clear();
        Shop.online(true);
        // signedIn also saves one address and makes it the delivery address, which the profile
        // text below expects.
        String user = Shop.signedIn("9876500002", "Kavya");
        Context app = RuntimeEnvironment.getApplication();

        BrinoriaBookStore_Main_profile_Books profile = Robolectric.buildActivity(BrinoriaBookStore_Main_profile_Books.class).setup().get();
        List<String> shown = Shop.texts(profile.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Kavya", "9876500002", "12 Gandhi Street\nMadurai\nTamil Nadu\n625001")));
        profile.findViewById(R.id.manageAddress).performClick();
        ActivityController<BrinoriaBookStore_AddressViewActivity> list = Robolectric.buildActivity(BrinoriaBookStore_AddressViewActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        BrinoriaBookStore_AddressViewActivity addresses = list.get();
        assertEquals(View.GONE, addresses.secondAddressCard.getVisibility());

        addresses.addAddressCard.performClick();
        Intent add = shadowOf(addresses).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("action"));
        BrinoriaBookStore_Main_profile form = Robolectric.buildActivity(BrinoriaBookStore_Main_profile.class, add).setup().get();
        assertEquals("Kavya", form.nameInput.getText().toString());
        form.addressInput.setText("7 Beach Road");
        form.districtInput.setText("Chennai");
        form.stateInput.setText("Tamil Nadu");
        // Four digits, so saving must be refused with the toast checked next, and the form stays
        // open.
        form.pincodeInput.setText("6001");
        form.findViewById(R.id.saveProfile).performClick();
        assertEquals("Enter your address and a 6 digit pincode", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        form.pincodeInput.setText("600001");
        form.findViewById(R.id.saveProfile).performClick();
        // The save reaches the server on another thread, so waitFor idles the main looper until
        // the form finishes.
        Shop.waitFor("the saved address", () -> form.isFinishing());

        // Back on the list: two addresses, the second one chosen for delivery.
        list.pause().resume();
        // Relies on the pause and resume above to make the list show the newly added address.
        assertEquals(View.VISIBLE, addresses.secondAddressCard.getVisibility());
        assertTrue(addresses.secondAddressText.getText().toString().startsWith("7 Beach Road"));
        addresses.secondAddressCard.performClick();
        // addresses_id holds the ids in card order, so index 1 is the id of the second card just
        // tapped.
        assertEquals(addresses.addresses_id[1], PrefsHelper.getString(app, "delivery_address"));

        addresses.firstDeleteIcon.performClick();
        // Deletion needs the confirmation dialog's yes button, and Shop.dialog fails if no dialog
        // is showing.
        Shop.dialog().findViewById(R.id.dialogYes).performClick();
        Shop.waitFor("the removal", () -> addresses.secondAddressCard.getVisibility() == View.GONE);
        assertTrue(addresses.firstAddressText.getText().toString().startsWith("7 Beach Road"));
        // The server's profile reply nests the remaining addresses, and only the Chennai one
        // should be left.
        JSONArray server = Shop.data(new JSONObject().put("action", "get_profile").put("user_id", user)).getJSONObject(0).getJSONArray("address");
        assertEquals(1, server.length());
        assertEquals("Chennai", server.getJSONObject(0).getString("district"));
    }

    @Test
    public void anAccountWithoutAnAddressOpensItsAddressList() throws Exception {
        Shop.clear();
        Shop.online(true);
        Shop.signedIn("9876500004", "Kavya");
        // An empty JSON array replaces the address list signedIn stored, leaving the account with
        // none.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "books_address", "[]");

        BrinoriaBookStore_AddressViewActivity addresses = Robolectric.buildActivity(BrinoriaBookStore_AddressViewActivity.class).setup().get();
        assertEquals(View.VISIBLE, addresses.addAddressCard.getVisibility());
        addresses.addAddressCard.performClick();
        assertEquals("add", shadowOf(addresses).getNextStartedActivity().getStringExtra("action"));
    }
}
