// Stand-in for androidx.core (not served here): the start and end gravities, which follow the layout direction.
package androidx.core.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
    public static final int END = Gravity.END;
}
