// Stand-in for Glide (its jar needs androidx AARs that are not served): options of an image request; the placeholder shows while nothing is fetched.
package com.bumptech.glide.request;

public class RequestOptions {
    public int placeholder;
    public int error;

    public RequestOptions placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        error = resourceId;
        return this;
    }

    public RequestOptions centerCrop() {
        return this;
    }
}
