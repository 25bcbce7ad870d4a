package channels

import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.internal.o_2

/**
 * Target that a sent element can be prepared for and then handed to.
 */
internal interface SendStrategy<E> {
    /**
     * Value that stands for the closed state; implementations choose which one.
     */
    val closedToken: Any?
    fun tryResumeSend(element: E)

    fun prepareSend(element: E, otherOp: o_2.c_2?): a0_2?
}
