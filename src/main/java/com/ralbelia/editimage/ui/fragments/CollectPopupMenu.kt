package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

context(DrawingFragment)
suspend inline fun Flow<Unit>.collectPopupMenu(minActiveState: Lifecycle.State) {
    // A menu is shown only while the lifecycle is at least minActiveState.
    repeatOnLifecycle(minActiveState) {
        collect {
            showPopupMenu()
        }
    }
}
