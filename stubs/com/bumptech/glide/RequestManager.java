// Stand-in for Glide (not served here): makes a request for an image URL (load).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A request for a drawable, whose model load(...) names next. */
    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(context, null);
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(context, url);
    }

    /** A model that is not a String (a row's value read as Object): its text is the URL. */
    public RequestBuilder<Drawable> load(Object model) {
        return load(model == null ? null : model.toString());
    }
}
