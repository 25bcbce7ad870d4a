/*
 * Forwards every value to withContextUndispatched together with emitContext, a state value
 * computed once at construction, and a lambda that calls downstream.emit.
 */
package app.flow.bridge

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.e0_2

/**
 * Her değeri, dispatch etmeden emit bağlamına geçerek downstream'e ileten collector.
 */
internal class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    private val emitContext: CoroutineContext,
) : FlowCollector<T> {

    /**
     * Computed once from emitContext, so each emit reuses the same value instead of recomputing it
     * per value.
     */
    private val threadContextState: Any? = e0_2.b(emitContext)
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(emitContext, value, threadContextState, emitRef)
    }
}
