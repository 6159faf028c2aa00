package app.quadevik;

import com.ixvemex.R;

/** View ids of the all-PDFs list, by the names QuadeVikFragment gives the shared product list layout's views. */
public final class ViewIds {
    public static final int recyclerView = R.id.recycler_view;
    public static final int categorySpinner = R.id.spinner;
    public static final int headerLabel = R.id.title_text;
    public static final int languageLabel = R.id.subtitle_text;
    public static final int languageButton = R.id.count_text;
    public static final int emptyLayout = R.id.empty_layout;
    public static final int emptyImage = R.id.empty_image;
    public static final int emptyText = R.id.empty_text;
    public static final int swipeRefresh = R.id.swipe_refresh;
}
