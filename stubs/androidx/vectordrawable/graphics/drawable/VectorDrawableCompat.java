// Stand-in for androidx.vectordrawable (not served here): create loads a vector drawable resource through the platform (API 21+ has VectorDrawable).
package androidx.vectordrawable.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class VectorDrawableCompat {

    public static Drawable create(Resources res, int resId, Resources.Theme theme) {
        try {
            return res.getDrawable(resId, theme);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
