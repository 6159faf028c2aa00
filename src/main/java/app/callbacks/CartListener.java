package app.callbacks;

/**
 * The store's host screen redraws its cart badge from the stored global_cart_count. The fragments
 * and adapters call it by the other names.
 */
public interface CartListener {

    void updateCartBadge();

    default void onCartCountChanged() {
        updateCartBadge();
    }

    default void onCartUpdated() {
        updateCartBadge();
    }

    default void onCartChanged() {
        updateCartBadge();
    }
}
