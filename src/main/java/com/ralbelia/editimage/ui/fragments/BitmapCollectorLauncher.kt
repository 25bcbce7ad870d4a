/*
 * Ties bitmap collection to a fragment's lifecycle by running BitmapCollectorCoroutine through
 * repeatOnLifecycle.
 */
package com.ralbelia.editimage.ui.fragments

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class BitmapCollectorLauncher(
    private val fragment: Fragment,
    private val state: Lifecycle.State,
    private val flow: Flow<Bitmap>,
    private val drawingFragment: DrawingFragment
) {
    suspend operator fun invoke() {
        // Collection starts each time the lifecycle reaches the state and is cancelled below it;
        // this call suspends until destruction.
        fragment.repeatOnLifecycle(state) {
            BitmapCollectorCoroutine(flow, drawingFragment).apply { invoke() }
        }
    }
}
