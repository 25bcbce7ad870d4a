/*
 * Clears the current floating control each time the drawing flow emits. Collection is launched in
 * the view lifecycle's scope, so it is cancelled when the view is destroyed, and it restarts
 * whenever the fragment reaches CREATED again.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun DrawingFragment.launchControlCollection(drawing: Flow<Unit>) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Repeats on the fragment's own lifecycle, not the view lifecycle owner's
        this@launchControlCollection.repeatOnLifecycle(Lifecycle.State.CREATED) {
            drawing.collect {
                binding.floatingControls.clearCurrentControl()
            }
        }
    }
}
