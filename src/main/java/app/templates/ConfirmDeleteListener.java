/*
 * Handles the Yes button of the delete confirmation: it deletes the stored position through the
 * DeleteClickListener's adapter, refreshes the list and closes the dialog.
 */
package app.templates;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteClickListener deleteListener;
    final Dialog dialog;

    ConfirmDeleteListener(DeleteClickListener deleteListener, Dialog dialog) {
        this.deleteListener = deleteListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.deleteListener.adapter.deleteItem(this.deleteListener.position);
        this.deleteListener.adapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
