/*
 * Opens a full-screen confirmation dialog for one list row. The Yes button gets a
 * ConfirmDeleteListener holding this listener and the dialog, while No only dismisses.
 */
package app.templates;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvemex.R;

// Asks for confirmation before the item at the given position is deleted.
class DeleteClickListener implements View.OnClickListener {
    /**
     * Fixed when the row is built; ConfirmDeleteListener reads it together with adapter through
     * this object.
     */
    final int position;

    final TemplateListAdapter adapter;

    DeleteClickListener(TemplateListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(this.adapter.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.nodate_dia);
        // Stretches the window to fill the screen so the translucent fullscreen dialog covers the
        // whole activity.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Button btnSave = (Button) dialog.findViewById(R.id.btnSet);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnok);
        TextView headtxt = (TextView) dialog.findViewById(R.id.head_txt);
        TextView text = (TextView) dialog.findViewById(R.id.editText1);
        btnSave.setText("Yes");
        btnCancel.setText("No");
        // The reused layout's heading is hidden, leaving only the question and the two relabelled
        // buttons.
        headtxt.setVisibility(View.GONE);
        text.setText("Do you want to delete this template?");
        btnSave.setOnClickListener(new ConfirmDeleteListener(this, dialog));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
