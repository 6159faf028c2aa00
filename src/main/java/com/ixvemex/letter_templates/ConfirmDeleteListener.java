/*
 * Deletes the file behind a confirmed list row, then drops that row from the adapter's shared
 * list, refreshes it, and swaps the list for the empty view once nothing is left.
 */
package com.ixvemex.letter_templates;

import android.app.Dialog;
import android.view.View;

import java.io.File;

class ConfirmDeleteListener implements View.OnClickListener
{
    final DeleteClickListener listener;
    final Dialog dialog;

    ConfirmDeleteListener(DeleteClickListener listener, Dialog dialog)
    {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The row is removed only when the file is gone.
        File file = new File(String.valueOf(this.listener.adapter.files.get(this.listener.position)));
        // A false return with the file already absent still counts as deleted; only a file that
        // still exists keeps its row.
        if(!file.delete() && file.exists())
        {
            this.dialog.dismiss();
            return;
        }


        this.listener.adapter.files.remove(this.listener.position);
        this.listener.adapter.notifyDataSetChanged();

        if(this.listener.adapter.files.size()==0)
        {
            MainActivity2.pdfListView.setVisibility(View.GONE);
            MainActivity2.emptyView.setVisibility(View.VISIBLE);
        }

        this.dialog.dismiss();
    }
}
