// Stand-in for Glide (not served here): the Glide class by its shrunk name; t(context) is Glide.with.
package com.bumptech.glide;

import android.content.Context;

public class b_2 extends Glide {

    public static RequestManager t(Context context) {
        return with(context);
    }
}
