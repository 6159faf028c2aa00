// Stand-in for the RippleView widget library (not served here), which the code names com.ixvemex.RippleView: a RelativeLayout that takes clicks, without the ripple drawing.
package com.ixvemex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleView extends RelativeLayout {
    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
