/*
 * Gives each drawable name used by the book store screens the R.drawable id it shows. Many names
 * are aliases, so there are far fewer distinct images than fields. Because aliases share one int,
 * a check such as id == errorIcon is also true for serverError, and changing a drawable resource
 * changes every name that points at it.
 */
package app.resource;

import com.ixvemex.R;

/**
 * The book store's drawables. The screens name one image in several ways (the loading animation, the
 * back arrow, the error images): those names give the same drawable.
 */
public final class Drawables {
    /**
     * actionBarIcon, backArrow, backIcon, homeIndicator, navIcon and white_back all resolve to
     * bookstore_back.
     */
    public static final int actionBarIcon = R.drawable.bookstore_back;
    /**
     * addToCartIcon and cartAddIcon share bookstore_cart_add. cartAddedIcon and inCartIcon share
     * bookstore_cart_added, so each pair stands for one of the two cart images.
     */
    public static final int addToCartIcon = R.drawable.bookstore_cart_add;
    /**
     * avatarFemale and defaultAvatar are the same image; avatarMale and maleAvatar are the other.
     */
    public static final int avatarFemale = R.drawable.bookstore_avatar;
    public static final int avatarMale = R.drawable.bookstore_avatar_male;
    public static final int backArrow = R.drawable.bookstore_back;
    public static final int backIcon = R.drawable.bookstore_back;
    public static final int cartAddIcon = R.drawable.bookstore_cart_add;
    public static final int cartAddedIcon = R.drawable.bookstore_cart_added;
    public static final int checkedIcon = R.drawable.bookstore_checked;
    public static final int defaultAvatar = R.drawable.bookstore_avatar;
    public static final int defaultIcon = R.drawable.bookstore_book_icon;
    /**
     * emptyCartImage, emptyIcon, emptyWishlistIcon, noData, noOrders and noResultImage all show
     * bookstore_empty, so every empty state looks alike.
     */
    public static final int emptyCartImage = R.drawable.bookstore_empty;
    public static final int emptyIcon = R.drawable.bookstore_empty;
    public static final int emptyWishlistIcon = R.drawable.bookstore_empty;
    /**
     * errorIcon, errorImage, genericErrorIcon, genericErrorImage, loadError, serverError and
     * serverErrorImage are one image, so a server failure and a generic one show the same icon.
     */
    public static final int errorIcon = R.drawable.bookstore_error;
    public static final int errorImage = R.drawable.bookstore_error;
    public static final int folder = R.drawable.bookstore_folder;
    public static final int genericErrorIcon = R.drawable.bookstore_error;
    public static final int genericErrorImage = R.drawable.bookstore_error;
    public static final int homeIndicator = R.drawable.bookstore_back;
    public static final int inCartIcon = R.drawable.bookstore_cart_added;
    public static final int loadError = R.drawable.bookstore_error;
    /**
     * loader, the seven loading names and the two placeholder names all point at
     * bookstore_loading, so placeholders show the loading drawable.
     */
    public static final int loader = R.drawable.bookstore_loading;
    public static final int loadingAnim = R.drawable.bookstore_loading;
    public static final int loadingAnimation = R.drawable.bookstore_loading;
    public static final int loadingBook = R.drawable.bookstore_loading;
    public static final int loadingFrames = R.drawable.bookstore_loading;
    public static final int loadingIcon = R.drawable.bookstore_loading;
    public static final int loadingPlaceholder = R.drawable.bookstore_loading;
    public static final int maleAvatar = R.drawable.bookstore_avatar_male;
    public static final int navIcon = R.drawable.bookstore_back;
    /**
     * The seven no-connection names and statusIcon resolve to bookstore_no_internet.
     */
    public static final int noConnectionIcon = R.drawable.bookstore_no_internet;
    public static final int noConnectionImage = R.drawable.bookstore_no_internet;
    public static final int noData = R.drawable.bookstore_empty;
    public static final int noInternet = R.drawable.bookstore_no_internet;
    public static final int noInternetIcon = R.drawable.bookstore_no_internet;
    public static final int noInternetImage = R.drawable.bookstore_no_internet;
    public static final int noNetwork = R.drawable.bookstore_no_internet;
    public static final int noOrders = R.drawable.bookstore_empty;
    public static final int noResultImage = R.drawable.bookstore_empty;
    public static final int placeholder = R.drawable.bookstore_loading;
    public static final int placeholderImage = R.drawable.bookstore_loading;
    /**
     * selectedBg and unselectedBg are two separate resources, so a selected option can be told
     * apart by its id.
     */
    public static final int selectedBg = R.drawable.bookstore_option_selected;
    public static final int serverError = R.drawable.bookstore_error;
    public static final int serverErrorImage = R.drawable.bookstore_error;
    public static final int statusIcon = R.drawable.bookstore_no_internet;
    public static final int timelineMarker = R.drawable.bookstore_timeline_marker;
    public static final int uncheckedIcon = R.drawable.bookstore_unchecked;
    public static final int unselectedBg = R.drawable.bookstore_option_unselected;
    public static final int white_back = R.drawable.bookstore_back;
    /**
     * wishOnIcon, wishlistFilledIcon and wishlistOnIcon share bookstore_wish_on; wishOffIcon,
     * wishlistIcon and wishlistOffIcon share bookstore_wish_off.
     */
    public static final int wishOffIcon = R.drawable.bookstore_wish_off;
    public static final int wishOnIcon = R.drawable.bookstore_wish_on;
    public static final int wishlistFilledIcon = R.drawable.bookstore_wish_on;
    public static final int wishlistIcon = R.drawable.bookstore_wish_off;
    public static final int wishlistOffIcon = R.drawable.bookstore_wish_off;
    public static final int wishlistOnIcon = R.drawable.bookstore_wish_on;
}
