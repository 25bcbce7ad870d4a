/*
 * Ties undo event collection to a fragment's lifecycle by running UndoCollectorCoroutine through
 * repeatOnLifecycle.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class UndoCollectorLauncher(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val drawingFragment: DrawingFragment
) {
    suspend operator fun invoke() {
        // Collection starts each time the lifecycle reaches the state and is cancelled below it;
        // this call suspends until destruction.
        fragment.repeatOnLifecycle(state) {
            UndoCollectorCoroutine(flow, drawingFragment).apply { invoke() }
        }
    }
}
