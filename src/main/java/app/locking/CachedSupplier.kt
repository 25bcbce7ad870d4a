/*
 * A no-argument function returning T that can back a delegated property.
 */
package app.locking

interface CachedSupplier<T> : () -> T
