package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import app.editor.layers.Layer

context(DrawingFragment)
suspend inline fun Flow<Layer>.collectLayers(minActiveState: Lifecycle.State) {
    repeatOnLifecycle(minActiveState) {
        collect {
            binding.editor.addLayer(it)
            // Runs after addLayer, so the refresh happens once the new layer is in the editor.
            backPressCallback.refresh()
        }
    }
}
