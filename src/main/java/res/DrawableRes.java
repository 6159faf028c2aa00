package res;

import com.ixvemex.R;

/** Drawables of the cashbook's transaction list. */
public final class DrawableRes {
    /** Background of the filter chip that is in force. */
    public static final int selectedFilterBackground = R.drawable.selected_filter_background;

    private DrawableRes() {
    }
}
