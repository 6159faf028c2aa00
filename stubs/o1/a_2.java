// Stand-in for androidx.viewbinding.ViewBindings under the shrunk name the code imports (o1.a): finds a view by id among a root view's children.
package o1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class a_2 {
    private a_2() {
    }

    /** findChildViewById */
    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
