/*
 * TextView that, on inflation, sets its typeface from the asset font file named by the "Fonts"
 * preference, falling back to enbold.ttf when none is stored.
 */
package com.ixvemex.WordSearch.General.Models;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.PrefsHelper;

public class MyTextView extends TextView {
    PrefsHelper prefs = new PrefsHelper();
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();

    }

    /**
     * The preference is read twice and the font is loaded from assets again for each view that is
     * built.
     */
    private void applyFont() {
        if (prefs.getString2(getContext(), "Fonts").equals("")) {
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "enbold.ttf");
            setTypeface(myTypeface);
        } else {
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), prefs.getString2(getContext(), "Fonts"));
            setTypeface(myTypeface);
        }
    }

}
