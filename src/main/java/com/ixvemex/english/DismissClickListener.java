package com.ixvemex.english;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Closes the given dialog when its button is tapped (the score dialog's OK). */
public class DismissClickListener implements View.OnClickListener {

	private final Dialog dialog;

	public DismissClickListener(Context context, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
