package app.flow.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Verilen bağlamı taşıyan ve sonucu asıl continuation'a ileten continuation;
 * çağıran yığın çerçevesi olarak asıl continuation'ı gösterir.
 */
private class ContextContinuation<T>(
    private val uCont: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T>, CoroutineStackFrame {

    /**
     * Results are forwarded unchanged to uCont; this wrapper only changes the context that is
     * visible to the callee.
     */
    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)

    /**
     * Stack walking skips this wrapper and goes straight to uCont. The result is null when uCont
     * is not itself a stack frame.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = uCont as? CoroutineStackFrame

    /**
     * Null, so this wrapper adds no element of its own to recovered stack traces.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
