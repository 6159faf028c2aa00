// Stand-in for Glide (its jar needs androidx AARs that are not served): the app's Glide set-up module; nothing is set up here.
package com.bumptech.glide.module;

public abstract class AppGlideModule {
}
