/*
 * Drives the sign-in screens under Robolectric. Each test builds the number screen, submits a
 * number, then builds the OTP screen from the intent the number screen started, and carries on
 * from there. The helper otpFor does the number step for both tests. Each test then checks the
 * phone's preferences and, through Shop.data, the server's records. Before every test, @Before
 * calls Shop.clear and Shop.online(true).
 */
package brinoria.book.store.library.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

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

import app.util.BookStoreUtils;
import prefs.PrefsHelper;

/**
 * Sign-in by number and OTP (the server's OTP is the number's last four digits), a new user's
 * profile, and a returning user whose guest wishes go to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The Robolectric application. The activities, PrefsHelper and the local fav_db in these tests
     * all go through it.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void store() throws Exception {
        Shop.clear();
        Shop.online(true);
    }

    /**
     * Returns the OTP screen that the number screen starts for mobile; action goes in as an extra.
     * A number the screen rejects is submitted first, so every sign-in also checks the validation
     * toast. The OTP screen is built only after Shop.waitFor sees that the number screen has
     * started an activity.
     */
    private BrinoriaBookStore_Main_otp otpFor(String mobile, String action) throws Exception {
        Intent start = new Intent(app, BrinoriaBookStore_Main_num_reg.class).putExtra("action", action);
        BrinoriaBookStore_Main_num_reg number = Robolectric.buildActivity(BrinoriaBookStore_Main_num_reg.class, start).setup().get();
        number.mobileInput.setText("5876543210");
        number.findViewById(R.id.submitButton).performClick();
        assertEquals("Invalid mobile number", ShadowToast.getTextOfLatestToast());
        number.mobileInput.setText(mobile);
        number.findViewById(R.id.submitButton).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        Shop.waitFor("the OTP screen", () -> shadowOf(number).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(BrinoriaBookStore_Main_otp.class, shadowOf(number).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNewNumberGivesItsProfileAndGoesOnToTheCart() throws Exception {
        BrinoriaBookStore_Main_otp otp = otpFor("9123456789", "my_cart");
        otp.otpInput.setText("1234");
        otp.findViewById(R.id.verifyOtp).performClick();
        // For 9123456789 the accepted code is 6789, so 1234 is refused and the screen stays put.
        assertEquals("Enter the correct OTP", ShadowToast.getTextOfLatestToast());
        otp.otpInput.setText("6789");
        otp.findViewById(R.id.verifyOtp).performClick();

        Intent next = shadowOf(otp).getNextStartedActivity();
        // A number the server doesn't know goes to the profile screen with call_from set to
        // main_otp, not straight to the home screen.
        assertEquals("main_otp", next.getStringExtra("call_from"));
        BrinoriaBookStore_Main_profile profile = Robolectric.buildActivity(BrinoriaBookStore_Main_profile.class, next).setup().get();
        profile.nameInput.setText("Meena");
        profile.addressInput.setText("4 Lake Road");
        profile.districtInput.setText("Chennai");
        profile.stateInput.setText("Tamil Nadu");
        profile.pincodeInput.setText("600001");
        profile.findViewById(R.id.saveProfile).performClick();
        Shop.waitFor("the home screen", () -> shadowOf(profile).peekNextStartedActivity() != null);

        assertEquals(BrinoriaBookStore_MainBookActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The my_cart action given to the number screen surfaces here as view_cart.
        assertEquals("view_cart", BookStoreUtils.mainClassName);
        assertEquals("Registration complete", PrefsHelper.getString(app, "books_reg_status"));
        assertEquals("Meena", PrefsHelper.getString(app, "book_profile_name"));
        // The profile is read back from the server by user id, to check that the district reached
        // the server and not just the phone.
        JSONArray server = Shop.data(new JSONObject().put("action", "get_profile").put("user_id", PrefsHelper.getString(app, "books_user_id")));
        assertEquals("Chennai", server.getJSONObject(0).getJSONArray("address").getJSONObject(0).getString("district"));
        // mainClassName is a static field, so it is cleared after the checks and its value doesn't
        // carry into other code in the same run.
        BookStoreUtils.mainClassName = "";
    }

    @Test
    public void aReturningUsersGuestWishesGoToTheServer() throws Exception {
        // Shop.signedIn returns the user id that sign-in must bring back. Clearing the preferences
        // afterwards leaves the phone with no session, as a guest.
        String user = Shop.signedIn("9988776655", "Ravi");
        PrefsHelper.clear(app);
        String book = Shop.book("The Guide", "R. K. Narayan", "Indian Thought", "", 250, 200);
        // A guest's wish, kept in the table the store's first screen makes.
        SQLiteDatabase db = app.openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        // The table is created here too in case no screen has made it yet; the insert then stores
        // one guest wish holding the book id.
        db.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        db.execSQL("insert into fav_table(id,bookid) values(null,?)", new Object[]{book});

        BrinoriaBookStore_Main_otp otp = otpFor("9988776655", "");
        // 6655 is the last four digits of 9988776655.
        otp.otpInput.setText("6655");
        otp.findViewById(R.id.verifyOtp).performClick();
        Shop.waitFor("the home screen", () -> shadowOf(otp).peekNextStartedActivity() != null);

        assertEquals(BrinoriaBookStore_MainBookActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        // A known number skips the profile screen: the same user id and the name Ravi come back
        // from the server.
        assertEquals(user, PrefsHelper.getString(app, "books_user_id"));
        assertEquals("Ravi", PrefsHelper.getString(app, "book_profile_name"));
        JSONArray wishes = Shop.data(new JSONObject().put("action", "get_wishlist").put("user_id", user));
        assertEquals(book, wishes.getJSONObject(0).getString("bookid"));
        // Once sign-in is done, the local wish table is empty and its one row is on the server's
        // wish list.
        assertEquals(0, db.rawQuery("select * from fav_table", null).getCount());
    }
}
