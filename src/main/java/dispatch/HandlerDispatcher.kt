/*
 * Sealed base for main-thread coroutine dispatchers that also implement Delay; subclasses must
 * narrow immediate to a HandlerDispatcher.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): DisposableHandle = super<Delay>.invokeOnTimeout(timeMillis, block, context)

    abstract override val immediate: HandlerDispatcher
}
