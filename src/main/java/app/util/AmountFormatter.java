package app.util;

/**
 * Money as the cashbook shows it, and the flag that tells the transaction list that the table
 * changed while it was away (set by the add/edit screen, cleared by the list once it reloads).
 */
public final class AmountFormatter {
    public static boolean dataChanged;

    private AmountFormatter() {
    }

    /** Two decimals, e.g. 250 becomes "250.00". */
    public static String format(float amount) {
        return String.format("%.2f", amount);
    }
}
