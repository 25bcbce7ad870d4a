/*
 * Turns each Unit emission into one undo call on the fragment's drawing view; the value carries no
 * data.
 */
package com.ralbelia.editimage.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class UndoEmitter(
    private val fragment: DrawingFragment,
    private val scope: CoroutineScope
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.binding.drawingView.undo()
    }
}
