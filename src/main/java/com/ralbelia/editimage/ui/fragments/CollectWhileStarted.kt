/*
 * Passes every flow value to the collector, restarting collection each time the lifecycle
 * re-enters minActiveState.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun DrawingFragment.collectWhileStarted(flow: Flow<Any>, minActiveState: Lifecycle.State, crossinline collector: suspend (Any) -> Unit) {
    repeatOnLifecycle(minActiveState) {
        // crossinline lets the collector be called inside the lambda given to repeatOnLifecycle.
        flow.collect {
            collector(it)
        }
    }
}
