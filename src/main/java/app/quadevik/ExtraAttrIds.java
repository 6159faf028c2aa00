/*
 * Holds one fixed int constant and has no methods or state.
 */
package app.quadevik;

/**
 * Resource identifiers.
 */
public final class ExtraAttrIds {

    public static final int extraAttr = 0x7f0403d0;


}
