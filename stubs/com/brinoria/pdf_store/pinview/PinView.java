// Stand-in for the PinView library (an OTP entry field drawn as boxes; not served here): a one-line field for the digits.
package com.brinoria.pdf_store.pinview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinView extends EditText {
    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
