/*
 * Shows the signed-in user's profile from values cached in PrefsHelper, and links to the address
 * list, order list and profile edit screens. onCreate binds the views and click handlers once,
 * while onResume refills the text and image each time the screen comes to the front, so changes
 * saved by the screens it opens appear on return. The name first shows the stored "mobile_numm"
 * value. Only when "books_reg_status" equals "Registration complete" does it read the
 * "books_profile" and "books_address" JSON arrays and the avatar choice. The profile and address
 * parsing sit in separate try blocks, so bad profile JSON does not stop the address from showing.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

public class BrinoriaBookStore_Main_profile_Books extends AppCompatActivity {

    TextView nameText, mobile1Text, mobile2Text, emailText, addressText, ordersText, addressDetailsText;
    ImageView editButton, profileImage;
    PrefsHelper sessionStore;

    Toolbar toolbar;

    /**
     * Only passes the result on to super; nothing launched from this screen reports a result here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back always closes this screen with finish(), so it returns to whatever screen opened it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityProfileBooks);

        // sessionStore must exist before onResume, which runs after onCreate and reads every
        // displayed value through it.
        sessionStore = new PrefsHelper();

        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.backIcon);

        nameText = findViewById(ViewIds.profileName);
        mobile1Text = findViewById(ViewIds.profileMobile1);
        mobile2Text = findViewById(ViewIds.profileMobile2);
        emailText = findViewById(ViewIds.profileEmail);
        addressDetailsText = findViewById(ViewIds.address);
        profileImage = findViewById(ViewIds.profileImage);
        addressText = findViewById(ViewIds.manageAddress);
        // The address list is a separate screen; the address shown here is re-read from the store
        // by onResume when the user comes back.
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BrinoriaBookStore_Main_profile_Books.this, BrinoriaBookStore_AddressViewActivity.class);
                startActivity(intent);
            }
        });
        ordersText = findViewById(ViewIds.myOrders);
        ordersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BrinoriaBookStore_Main_profile_Books.this, BrinoriaBookStore_MyOrders_list.class);
                startActivity(intent);
            }
        });
        editButton = findViewById(ViewIds.editProfile);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields changed on the profile screen are shown here only after onResume reloads
                // them from the store.
                startActivity(new Intent(BrinoriaBookStore_Main_profile_Books.this, BrinoriaBookStore_Main_profile.class).putExtra("call_from", "profile_edit"));
            }
        });


        Log.i("dragon_test", "address activity");


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it finishes the screen just like the
        // back key; super is still called for its return value.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fallback name set on every resume before the registration check; concatenating with ""
        // turns a null value into the text "null" rather than throwing.
        nameText.setText("" + sessionStore.getString(BrinoriaBookStore_Main_profile_Books.this, "mobile_numm"));
        // Unregistered users keep the layout's default email, phone, address and avatar, and see
        // only the mobile-number name from the line above.
        if (sessionStore.getString(BrinoriaBookStore_Main_profile_Books.this, "books_reg_status").equals("Registration complete")) {

            JSONObject jsonObjectBook;
            JSONArray jsonArrayBook;
            try {
                // Only the first element of the profile array is used. A missing key or malformed
                // text throws JSONException, which stops the remaining profile fields for this
                // pass but leaves any already set.
                jsonArrayBook = new JSONArray(sessionStore.getString(BrinoriaBookStore_Main_profile_Books.this, "books_profile"));
                if (jsonArrayBook.length() > 0) {
                    jsonObjectBook = jsonArrayBook.getJSONObject(0);

                    nameText.setText("" + jsonObjectBook.getString("firstname"));
                    // Email made only of spaces counts as empty, so the row is hidden instead of
                    // showing a blank line.
                    if (!jsonObjectBook.getString("email").trim().isEmpty()) {
                        emailText.setText("" + jsonObjectBook.getString("email"));
                        emailText.setVisibility(View.VISIBLE);
                    } else {
                        emailText.setVisibility(View.GONE);
                    }

                    mobile1Text.setText("" + jsonObjectBook.getString("mobile1"));
                    if (!jsonObjectBook.getString("mobile2").trim().isEmpty()) {
                        mobile2Text.setText("" + jsonObjectBook.getString("mobile2"));
                        mobile2Text.setVisibility(View.VISIBLE);
                    } else {
                        mobile2Text.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                System.out.println("EXJSONException===" + e);
            }

            try {
                jsonArrayBook = new JSONArray(sessionStore.getString(BrinoriaBookStore_Main_profile_Books.this, "books_address"));
                if (jsonArrayBook.length() > 0) {
                    JSONObject address = jsonArrayBook.getJSONObject(0);

                    // With no stored delivery address the first entry is shown, for example "12
                    // Main St\nNorth\nKerala\n680001" as four lines.
                    if (sessionStore.getString(BrinoriaBookStore_Main_profile_Books.this, "delivery_address").isEmpty()) {
                        String val = address.getString("addressline1") + "\n" + address.getString("district") + "\n" + address.getString("state") + "\n" + address.getString("pincode");
                        addressDetailsText.setText(val);
                    } else {
                        // Every entry is scanned; if several share the stored id the last one
                        // wins, and if none matches the address text keeps its previous value.
                        for (int i = 0; i < jsonArrayBook.length(); i++) {
                            address = jsonArrayBook.getJSONObject(i);
                            if (address.getString("id").equals(sessionStore.getString(BrinoriaBookStore_Main_profile_Books.this, "delivery_address"))) {
                                String val = address.getString("addressline1") + "\n" + address.getString("district") + "\n" + address.getString("state") + "\n" + address.getString("pincode");
                                addressDetailsText.setText(val);
                            }
                        }
                    }


                }
            } catch (JSONException e) {
                System.out.println("EXJSONException===" + e);
            }

            // An empty value leaves the layout's default image; "male" picks the male avatar and
            // any other non-empty value picks the female one.
            if (!sessionStore.getString(BrinoriaBookStore_Main_profile_Books.this, "book_profile_image").isEmpty()) {
                if (sessionStore.getString(BrinoriaBookStore_Main_profile_Books.this, "book_profile_image").equals("male")) {
                    profileImage.setImageResource(Drawables.avatarMale);
                } else {
                    profileImage.setImageResource(Drawables.avatarFemale);
                }
            }
        }
    }
}
