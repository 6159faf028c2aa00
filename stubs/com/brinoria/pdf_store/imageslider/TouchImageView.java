// Stand-in for the TouchImageView library (an ImageView that pinch-zooms; not served here): shows its picture unzoomed.
package com.brinoria.pdf_store.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
