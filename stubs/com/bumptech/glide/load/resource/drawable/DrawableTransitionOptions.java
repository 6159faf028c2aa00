// Stand-in for Glide's DrawableTransitionOptions (not served here): withCrossFade() asks for a cross-fade, which is not drawn here.
package com.bumptech.glide.load.resource.drawable;

public class DrawableTransitionOptions {
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
