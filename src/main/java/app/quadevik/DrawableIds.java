/*
 * Collects picture ids as int constants. Several names copy one id, so the different names for the
 * same picture all resolve to one value.
 */
package app.quadevik;

import com.ixvemex.R;

/** Pictures of the store, as aapt numbers them; the payment dialog's option and mark pictures go by several names. */
public final class DrawableIds {
    /**
     * book_placeholder and image_placeholder are one picture.
     */
    public static final int book_placeholder = R.drawable.pdfstore_placeholder;
    public static final int image_placeholder = R.drawable.pdfstore_placeholder;
    public static final int noNetworkIcon = R.drawable.pdfstore_no_network;
    public static final int no_internet = R.drawable.pdfstore_no_network;
    public static final int notFoundIcon = R.drawable.pdfstore_not_found;
    /**
     * Three names for the selected option's background; changing the picture means changing this
     * right side for each of them.
     */
    public static final int payment_selected_bg = R.drawable.pdfstore_option_selected;
    public static final int pdf_store_selected_background = R.drawable.pdfstore_option_selected;
    public static final int selectedBackground = R.drawable.pdfstore_option_selected;
    public static final int payment_unselected_bg = R.drawable.pdfstore_option_unselected;
    public static final int pdf_store_unselected_background = R.drawable.pdfstore_option_unselected;
    /**
     * greyColor names a picture, the unselected background, not a colour value.
     */
    public static final int greyColor = R.drawable.pdfstore_option_unselected;
    /**
     * Four names of the on mark; the off mark below has the same four kinds of name.
     */
    public static final int radio_on = R.drawable.pdfstore_mark_on;
    public static final int radioFill = R.drawable.pdfstore_mark_on;
    public static final int tick_selected = R.drawable.pdfstore_mark_on;
    public static final int pdf_store_circle_selected = R.drawable.pdfstore_mark_on;
    public static final int radio_off = R.drawable.pdfstore_mark_off;
    public static final int radioNormal = R.drawable.pdfstore_mark_off;
    public static final int tick_unselected = R.drawable.pdfstore_mark_off;
    public static final int pdf_store_circle_unselected = R.drawable.pdfstore_mark_off;
}
