// Stand-in for androidx.collection (not served here): a size-bounded cache that drops the least recently used entries (the platform LruCache).
package androidx.collection;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(K key, V value) {
        return i(key, value);
    }

    /** sizeOf, by the shrunk name the code overrides. */
    protected int i(K key, V value) {
        return 1;
    }
}
