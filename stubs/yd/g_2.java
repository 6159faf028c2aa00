// Stand-in for kotlin.collections.CollectionsKt under the shrunk name the code imports (kotlin-stdlib is served, this name is not).
package yd;

import kotlin.collections.CollectionsKt;

public final class g_2 {
    private g_2() {
    }

    /** contains */
    public static <T> boolean i(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }
}
