/*
 * Loads vector drawables through the compat library with the context's resources and theme, and
 * can recolour them with one colour.
 */
package app.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class DrawableUtils {
    public static Drawable getDrawable(Context context, int resId) {
        return VectorDrawableCompat.create(context.getResources(), resId, context.getTheme());
    }

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        Drawable drawable = getDrawable(context, resId);
        // SRC_IN keeps the drawable's shape and alpha but paints every visible pixel the given
        // colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
