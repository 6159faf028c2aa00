package app.resource;

/**
 * Adjacent values: boolSecond is boolFirst plus one.
 */
public final class BoolIds {
    public static final int boolFirst = 2131886187;
    public static final int boolSecond = 2131886188;
    /** The drawer toggle's open and close descriptions: the two values above. */
    public static final int drawerOpen = boolFirst;
    public static final int drawerClose = boolSecond;
}
