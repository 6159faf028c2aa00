package utils;

import android.view.View;

/** A click listener whose users give the click's work as onClicked. */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        onClicked(v);
    }

    public abstract void onClicked(View v);
}
