/*
 * Handles a row's delete icon by showing a full-screen confirmation dialog; "Yes" hands this
 * listener and the dialog to ConfirmDeleteListener, which reads the adapter and position kept
 * here, and "No" only closes the dialog.
 */
package com.ixvemex.letter_templates;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixvemex.R;

class DeleteClickListener implements View.OnClickListener
{
    final PdfListAdapter adapter;
    /**
     * Index into adapter.files, fixed at construction; getView creates a new listener on every
     * bind, so it matches the row's current position.
     */
    final int position;

    DeleteClickListener(PdfListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        final Dialog dialog = new Dialog(this.adapter.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // The nodate_dia layout is reused: its buttons are relabelled and its title hidden below.
        dialog.setContentView(R.layout.nodate_dia);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Button btnOK = (Button) dialog.findViewById(R.id.btnSet);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnok);
        TextView title = (TextView) dialog.findViewById(R.id.head_txt);
        TextView msg = (TextView) dialog.findViewById(R.id.editText1);

        btnOK.setText("Yes");
        btnCancel.setText("No");
        title.setVisibility(View.GONE);
        msg.setText("Do you want to delete this file?");

        btnOK.setOnClickListener(new ConfirmDeleteListener(this, dialog));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
