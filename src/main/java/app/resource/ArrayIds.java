/*
 * Holds two fixed int constants, each a public static final field.
 */
package app.resource;

public final class ArrayIds {
    public static final int arrayFirst = 2131034114;
    public static final int arraySecond = 2131034115;
}
