/*
 * Holds one fixed int constant as a public static final field.
 */
package app.resource;

public final class DrawableIds {
    public static final int drawableId = 2131427335;
}
