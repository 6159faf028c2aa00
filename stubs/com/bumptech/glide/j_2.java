// Stand-in for Glide (not served here): RequestBuilder by its shrunk name; every request made here is one.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class j_2 extends RequestBuilder<Drawable> {

    j_2(Context context, String url) {
        super(context, url);
    }
}
