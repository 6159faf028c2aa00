/*
 * Shows up to two delivery addresses taken from a JSON array stored in preferences under
 * books_address. The user can pick which one is saved as delivery_address, open the profile screen
 * to add or edit one, or delete one through the server. onResume calls loadAddresses, which fills
 * the parallel arrays addresses and addresses_id and stores each visible slot's id in its text
 * view's tag; the click handlers later read those arrays and tags. deleteAddress posts the request
 * on a worker thread, then, back on the looper thread, saves the address list the server returns
 * and calls loadAddresses again.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.util.Objects;

import network.ApiClient;

import prefs.PrefsHelper;

import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.util.BookStoreUtils;
import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrinoriaBookStore_AddressViewActivity extends AppCompatActivity {
    PrefsHelper prefs;
    Toolbar toolbar;
    /**
     * There are two fixed slots, so at most the first two addresses are displayed; loadAddresses
     * hides the add card once two exist and shows it when exactly one exists.
     */
    CardView firstAddressCard, secondAddressCard, addAddressCard;
    TextView firstAddressText, secondAddressText;
    /**
     * The selected icon marks the slot holding the delivery address, and loadAddresses and the
     * card handlers hide the delete icon on that slot while showing it on the other.
     */
    ImageView firstSelectedIcon, secondSelectedIcon, firstEditIcon, secondEditIcon, firstDeleteIcon, secondDeleteIcon;
    /**
     * These are parallel arrays: addresses[i] is the display text and addresses_id[i] is its id.
     * They start empty, so every length check in the card handlers is false until an address has
     * been loaded. loadAddresses replaces both arrays only when the stored array is not empty.
     */
    String[] addresses = new String[0], addresses_id = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.addressView);
        prefs = new PrefsHelper();

        toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Drawables.actionBarIcon);

        firstAddressCard = findViewById(ViewIds.firstAddressCard);
        secondAddressCard = findViewById(ViewIds.secondAddressCard);
        addAddressCard = findViewById(ViewIds.addAddressCard);

        firstAddressText = findViewById(ViewIds.firstAddressText);
        firstSelectedIcon = findViewById(ViewIds.firstSelectedIcon);

        secondAddressText = findViewById(ViewIds.secondAddressText);
        secondSelectedIcon = findViewById(ViewIds.secondSelectedIcon);

        // The tags start as empty strings so the delete handlers can call getTag().toString() even
        // before any id has been written into them.
        firstAddressText.setTag("");
        secondAddressText.setTag("");


        firstEditIcon = findViewById(ViewIds.firstEditIcon);
        secondEditIcon = findViewById(ViewIds.secondEditIcon);
        firstDeleteIcon = findViewById(ViewIds.firstDeleteIcon);
        secondDeleteIcon = findViewById(ViewIds.secondDeleteIcon);

        // Switching to the first slot only happens when two addresses exist and the second one is
        // currently selected. It moves the check mark, saves addresses_id[0] as delivery_address
        // in preferences only, and swaps which delete icon is visible. No request is sent, though
        // the network check still gates the action.
        firstAddressCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                    if (addresses.length > 1) {
                        if (secondSelectedIcon.getVisibility() == View.VISIBLE) {
                            secondSelectedIcon.setVisibility(View.GONE);
                            firstSelectedIcon.setVisibility(View.VISIBLE);
                            prefs.savePref(BrinoriaBookStore_AddressViewActivity.this, "delivery_address", addresses_id[0] + "");
                            firstDeleteIcon.setVisibility(View.GONE);
                            secondDeleteIcon.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                }
            }
        });


        // Mirrors the first card's handler, making addresses_id[1] the delivery address when the
        // first slot was selected.
        secondAddressCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                    if (addresses.length > 1) {
                        if (firstSelectedIcon.getVisibility() == View.VISIBLE) {
                            firstSelectedIcon.setVisibility(View.GONE);
                            secondSelectedIcon.setVisibility(View.VISIBLE);
                            prefs.savePref(BrinoriaBookStore_AddressViewActivity.this, "delivery_address", addresses_id[1] + "");
                            firstDeleteIcon.setVisibility(View.VISIBLE);
                            secondDeleteIcon.setVisibility(View.GONE);
                        }
                    }
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                }
            }
        });

        // Opens the profile screen in add mode, and call_from tells it which screen started it.
        // The new address appears through onResume when the user comes back here.
        addAddressCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                    Intent intent = new Intent(BrinoriaBookStore_AddressViewActivity.this, BrinoriaBookStore_Main_profile.class);
                    intent.putExtra("call_from", "address_view");
                    intent.putExtra("action", "add");
                    startActivity(intent);
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                }
            }
        });

        // The edit action carries only the slot number, edit1 or edit2; no address id is put in
        // the intent.
        firstEditIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                    Intent intent = new Intent(BrinoriaBookStore_AddressViewActivity.this, BrinoriaBookStore_Main_profile.class);
                    intent.putExtra("call_from", "address_view");
                    intent.putExtra("action", "edit1");
                    startActivity(intent);
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                }
            }
        });

        secondEditIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                    Intent intent = new Intent(BrinoriaBookStore_AddressViewActivity.this, BrinoriaBookStore_Main_profile.class);
                    intent.putExtra("call_from", "address_view");
                    intent.putExtra("action", "edit2");
                    startActivity(intent);
                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                }
            }
        });

        // Asks for confirmation in a dialog that cannot be dismissed by touching outside it. It
        // then deletes the address whose id sits in the first slot's tag. Connectivity is checked
        // again when OK is pressed, because it may have changed while the dialog was open.
        firstDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                    final Dialog dialog = new Dialog(BrinoriaBookStore_AddressViewActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(LayoutIds.confirmDialog);
                    dialog.setCanceledOnTouchOutside(false);

                    TextView subtitle = dialog.findViewById(ViewIds.dialogMessage);
                    CardView ok = dialog.findViewById(ViewIds.dialogOk);
                    CardView cancel = dialog.findViewById(ViewIds.dialogCancel);

                    subtitle.setText("Are you sure want to remove the address ?");

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                                deleteAddress("delete_address", prefs.getPref(BrinoriaBookStore_AddressViewActivity.this, "books_user_id") + "", firstAddressText.getTag().toString() + "");
                            } else {
                                BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                            }
                            // The dialog closes in both branches, whether the delete request was
                            // started or only the toast was shown.
                            dialog.dismiss();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    dialog.show();

                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                }
            }
        });

        // Same flow as the first delete icon, but the second slot's tag supplies the address id.
        secondDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                    final Dialog dialog = new Dialog(BrinoriaBookStore_AddressViewActivity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(LayoutIds.confirmDialog);
                    dialog.setCanceledOnTouchOutside(false);

                    TextView subtitle = dialog.findViewById(ViewIds.dialogMessage);
                    CardView ok = dialog.findViewById(ViewIds.dialogOk);
                    CardView cancel = dialog.findViewById(ViewIds.dialogCancel);

                    subtitle.setText("Are you sure want to remove the address ?");

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (BookStoreUtils.isNetworkAvailable(BrinoriaBookStore_AddressViewActivity.this)) {
                                deleteAddress("delete_address", prefs.getPref(BrinoriaBookStore_AddressViewActivity.this, "books_user_id") + "", secondAddressText.getTag().toString() + "");
                            } else {
                                BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                            }
                            dialog.dismiss();
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    dialog.show();

                } else {
                    BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, Messages.noInternetMsg);
                }
            }
        });
    }

    /**
     * The toolbar's up arrow simply finishes this screen; the call still falls through to the
     * parent implementation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            BrinoriaBookStore_AddressViewActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloading here runs both on first display and on every return, which picks up addresses the
     * profile screen added or edited.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    /**
     * Rebuilds the slots from the JSON array stored under books_address. Each entry must have
     * addressline1, district, state, pincode and id. Missing keys or unparsable text go to the
     * catch, which only prints the error. In that case the arrays keep earlier values, or are
     * partly filled if the failure happens mid-loop, and the display code below still runs on
     * them.
     */
    public void loadAddresses() {
        try {
            JSONArray addressArray = new JSONArray(prefs.getPref(BrinoriaBookStore_AddressViewActivity.this, "books_address"));
            if (addressArray.length() > 0) {
                addresses = new String[addressArray.length()];
                addresses_id = new String[addressArray.length()];
                for (int i = 0; i < addressArray.length(); i++) {
                    JSONObject addressObj = addressArray.getJSONObject(i);
                    // The display text stacks four lines, street line, district, state and
                    // pincode, each followed by a newline, so the text also ends with one.
                    addresses[i] = addressObj.getString("addressline1") + "\n" +
                            addressObj.getString("district") + "\n" +
                            addressObj.getString("state") + "\n" +
                            addressObj.getString("pincode") + "\n";
                    addresses_id[i] = "" + addressObj.getString("id");
                }
            }
        } catch (JSONException e) {
            System.out.println("EXJSONException===" + e);
        }
        // With two or more addresses only indices 0 and 1 are bound to the screen; any later
        // entries stay in the arrays undisplayed.
        if (addresses.length > 1) {
            firstAddressText.setText(addresses[0]);
            secondAddressText.setText(addresses[1]);
            firstAddressText.setTag(addresses_id[0] + "");
            secondAddressText.setTag(addresses_id[1] + "");

            // The check mark goes to whichever displayed id equals the saved delivery_address. If
            // neither matches, the icons keep whatever visibility they already had.
            if (addresses_id[0].equals(prefs.getPref(BrinoriaBookStore_AddressViewActivity.this, "delivery_address"))) {
                secondSelectedIcon.setVisibility(View.GONE);
                firstSelectedIcon.setVisibility(View.VISIBLE);
                firstDeleteIcon.setVisibility(View.GONE);
                secondDeleteIcon.setVisibility(View.VISIBLE);
            } else if (addresses_id[1].equals(prefs.getPref(BrinoriaBookStore_AddressViewActivity.this, "delivery_address"))) {
                firstSelectedIcon.setVisibility(View.GONE);
                secondSelectedIcon.setVisibility(View.VISIBLE);
                firstDeleteIcon.setVisibility(View.VISIBLE);
                secondDeleteIcon.setVisibility(View.GONE);
            }
            addAddressCard.setVisibility(View.GONE);
            secondAddressCard.setVisibility(View.VISIBLE);
        } else if (addresses.length > 0) {
            firstAddressText.setText(addresses[0]);
            firstAddressText.setTag(addresses_id[0] + "");
            prefs.savePref(BrinoriaBookStore_AddressViewActivity.this, "delivery_address", addresses_id[0] + "");
            addAddressCard.setVisibility(View.VISIBLE);
            secondAddressCard.setVisibility(View.GONE);
            firstSelectedIcon.setVisibility(View.VISIBLE);
            firstDeleteIcon.setVisibility(View.GONE);
            secondDeleteIcon.setVisibility(View.VISIBLE);
        }
    }

    // Sends the delete request on a background thread, then stores the returned address list and reloads it.
    public void deleteAddress(String action, String user_id, String adress_id) {
        // The returned dialog is not kept; the reply handler later dismisses it through the static
        // BookStoreUtils.progressDialog.
        BookStoreUtils.createProgressDialog(BrinoriaBookStore_AddressViewActivity.this, "Removing...", false).show();

        // A one-element array lets the worker thread write the reply and the handler read it. The
        // anonymous classes can only capture effectively final locals, so the array reference
        // stays fixed while its single slot changes.
        final String[] response = {""};


        // Bound to the calling thread's looper, which is the main thread when reached from the
        // dialog's OK button. requireNonNull throws at once if the caller's thread has no looper.
        final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                // handleMessage already runs on that looper, so runOnUiThread executes the
                // runnable straight away when that looper belongs to the UI thread.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                        // A null reply means api.post returned nothing. If the worker threw, the
                        // initial empty string remains; parsing it fails and leads to the same
                        // toast.
                        if (response[0] != null) {
                            try {
                                JSONArray jsonArray = new JSONArray(response[0]);
                                // Only the first element's address field is used. Its text is the
                                // updated address list, which replaces books_address before
                                // loadAddresses redraws the slots.
                                JSONObject object = jsonArray.getJSONObject(0);

                                prefs.savePref(BrinoriaBookStore_AddressViewActivity.this, "books_address", object.getString("address"));
                                loadAddresses();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, "Unable to remove the address");
                            }
                        } else {
                            BookStoreUtils.showToast(BrinoriaBookStore_AddressViewActivity.this, "Unable to remove the address");
                        }
                        // Runs after both the success and the failure paths, so the progress
                        // dialog never stays up after a reply.
                        BookStoreUtils.progressDialog.dismiss();
                    }
                };

                BrinoriaBookStore_AddressViewActivity.this.runOnUiThread(runnable);
            }
        };

        // Keeps the network call off the main thread; the result travels back only through
        // response and the handler message.
        final Thread update_thread = new Thread() {

            public void run() {
                try {
                    System.out.println("feedback_update_thread starts");
                    ApiClient api = new ApiClient();
                    JSONObject postdata = new JSONObject();
                    try {
                        // The request body carries action, user_id and delid, each turned into a
                        // string by concatenation.
                        postdata.put("action", "" + action);
                        postdata.put("user_id", "" + user_id);
                        postdata.put("delid", "" + adress_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The request is posted to BookStoreUtils.dataUrl, and the raw reply is logged
                    // twice before the handler reads it.
                    response[0] = api.post(BookStoreUtils.dataUrl, postdata);
                    System.out.println("response : data_load - " + response[0]);
                    Log.i("dragon_test", "deleted address : " + response[0]);
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the handler is notified, and the progress dialog
                // dismissed, even when the request throws.
                handler.sendEmptyMessage(0);
            }
        };
        update_thread.start();
    }
}
