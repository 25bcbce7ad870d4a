/*
 * Collects a Unit flow in the receiving scope and hands each emission to an UndoEmitter for the
 * fragment.
 */
package com.ralbelia.editimage.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class UndoCollectorCoroutine(
    private val flow: Flow<Unit>,
    private val fragment: DrawingFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        flow.collect(UndoEmitter(fragment, this))
    }
}
