/*
 * Collects key-value pairs into an insertion-ordered map and returns it read-only, and a repeated
 * key keeps the last value put.
 */
package app.inject;

import java.util.Collections;
import java.util.Map;

import dagger.internal.DaggerCollections;

public final class MapBuilder<K, V> {
  private final Map<K, V> map;

  private MapBuilder(int size) {
    map = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
  }

  public static <K, V> MapBuilder<K, V> newBuilder(int size) {
    return new MapBuilder<>(size);
  }

  /**
   * With no entries, the shared empty map is returned instead of a wrapper.
   */
  public Map<K, V> build() {
    return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
  }

  public MapBuilder<K, V> put(K key, V value) {
    this.map.put(key, value);
    return this;
  }
}
