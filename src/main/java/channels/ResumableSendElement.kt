/*
 * Provides a waiting sender node backed by a cancellable continuation. The continuation resumes
 * normally when its element is taken, or with the close cause when the channel closes.
 */
package channels

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.RESUME_TOKEN
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

// Sender node that resumes its continuation once the element is taken or the channel is closed
internal open class ResumableSendElement<E>(
    override val element: E,
    @JvmField val continuation: CancellableContinuation<Unit>
) : SendElement() {
    override fun resumeSend() {
        continuation.completeResume(RESUME_TOKEN)
    }

    override fun resumeWithClosed(closed: Closed<*>) {
        continuation.resumeWithException(closed.closeCause)
    }

    override fun tryResumeSend(otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol? {
        // A null token means the continuation was cancelled or already resumed, so returning null
        // tells the caller to skip this sender.
        val token = continuation.tryResume(Unit, otherOp?.desc) ?: return null
        if (ASSERTIONS_ENABLED && token !== RESUME_TOKEN) {
            throw AssertionError()
        }
        // The other side's prepare step is completed only after this continuation has been
        // claimed.
        otherOp?.finishPrepare()
        return RESUME_TOKEN
    }

    override fun toString(): String = "${classSimpleName}@${hexAddress}($element)"
}
