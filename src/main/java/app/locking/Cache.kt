package app.locking

/**
 * A store of values by key, made by CacheFactory.newCache; implementations decide how entries are kept.
 */
interface Cache<K, V>
