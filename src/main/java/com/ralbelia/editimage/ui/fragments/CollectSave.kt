package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

context(DrawingFragment)
suspend inline fun Flow<Unit>.collectSave(minActiveState: Lifecycle.State) {
    repeatOnLifecycle(minActiveState) {
        collect {
            // Emissions are handled one at a time, each inside this collector.
            saveImage()
        }
    }
}
