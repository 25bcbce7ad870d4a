/*
 * Adds each emitted Layer to the drawing view while the fragment's lifecycle is at least
 * minActiveState.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import app.editor.layers.Layer

suspend inline fun DrawingFragment.collectLayers(flow: Flow<Layer>, minActiveState: Lifecycle.State) {
    // Suspends the caller until the lifecycle is destroyed.
    repeatOnLifecycle(minActiveState) {
        flow.collect {
            binding.drawingView.addLayer(it)
            // Called once per layer, after it is added to the view.
            backPressCallback.refresh()
        }
    }
}
