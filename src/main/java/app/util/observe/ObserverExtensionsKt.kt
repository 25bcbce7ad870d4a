package app.util.observe

import y6.b_2
import y6.c_2

/**
 * Passes [delegate] on to this [c_2]
 *
 * @param T item type
 * @param delegate delegate to pass on
 */
fun <T> c_2<T>.removeObserver(delegate: b_2<T>) {
    // Forwards delegate unchanged to b on this receiver.
    b(delegate)
}
