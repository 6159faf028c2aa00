package res;

import com.ixvemex.R;

/** Themes of the cashbook's date pickers and progress dialogs. */
public final class StyleRes {
    public static final int datePickerTheme = R.style.datePickerTheme;
    public static final int progressDialogTheme = R.style.progressDialogTheme;

    private StyleRes() {
    }
}
