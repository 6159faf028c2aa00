// Stand-in for androidx.core (not served here): ContextCompat by its shrunk name; d(context, id) is getColor.
package androidx.core.content;

import android.content.Context;

public class a_2 extends ContextCompat {

    public static int d(Context context, int id) {
        return getColor(context, id);
    }
}
