package res;

import com.ixvemex.R;

/** Layouts of the binding classes (app.binding), as aapt numbers them. */
public final class Layouts {
    public static final int linear_row = R.layout.linear_row;
    public static final int relative_form = R.layout.relative_form;
    public static final int relative_screen = R.layout.relative_screen;

    private Layouts() {
    }
}
