/*
 * Keeps user-facing message texts and JSON status fragments as public static fields; none is
 * final, so any code may reassign them.
 */
package app.util;

public class Messages {
    public static String noInternetMsg = "Please check your internet connection";
    public static String cartEmptyMsg = "Your cart is empty";
    public static String wishlistEmptyMsg = "Your wishlist is empty";
    public static String genericErrorMsg = "Something went wrong!, Please try again...";
    public static String noBooksFoundMsg = "Sorry no books found!";
    public static String noBooksMsg = "No books";
    public static String noOrdersFoundMsg = "Sorry no orders found!";
    /**
     * Same text as noInternetMsg but a separate field, so reassigning one leaves the other
     * unchanged; invalidOtpMsg and invalidOtpRetryMsg match in the same way.
     */
    public static String noConnectionMsg = "Please check your internet connection";
    public static String wishlistAddedMsg = "Book added to wishlist";
    public static String wishlistRemovedMsg = "Book removed from wishlist";
    public static String cartAddedMsg = "Book added to cart";
    public static String cartRemovedMsg = "Book removed from cart";
    public static String loadingMsg = "Loading please wait...";
    public static String verifyingMsg = "Verifying...";
    public static String otpSentMsg = "Your OTP has sent to your Mobile no";
    public static String invalidOtpMsg = "Enter the correct OTP";
    public static String invalidOtpRetryMsg = "Enter the correct OTP";
    /**
     * Each fragment includes the quotes and has no spaces, so it matches only JSON with no
     * whitespace around the colon; the leading quote also keeps statusFailedJson from matching
     * inside the substatus fragment.
     */
    public static String substatusFailedJson = "\"substatus\":\"failed\"";
    public static String statusFailedJson = "\"status\":\"failed\"";
    public static String statusSuccessJson = "\"status\":\"success\"";
}
