// Stand-in for kotlin.jvm.internal.Intrinsics under the name and shrunk members the games' entities call (kotlin-stdlib is served, this name is not): equality and parameter null checks.
package app.collections;

public final class Intrinsics {
    private Intrinsics() {
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** checkNotNullParameter */
    public static void f(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }
}
