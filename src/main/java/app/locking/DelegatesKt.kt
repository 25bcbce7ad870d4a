/*
 * Lets ValueSupplier and CachedSupplier back by-delegated properties; each read calls invoke.
 */
package app.locking

import kotlin.reflect.KProperty

operator fun <T> ValueSupplier<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

operator fun <T> CachedSupplier<out T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()
