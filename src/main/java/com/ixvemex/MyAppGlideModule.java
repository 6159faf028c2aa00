/*
 * Empty AppGlideModule subclass, keeping Glide's default configuration with no custom
 * registrations.
 */
package com.ixvemex;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
