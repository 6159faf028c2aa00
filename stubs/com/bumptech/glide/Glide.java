// Stand-in for Glide (com.github.bumptech.glide; its jar needs androidx AARs not served here): Glide.with(context) starts an image request.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
