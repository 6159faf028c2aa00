/*
 * Builds the contact dialog from the get_contact reply, reading both the reply and the host
 * activity through a ContactResponseHandler. A usable reply becomes one clickable phone-number
 * line per number; a null, failed or empty reply shows a toast instead.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.Colors;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import app.util.Messages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.util.BookStoreUtils.isNetworkAvailable;
import static app.util.BookStoreUtils.showToast;

class ContactDialogTask implements Runnable {
    final ContactResponseHandler responseHandler;

    ContactDialogTask(ContactResponseHandler handler) {
        responseHandler = handler;
    }

    @Override
    public void run() {
        // A null reply shows the generic error without checking the network.
        if (responseHandler.response[0] != null) {
            try {
                // A reply containing Messages.statusFailedJson or "[]" counts as a failure, and
                // the toast then depends on whether the network is available.
                if (!responseHandler.response[0].contains(Messages.statusFailedJson)
                        && !responseHandler.response[0].contains("[]")) {
                    JSONArray json = new JSONArray(responseHandler.response[0]);
                    // Only the first object's "contact" string is used; a missing key throws
                    // JSONException and is logged instead of showing a dialog.
                    JSONObject jObj = json.getJSONObject(0);

                    final Dialog dialog = new Dialog(responseHandler.activity,
                            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(LayoutIds.contactDialogLayout);

                    TextView contactTitle = dialog.findViewById(ViewIds.contactTitle);
                    LinearLayout contactLayout = dialog.findViewById(ViewIds.contactList);

                    // Numbers arrive joined by "#@#"
                    String[] contact = jObj.getString("contact").split("#@#");

                    // One TextView per split part; for example "111#@#222" gives two lines, "+91
                    // 111" and "+91 222".
                    TextView[] contactText = new TextView[contact.length];
                    // Clears any views from the layout before adding the numbers.
                    contactLayout.removeAllViews();

                    for (int i = 0; i < contactText.length; i++) {
                        contactText[i] = new TextView(responseHandler.activity);
                        contactText[i].setText("+91 " + contact[i]);
                        contactText[i].setLinksClickable(true);
                        // Linkify turns each line's number into a phone link with the link colour
                        // set below.
                        Linkify.addLinks(contactText[i], Linkify.PHONE_NUMBERS);
                        contactText[i].setLinkTextColor(responseHandler.activity.getResources()
                                .getColor(Colors.linkColor));
                        contactText[i].setPadding(0, 10, 0, 0);

                        contactText[i].setOnClickListener(new ContactClickListener(this));

                        contactLayout.addView(contactText[i]);
                    }

                    dialog.show();
                } else {
                    if (isNetworkAvailable(responseHandler.activity)) {
                        showToast(responseHandler.activity, Messages.genericErrorMsg);
                    } else {
                        showToast(responseHandler.activity, Messages.noInternetMsg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Logs through the activity's tag and handler prefix; no dialog or toast appears
                // in this case.
                Log.i(responseHandler.activity.logTag, responseHandler.activity.handlerPrefix + "get_contact" + e);
            }
        } else {
            showToast(responseHandler.activity, Messages.genericErrorMsg);
        }
    }
}
