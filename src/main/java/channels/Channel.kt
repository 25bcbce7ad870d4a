/*
 * Combines a coroutine scope with the send side of a channel.
 */
package channels

import kotlinx.coroutines.CoroutineScope

public interface Channel<E> : CoroutineScope, SendChannel<E>
