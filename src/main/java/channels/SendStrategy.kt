package channels

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Target that a sent element can be prepared for and then handed to.
 */
internal interface SendStrategy<E> {
    /**
     * Value that stands for the closed state; implementations choose which one.
     */
    val closedToken: Any?
    fun tryResumeSend(element: E)

    fun prepareSend(element: E, otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol?
}
