/*
 * A no-argument function that can also report whether it is initialized.
 */
package app.locking

interface ValueSupplier<T> : () -> T {
    fun isInitialized(): Boolean
}
