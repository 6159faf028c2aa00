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

    public void setError(CharSequence text) {
        error = text;
        if (text == null || text.length() == 0) {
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
