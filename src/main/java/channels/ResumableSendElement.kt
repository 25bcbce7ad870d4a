package channels

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.internal.o_2
import kotlinx.coroutines.p_2
import kotlinx.coroutines.r_2
import kotlinx.coroutines.v0_2
import kotlinx.coroutines.w0_2

// Sender node that resumes its continuation once the element is taken or the channel is closed
internal open class ResumableSendElement<E>(
    override val element: E,
    @JvmField val continuation: p_2<Unit>
) : SendElement() {
    override fun resumeSend() {
        continuation.g0(r_2.a)
    }

    override fun resumeWithClosed(closed: Closed<*>) {
        // The sender fails with the channel's close cause.
        continuation.resumeWithException(closed.closeCause)
    }

    override fun tryResumeSend(otherOp: o_2.c_2?): a0_2? {
        // Without a token the continuation was not resumed, and the caller gets null.
        val token = continuation.c(Unit, otherOp?.c) ?: return null
        if (v0_2.a() && token !== r_2.a) {
            throw AssertionError()
        }
        // otherOp is completed only once a token was obtained.
        otherOp?.d()
        return r_2.a
    }

    override fun toString(): String = "${w0_2.a(this)}@${w0_2.b(this)}($element)"
}
