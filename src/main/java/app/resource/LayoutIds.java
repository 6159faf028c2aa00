/*
 * Gives each layout name used by the book store screens the R.layout id to inflate. Most names map
 * to their own resource, while a few pairs or triples are aliases of one layout. Inflating any
 * alias builds the same view tree, so code that looks up child views by id finds the same ids
 * whichever name it used.
 */
package app.resource;

import com.ixvemex.R;

/**
 * The book store's layouts. Some screens name one layout differently (a confirm dialog, a section row, a
 * book card): those names give the same layout.
 */
public final class LayoutIds {
    public static final int activityMainNumReg = R.layout.bookstore_activity_main_num_reg;
    public static final int activityMyOrdersList = R.layout.bookstore_activity_my_orders_list;
    public static final int activityOnlinePayment = R.layout.bookstore_activity_online_payment;
    public static final int activityOrderView = R.layout.bookstore_activity_order_view;
    public static final int activityPaymentWebview = R.layout.bookstore_activity_payment_webview;
    public static final int activityProfileBooks = R.layout.bookstore_activity_profile_books;
    public static final int activityWishList = R.layout.bookstore_activity_wish_list;
    public static final int activity_books__view = R.layout.bookstore_activity_books_view;
    public static final int addressView = R.layout.bookstore_address_view;
    /**
     * alertPopup, confirmDialog and confirmDialogLayout all inflate bookstore_confirm_dialog, so a
     * change to that file changes all three dialogs.
     */
    public static final int alertPopup = R.layout.bookstore_confirm_dialog;
    public static final int appLinkItem = R.layout.bookstore_app_link_item;
    public static final int bannerItem = R.layout.bookstore_banner_item;
    /**
     * bookItemLayout and bookListItem are the same card layout; editing one edits both lists.
     */
    public static final int bookItemLayout = R.layout.bookstore_book_item_layout;
    public static final int bookListItem = R.layout.bookstore_book_item_layout;
    public static final int bookSearchActivity = R.layout.bookstore_book_search_activity;
    public static final int bookSearchItem = R.layout.bookstore_book_search_item;
    public static final int booksListLayout = R.layout.bookstore_books_list_layout;
    public static final int cartItem = R.layout.bookstore_cart_item;
    public static final int cartListActivity = R.layout.bookstore_cart_list_activity;
    public static final int cartSummary = R.layout.bookstore_cart_summary;
    /**
     * categoryItem and titleItem share bookstore_category_item, and categoryRow and
     * titledListLayout share bookstore_category_row.
     */
    public static final int categoryItem = R.layout.bookstore_category_item;
    public static final int categoryRow = R.layout.bookstore_category_row;
    public static final int checkoutLayout = R.layout.bookstore_checkout_layout;
    public static final int confirmDialog = R.layout.bookstore_confirm_dialog;
    public static final int confirmDialogLayout = R.layout.bookstore_confirm_dialog;
    public static final int contactDialogLayout = R.layout.bookstore_contact_dialog_layout;
    public static final int fragmentCategory = R.layout.bookstore_fragment_category;
    public static final int homeLayout = R.layout.bookstore_home_layout;
    public static final int imagePagerItem = R.layout.bookstore_image_pager_item;
    public static final int itemMyOrder = R.layout.bookstore_item_my_order;
    public static final int itemOrderProduct = R.layout.bookstore_item_order_product;
    public static final int mainBookActivity = R.layout.bookstore_main_book_activity;
    public static final int mainHomeLayout = R.layout.bookstore_main_home_layout;
    public static final int mainOtp = R.layout.bookstore_main_otp;
    /**
     * offerZoneLayout and offerZoneRow are one row layout. The same holds for publisherRow with
     * publisherSliderLayout, and for singleAdRow with singleProductAdLayout.
     */
    public static final int offerZoneLayout = R.layout.bookstore_offer_zone_row;
    public static final int offerZoneRow = R.layout.bookstore_offer_zone_row;
    public static final int publisherRow = R.layout.bookstore_publisher_row;
    public static final int publisherSliderLayout = R.layout.bookstore_publisher_row;
    public static final int show_images_layout = R.layout.bookstore_show_images_layout;
    public static final int show_images_layout_item = R.layout.bookstore_show_images_layout_item;
    public static final int sideMenuItemLayout = R.layout.bookstore_side_menu_item_layout;
    public static final int singleAdRow = R.layout.bookstore_single_ad_row;
    public static final int singleProductAdLayout = R.layout.bookstore_single_ad_row;
    public static final int sliderItem = R.layout.bookstore_slider_item;
    public static final int sliderLayout = R.layout.bookstore_slider_layout;
    public static final int sliderRow = R.layout.bookstore_slider_row;
    public static final int thumbnailItem = R.layout.bookstore_thumbnail_item;
    public static final int timelineItem = R.layout.bookstore_timeline_item;
    public static final int titleItem = R.layout.bookstore_category_item;
    public static final int titledListLayout = R.layout.bookstore_category_row;
    /**
     * webDialogLayout and webViewDialog both inflate bookstore_web_view_dialog.
     */
    public static final int webDialogLayout = R.layout.bookstore_web_view_dialog;
    public static final int webViewDialog = R.layout.bookstore_web_view_dialog;
    public static final int wishListItem = R.layout.bookstore_wish_list_item;
    public static final int subcatList = R.layout.bookstore_subcat_list;
    public static final int mainProfile = R.layout.bookstore_main_profile;
}
