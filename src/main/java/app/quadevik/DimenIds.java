/*
 * Four public int constants named by spacing size; the class holds no state or methods.
 */
package app.quadevik;

/**
 * Resource identifiers.
 */
public final class DimenIds {


    public static final int spacingSmall = 0x7f070257;
    public static final int spacingMedium = 0x7f070258;
    public static final int spacingLarge = 0x7f07025a;
    public static final int spacingXLarge = 0x7f07025b;


}
