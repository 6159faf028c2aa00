// Stand-in for Glide (its jar needs androidx AARs that are not served): puts a loaded bitmap into an ImageView.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget {
    protected final ImageView view;

    public BitmapImageViewTarget(ImageView view) {
        this.view = view;
    }

    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
