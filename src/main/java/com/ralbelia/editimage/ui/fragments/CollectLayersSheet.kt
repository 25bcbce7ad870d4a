/*
 * Opens a layers bottom sheet for every Unit emitted, but only while the fragment's lifecycle is
 * at least minActiveState.
 */
package com.ralbelia.editimage.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralbelia.editimage.ui.dialogs.layers.LayersBottomSheetFragment
import kotlinx.coroutines.flow.Flow

suspend inline fun DrawingFragment.collectLayersSheet(flow: Flow<Unit>, minActiveState: Lifecycle.State) {
    repeatOnLifecycle(minActiveState) {
        flow.collect {
            // Each emission shows a new sheet instance under the same tag.
            LayersBottomSheetFragment().show(hostActivity.supportFragmentManager, "LayersBottomSheet")
        }
    }
}
