/*
 * Holds two fixed int constants as public static final fields.
 */
package app.resource;

public final class DimenIds {
    public static final int dimenFirst = 2131165307;
    public static final int dimenSecond = 2131165308;
}
