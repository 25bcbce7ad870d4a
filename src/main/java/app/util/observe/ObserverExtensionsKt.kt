package app.util.observe

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Passes [delegate] on to this [AdapterDelegatesManager]
 *
 * @param T item type
 * @param delegate delegate to pass on
 */
fun <T> AdapterDelegatesManager<T>.removeObserver(delegate: AdapterDelegate<T>) {
    // Forwards delegate unchanged to removeDelegate on this receiver.
    removeDelegate(delegate)
}
