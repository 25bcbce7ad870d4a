/*
 * Declares the send side: suspending and non-blocking send, close, and close handlers.
 */
package channels

public interface SendChannel<E> {
    public suspend fun sendSuspend(element: E): Unit
    public fun invokeOnClose(handler: (Throwable?) -> Unit)
    public fun close(cause: Throwable? = null): Boolean
    public fun offer(element: E): Any?
}
