/*
 * Declares factory methods for caches, keyed loaders, lazy, synchronized and defaulted values,
 * cached suppliers, transformers, predicates, and a one-off compute call.
 */
package app.locking

interface CacheFactory {
    fun <K, V> newCache(): Cache<K, V>

    fun <T> newSynchronizedValue(
        initialValue: () -> T,
        onException: (Boolean) -> T,
        onChanged: (T) -> Unit
    ): ValueSupplier<T>

    fun <T> newLazyValue(initialValue: () -> T): ValueSupplier<T>

    fun <K, V> newLinkedCache(): KeyedLoader<K, V>

    fun <T> newValue(value: () -> T, defaultValue: T): ValueSupplier<T>

    fun <T> newCachedSupplier(construct: () -> T): CachedSupplier<T>

    fun <K, V> newTransformer(transformer: (K) -> V): ValueTransformer<K, V>

    fun <K, V> newPredicate(predicate: (K) -> V): ValuePredicate<K, V>

    fun <T> compute(value: () -> T): T
}
