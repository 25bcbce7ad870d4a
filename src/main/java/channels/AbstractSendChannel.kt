package channels

import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.internal.o_2

internal abstract class AbstractSendChannel<E> : o_2(), SendStrategy<E> {
    /**
     * Returns null by default, so no handler runs for undelivered elements unless overridden.
     */
    open fun onUndeliveredElement(value: E): ((Throwable) -> Unit)? = null
    abstract fun resumeOnClosed(closed: Closed<*>)

    override val closedToken: a0_2
        get() = ChannelSymbols.CLOSED
}
