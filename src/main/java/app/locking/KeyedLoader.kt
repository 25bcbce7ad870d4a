/*
 * Declares one lookup taking a key plus a loader function producing V.
 */
package app.locking

interface KeyedLoader<K, V> {
    fun getOrLoad(key: K, loader: () -> V): V
}
