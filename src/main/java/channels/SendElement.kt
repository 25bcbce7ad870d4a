package channels

import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.internal.o_2

/**
 * Represents sender for a specific element.
 */
internal abstract class SendElement : o_2() {
    /**
     * Untyped here; subclasses narrow it, as ResumableSendElement does to E.
     */
    abstract val element: Any?
    abstract fun resumeSend()
    abstract fun resumeWithClosed(closed: Closed<*>)
    abstract fun tryResumeSend(otherOp: o_2.c_2?): a0_2?
    open fun onCancelledDelivery() {}
}
