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


}
