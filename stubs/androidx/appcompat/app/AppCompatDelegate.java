// Stand-in for androidx.appcompat (not served here): the static setting the code makes, kept as a plain value (vector drawables load natively here).
package androidx.appcompat.app;

public class AppCompatDelegate {
    private static boolean compatVectorFromResources;

    private AppCompatDelegate() {
    }

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
        compatVectorFromResources = enabled;
    }

    public static boolean isCompatVectorFromResourcesEnabled() {
        return compatVectorFromResources;
    }
}
