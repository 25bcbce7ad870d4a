/*
 * Declares the receive side of a channel: suspending and non-suspending reads, a select clause,
 * iteration, and cancellation with an optional cause.
 */
package channels

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.selects.SelectClause1

public interface ReceiveChannel<E> {
    public suspend fun receive(): E
    public suspend fun receiveOrNull(): ChannelResult<E>
    public val onReceive: SelectClause1<ChannelResult<E>>
    public fun poll(): Any?
    public operator fun iterator(): ChannelIterator<E>
    public fun cancel(cause: CancellationException?)
}
