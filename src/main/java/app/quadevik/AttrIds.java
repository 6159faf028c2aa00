package app.quadevik;

/**
 * Resource identifiers.
 */
public final class AttrIds {


    /**
     * Raw resource IDs; they must match the resources packaged with the app.
     */
    public static final int primaryAttr = 0x7f010041;
    public static final int secondaryAttr = 0x7f010042;

    /** The payment dialog's animations, by the names the product list reads (a chosen option zooms, the pay button pulses). */
    public static final int select_anim = com.ixvemex.R.anim.pdfstore_select;
    public static final int pay_anim = com.ixvemex.R.anim.pdfstore_pulse;


}
