/*
 * Holds view ids as int constants grouped by screen. Some groups give one id many names, so a
 * screen finds its view with the name it already uses; others keep separate ids whose names look
 * alike. A name resolves only by its right side, and editing that side moves that name alone,
 * leaving its aliases on the old view.
 */
package app.quadevik;

import com.ixvemex.R;

/**
 * View ids of the store's layouts, as aapt numbers them. The payment dialog, the details screen and
 * the product list are each one layout that the screens name in their own words, so several names
 * below stand for one view.
 */
public final class IdRes {
    // group (purchased books)
    public static final int mobile_no_text = R.id.mobile_no_text;
    /**
     * These three are separate ids with no aliases; a lookup returns null when the searched layout
     * lacks the id.
     */
    public static final int purchased_text = R.id.purchased_text;
    public static final int my_book_txt = R.id.my_book_txt;
    public static final int purchase_book_txt = R.id.purchase_book_txt;

    // language choice
    public static final int language_list = R.id.language_list;
    public static final int retry_text = R.id.retry_text;
    public static final int continue_button = R.id.continue_button;
    /**
     * loading_layout and error_layout differ from the product details' loadingLayout further down;
     * the underscore form is a separate id.
     */
    public static final int loading_layout = R.id.loading_layout;
    public static final int error_layout = R.id.error_layout;
    public static final int message_text = R.id.message_text;

    // sign-in by OTP and its confirmation dialog
    public static final int mobileInput = R.id.mobileInput;
    /**
     * confirmButton and cancelButton are separate from cancel_button below, which is the payment
     * dialog's close view.
     */
    public static final int sendOtpCard = R.id.sendOtpCard;
    public static final int errorText = R.id.errorText;
    public static final int phoneLayout = R.id.phoneLayout;
    public static final int otpLayout = R.id.otpLayout;
    public static final int verifyCard = R.id.verifyCard;
    public static final int otpInput = R.id.otpInput;
    public static final int resendText = R.id.resendText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int cancelButton = R.id.cancelButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int messageText = R.id.messageText;

    // payment dialog: close, five options (Google Pay, PhonePe, Paytm, other UPI app, other payment) with their marks, amount, pay
    public static final int closeButton = R.id.closeButton;
    /**
     * close and cancel_button give the same int as closeButton, so a click handler set through one
     * replaces a handler set through another.
     */
    public static final int close = R.id.closeButton;
    public static final int cancel_button = R.id.closeButton;
    /**
     * Options map by right side only: linear_gpay and paytm_layout both give gpayOption, while
     * paytmOption is reached by linear_paytm, other_layout or option3.
     */
    public static final int gpayOption = R.id.gpayOption;
    public static final int linear_gpay = R.id.gpayOption;
    public static final int paytm_layout = R.id.gpayOption;
    public static final int phonePeOption = R.id.phonePeOption;
    public static final int linear_phonepe = R.id.phonePeOption;
    public static final int phonepay_layout = R.id.phonePeOption;
    public static final int paytmOption = R.id.paytmOption;
    public static final int linear_paytm = R.id.paytmOption;
    public static final int other_layout = R.id.paytmOption;
    public static final int option3 = R.id.paytmOption;
    public static final int otherUpiOption = R.id.otherUpiOption;
    public static final int linear_bhim = R.id.otherUpiOption;
    public static final int netbanking_layout = R.id.otherUpiOption;
    public static final int option4 = R.id.otherUpiOption;
    public static final int otherOption = R.id.otherOption;
    public static final int linear_credit_debit = R.id.otherOption;
    public static final int cards_layout = R.id.otherOption;
    /**
     * Each option's mark and picture names share its icon id, so gpay_tick and paytm_img both find
     * gpayIcon.
     */
    public static final int gpayIcon = R.id.gpayIcon;
    public static final int gpay_tick = R.id.gpayIcon;
    public static final int paytm_img = R.id.gpayIcon;
    public static final int phonePeIcon = R.id.phonePeIcon;
    public static final int phonepe_tick = R.id.phonePeIcon;
    public static final int phonepay_img = R.id.phonePeIcon;
    public static final int paytmIcon = R.id.paytmIcon;
    public static final int paytm_tick = R.id.paytmIcon;
    public static final int other_img = R.id.paytmIcon;
    public static final int icon3 = R.id.paytmIcon;
    public static final int otherUpiIcon = R.id.otherUpiIcon;
    public static final int bhim_tick = R.id.otherUpiIcon;
    public static final int netbanking_img = R.id.otherUpiIcon;
    public static final int icon4 = R.id.otherUpiIcon;
    public static final int otherIcon = R.id.otherIcon;
    public static final int credit_debit_tick = R.id.otherIcon;
    public static final int card_img = R.id.otherIcon;
    /**
     * Three names, one amount view; payButton below works the same way.
     */
    public static final int amountText = R.id.amountText;
    public static final int amount_text = R.id.amountText;
    public static final int amount_tv = R.id.amountText;
    public static final int payButton = R.id.payButton;
    public static final int pay_btn = R.id.payButton;
    public static final int btn_pay = R.id.payButton;

    // product details (and the payment page's web view)
    public static final int webView = R.id.webView;
    public static final int web_view = R.id.webView;
    /**
     * book_sample_1, book_sample_2, book_view and book_view_2 copy sample1Button, sample2Button,
     * actionButton and pdf2Button, in that order.
     */
    public static final int sample1Button = R.id.sample1Button;
    public static final int book_sample_1 = R.id.sample1Button;
    public static final int sample2Button = R.id.sample2Button;
    public static final int book_sample_2 = R.id.sample2Button;
    public static final int actionButton = R.id.actionButton;
    public static final int book_view = R.id.actionButton;
    public static final int pdf2Button = R.id.pdf2Button;
    public static final int book_view_2 = R.id.pdf2Button;
    public static final int titleView = R.id.titleView;
    public static final int book_title = R.id.titleView;
    /**
     * These three have no alias.
     */
    public static final int loadingLayout = R.id.loadingLayout;
    public static final int contentLayout = R.id.contentLayout;
    public static final int bottomLayout = R.id.bottomLayout;

    // product list (all PDFs and my PDFs)
    public static final int recycler_view = R.id.recycler_view;
    /**
     * spinner and the other list ids have one name each.
     */
    public static final int spinner = R.id.spinner;
    public static final int title_text = R.id.title_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int count_text = R.id.count_text;
    public static final int empty_layout = R.id.empty_layout;
    public static final int empty_image = R.id.empty_image;
    public static final int empty_text = R.id.empty_text;
    /**
     * retry_button is a separate id from retry_text in the language group.
     */
    public static final int retry_button = R.id.retry_button;
    public static final int swipe_refresh = R.id.swipe_refresh;

    // a product row, the loading row and the cover picture
    public static final int cover_image = R.id.cover_image;
    public static final int price_text = R.id.price_text;
    public static final int pages_text = R.id.pages_text;
    public static final int sample_button = R.id.sample_button;
    public static final int sample2_button = R.id.sample2_button;
    /**
     * pdf_button and pdf2_button are distinct from the details screen's actionButton and
     * pdf2Button.
     */
    public static final int pdf_button = R.id.pdf_button;
    public static final int pdf2_button = R.id.pdf2_button;
    public static final int details_button = R.id.details_button;
    public static final int share_button = R.id.share_button;
    public static final int loading_progress = R.id.loading_progress;
    /**
     * loading_message names a view here. StringIds also has a loading_message, which names a text,
     * so the class prefix decides which is meant.
     */
    public static final int loading_message = R.id.loading_message;
    public static final int zoom_image = R.id.zoom_image;
}
