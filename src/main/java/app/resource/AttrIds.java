package app.resource;

/**
 * Not consecutive: attrFourth is three above attrThird, skipping two values.
 */
public final class AttrIds {
    public static final int attrFirst = 2130772018;
    public static final int attrSecond = 2130772019;
    public static final int attrThird = 2130772020;
    public static final int attrFourth = 2130772023;
    /** The payment screen's animations: a picked option, then its pay button. */
    public static final int optionSelectAnim = com.ixvemex.R.anim.bookstore_option_select;
    public static final int payButtonAnim = com.ixvemex.R.anim.bookstore_pay_button;
}
