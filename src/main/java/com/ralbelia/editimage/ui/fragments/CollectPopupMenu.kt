/*
 * Shows the popup menu once per Unit emitted, while the fragment's lifecycle stays at least
 * minActiveState.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun DrawingFragment.collectPopupMenu(flow: Flow<Unit>, minActiveState: Lifecycle.State) {
    repeatOnLifecycle(minActiveState) {
        flow.collect {
            showPopupMenu()
        }
    }
}
