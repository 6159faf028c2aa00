// Stand-in for Google Material (not served here): a vertical frame around a text field that can show an error line under it.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView errorView;
    private boolean errorEnabled;
    private CharSequence error;
    private android.widget.ImageButton endIcon;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            error = null;
            if (errorView != null) {
                errorView.setText(null);
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /** The end icon (a clear-text button) and what a tap on it does. */
    public void setEndIconOnClickListener(View.OnClickListener listener) {
        // Any call, even one with a null listener, adds the button below the field; Material shows
        // an end icon only according to its end icon mode.
        if (endIcon == null) {
            endIcon = new android.widget.ImageButton(getContext());
            endIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            endIcon.setContentDescription("Clear text");
            addView(endIcon);
        }
        endIcon.setOnClickListener(listener);
    }

    public void setError(CharSequence text) {
        error = text;
        if (text == null || text.length() == 0) {
            // Clearing the error also turns error display off here; Material keeps it enabled and
            // only hides the text.
            setErrorEnabled(false);
            return;
        }
        errorEnabled = true;
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(0xFFD32F2F);
            errorView.setTextSize(12);
            addView(errorView);
        }
        errorView.setText(text);
        errorView.setVisibility(View.VISIBLE);
    }
}
