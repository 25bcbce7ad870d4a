/*
 * Base list node that acts as a send target; its closed token is the shared CLOSED symbol, and it
 * has no undelivered handler by default.
 */
package channels

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class AbstractSendChannel<E> : LockFreeLinkedListNode(), SendStrategy<E> {
    open fun onUndeliveredElement(value: E): ((Throwable) -> Unit)? = null
    abstract fun resumeOnClosed(closed: Closed<*>)

    override val closedToken: Symbol
        get() = ChannelSymbols.CLOSED
}
