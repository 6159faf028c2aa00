package app.cache;

import java.util.HashMap;
import java.util.Map;

public class  MapCache<K, V> extends BaseCache<K, V> {
   private HashMap<K, CacheNode<K, V>> map;

    public MapCache() {
        map = new HashMap<>();
    }

    @Override
    protected CacheNode<K, V> getNode(K key) {
        return map.get(key);
    }

    public boolean contains(K key) {
        return map.containsKey(key);
    }

    /**
     * A new key stores a node and returns null. An existing key's node is removed and a node with
     * the new value stored in its place, and the old value is returned.
     */
    @Override
    public V put(K key, V value) {
        V oldVal = null;
        CacheNode<K, V> existing = getNode(key);
        if (existing != null) {
            oldVal = existing.value;
            remove(key);
        }
        map.put(key, createNode(key, value));

        return oldVal;
    }

    @Override
    public V remove(K key) {
        // The base class removes its record first, then the map entry goes.
        V val = super.remove(key);
        map.remove(key);

        return val;
    }

    /**
     * Returns null when the key is absent.
     */
    public Map.Entry<K, V> getEntry(K key) {
        if (contains(key)) {
            return map.get(key).entry;
        }
        return null;
    }
}
