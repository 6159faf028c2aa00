/*
 * Text ids grouped by message. Every name sharing one right side holds a single int, so swapping
 * one name for another never changes the text shown.
 */
package app.quadevik;

import com.ixvemex.R;

/** Texts of the store, as aapt numbers them; the screens name the same text in their own words. */
public final class StringIds {
    /**
     * Six names of the loading text.
     */
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int loading_message = R.string.loadingMessage;
    public static final int progress_message = R.string.loadingMessage;
    public static final int progressMessage = R.string.loadingMessage;
    public static final int please_wait = R.string.loadingMessage;
    public static final int load = R.string.loadingMessage;
    /**
     * Six names of the no-connection text.
     */
    public static final int noInternet = R.string.noInternet;
    public static final int no_internet = R.string.noInternet;
    public static final int noInternetText = R.string.noInternet;
    public static final int no_internet_message = R.string.noInternet;
    public static final int checkInternet = R.string.noInternet;
    public static final int network_error = R.string.noInternet;
    /**
     * genericError and requestFailedMessage share one error text.
     */
    public static final int genericError = R.string.pdfstore_error;
    public static final int requestFailedMessage = R.string.pdfstore_error;
    /**
     * errorMessage gives the no-PDF-app text, not the generic error above.
     */
    public static final int no_pdf_viewer = R.string.pdfstore_no_pdf_app;
    public static final int no_pdf_app = R.string.pdfstore_no_pdf_app;
    public static final int errorMessage = R.string.pdfstore_no_pdf_app;
    /**
     * downloading has no alias; renaming its resource means editing only this right side.
     */
    public static final int downloading = R.string.pdfstore_downloading;
    /**
     * The prefix and suffix are two separate texts with no alias.
     */
    public static final int purchased_prefix = R.string.pdfstore_purchased_prefix;
    public static final int purchased_suffix = R.string.pdfstore_purchased_suffix;
    public static final int no_purchased_books = R.string.pdfstore_no_purchased_books;
    /**
     * These dialog labels and OTP texts each have one name; htmlIntro through htmlEnd are four
     * separate ids.
     */
    public static final int confirmLabel = R.string.pdfstore_confirm;
    public static final int cancelLabel = R.string.pdfstore_cancel;
    public static final int subtitle = R.string.pdfstore_otp_subtitle;
    public static final int htmlIntro = R.string.pdfstore_otp_intro;
    public static final int htmlPart1 = R.string.pdfstore_otp_part1;
    public static final int htmlPart2 = R.string.pdfstore_otp_part2;
    public static final int htmlEnd = R.string.pdfstore_otp_end;
}
