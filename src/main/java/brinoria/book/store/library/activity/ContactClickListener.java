/*
 * Turns a tapped number view's text into a tel: URI and starts the dialer through the activity
 * held by the task's response handler.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * A tapped contact number ("+91 12345") opens the dialer with it.
 */
class ContactClickListener implements View.OnClickListener {
    final ContactDialogTask task;

    ContactClickListener(ContactDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // Spaces are stripped, so "+91 12345" dials "+9112345". ACTION_DIAL only fills in the
        // dialer and does not place the call.
        String number = ((TextView) v).getText().toString().replace(" ", "");
        task.responseHandler.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
