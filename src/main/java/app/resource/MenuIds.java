/*
 * Holds one literal int constant and one taken from the generated resource class.
 */
package app.resource;

public final class MenuIds {
    public static final int menuId = 2130969920;
    /** The cart's quantity picker. */
    public static final int quantityMenu = com.ixvemex.R.menu.bookstore_quantity;
}
