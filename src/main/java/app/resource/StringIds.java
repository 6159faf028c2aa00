/*
 * Holds one fixed int constant as a public static final field.
 */
package app.resource;

public final class StringIds {
    public static final int stringId = 2131623946;
}
