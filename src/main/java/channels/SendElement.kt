/*
 * Defines the sender node contract: an element plus callbacks to resume on delivery or on closing,
 * with an optional cancelled-delivery hook.
 */
package channels

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Represents sender for a specific element.
 */
internal abstract class SendElement : LockFreeLinkedListNode() {
    abstract val element: Any?
    abstract fun resumeSend()
    abstract fun resumeWithClosed(closed: Closed<*>)
    abstract fun tryResumeSend(otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol?
    open fun onCancelledDelivery() {}
}
