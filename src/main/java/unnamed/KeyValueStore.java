/*
 * Generic store that maps keys of type K to values of type V.
 */
package unnamed;

public interface KeyValueStore<K, V> {
    V get(K key);
    void put(K key, V value);
}
