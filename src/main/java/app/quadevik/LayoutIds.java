/*
 * Layout ids for the store's screens, with extra names that copy the same id.
 */
package app.quadevik;

import com.ixvemex.R;

/** Layouts of the store, as aapt numbers them. */
public final class LayoutIds {
    public static final int activity_group = R.layout.pdfstore_group;
    public static final int activity_language = R.layout.pdfstore_language;
    /**
     * activity_main opens the login layout.
     */
    public static final int activity_main = R.layout.pdfstore_login;
    public static final int send_otp_dialog = R.layout.pdfstore_send_otp_dialog;
    /**
     * payment_dialog and paymentSheet are one layout, as are activity_web_details and webDetails,
     * and fragment_product_list and fragmentQuadeVik.
     */
    public static final int payment_dialog = R.layout.pdfstore_payment_dialog;
    public static final int paymentSheet = R.layout.pdfstore_payment_dialog;
    public static final int payment_webview = R.layout.pdfstore_payment_webview;
    public static final int activity_web_details = R.layout.pdfstore_web_details;
    public static final int webDetails = R.layout.pdfstore_web_details;
    public static final int fragment_product_list = R.layout.pdfstore_product_list;
    public static final int fragmentQuadeVik = R.layout.pdfstore_product_list;
    /**
     * book_item and loading_item are separate row layouts of the product list.
     */
    public static final int book_item = R.layout.pdfstore_book_item;
    public static final int loading_item = R.layout.pdfstore_loading_item;
    public static final int image_dialog = R.layout.pdfstore_image_dialog;
    public static final int spinnerItem = R.layout.pdfstore_spinner_item;
}
