/*
 * Checks a signed-in user's wish list screen against the server. Two books are put on the user's
 * server wish list before the screen is built. The test then adds one book to the cart from its
 * card and removes the other through a confirm dialog. Each step is checked on screen and in the
 * server's data.
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixvemex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A signed-in user's wish list: kept by the server, moved to the cart, removed. */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {

    @Test
    public void theWishListSendsBooksToTheCartAndDropsThem() throws Exception {
        Shop.clear();
        Shop.online(true);
        String guide = Shop.book("The Guide", "R. K. Narayan", "Indian Thought", "", 250, 200);
        String malgudi = Shop.book("Malgudi Days", "R. K. Narayan", "Indian Thought", "", 180, 180);
        String user = Shop.signedIn("9876543211", "Arun");
        for (String book : new String[]{guide, malgudi})
            Shop.data(new JSONObject().put("action", "wishlist").put("user_id", user).put("bookid", book));

        BrinoriaBookStore_Wish_list wishes = Robolectric.buildActivity(BrinoriaBookStore_Wish_list.class).setup().get();
        Shop.waitFor("the wish list", () -> wishes.bookList.size() == 2);
        assertEquals("My Wishlist", wishes.titleText.getText().toString());

        // The title's parent is the card that holds its cart button.
        View guideCard = (View) Shop.text(wishes.recyclerView, "The Guide").getParent();
        TextView toCart = guideCard.findViewById(R.id.cartButton);
        toCart.performClick();
        // The button label turning to GO TO CART shows that the add has finished.
        Shop.waitFor("the cart", () -> toCart.getText().toString().equals("GO TO CART"));
        JSONArray cart = Shop.data(new JSONObject().put("action", "get_user_cart").put("user_id", user));
        assertEquals(guide, cart.getJSONObject(0).getJSONArray("cart_list").getJSONObject(0).getString("item_id"));

        // This title sits one level deeper, so two getParent calls are needed to reach the view
        // with the remove button.
        View malgudiCard = (View) Shop.text(wishes.recyclerView, "Malgudi Days").getParent().getParent();
        malgudiCard.findViewById(R.id.removeButton).performClick();
        // Removal asks first; the dialog's Yes button confirms it.
        Shop.dialog().findViewById(R.id.dialogYes).performClick();
        Shop.waitFor("the removal", () -> wishes.bookList.size() == 1);
        assertTrue(Shop.texts(wishes.recyclerView).contains("The Guide"));
        JSONArray kept = Shop.data(new JSONObject().put("action", "get_wishlist").put("user_id", user));
        // The server now holds only The Guide, matching the one card left on screen.
        assertEquals(1, kept.length());
        assertEquals(guide, kept.getJSONObject(0).getString("bookid"));
    }
}
