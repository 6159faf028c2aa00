/*
 * Holds one integer resource identifier, set once in a static initializer.
 */
package app.quadevik;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131623941;
    }
}
