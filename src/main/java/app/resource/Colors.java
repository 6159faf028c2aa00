/*
 * Maps each book store colour name to its own colour resource id, with no two names sharing a
 * resource.
 */
package app.resource;

import com.ixvemex.R;

/**
 * The book store's colours.
 */
public final class Colors {
    /**
     * These are resource ids, not ARGB values: resolve one through a Context's resources before
     * passing it to a view's colour setter.
     */
    public static final int accent = R.color.bookstore_accent;
    public static final int backButtonBackground = R.color.bookstore_back_button_background;
    public static final int colorPrimary = R.color.bookstore_color_primary;
    public static final int linkColor = R.color.bookstore_link_color;
    public static final int refreshColor = R.color.bookstore_refresh_color;
    public static final int selectedTab = R.color.bookstore_selected_tab;
    public static final int timelineActive = R.color.bookstore_timeline_active;
    public static final int timelineInactive = R.color.bookstore_timeline_inactive;
    public static final int timerFinished = R.color.bookstore_timer_finished;
    public static final int timerRestartFinished = R.color.bookstore_timer_restart_finished;
    public static final int timerRunning = R.color.bookstore_timer_running;
    public static final int unselectedTab = R.color.bookstore_unselected_tab;
}
