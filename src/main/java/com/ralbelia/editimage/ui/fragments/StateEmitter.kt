/*
 * Opens the fragment's history dialog once per Unit emission; the emitted value itself carries
 * nothing.
 */
package com.ralbelia.editimage.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class StateEmitter(
    private val fragment: DrawingFragment,
    private val scope: CoroutineScope
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.showHistoryDialog()
    }
}
