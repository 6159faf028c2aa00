// Stand-in for androidx.collection (not served here): a size-bounded cache that drops the least recently used entries (the platform LruCache).
package androidx.collection;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
