// Stand-in for a call into an outside library that the code names only by its shrunk name (k9.c.o(Activity)); which library it is can't be told from the code, so here it does nothing.
package k9;

import android.app.Activity;

public final class c_2 {
    private c_2() {
    }

    public static void o(Activity activity) {
    }
}
