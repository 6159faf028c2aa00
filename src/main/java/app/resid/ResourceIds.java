/*
 * Exposes one view resource id, read from the generated R class when this class initializes.
 */
package app.resid;

import com.ixvemex.R;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = R.ViewIds.all_img1;
    }
}
