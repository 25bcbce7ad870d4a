/*
 * Receives each bitmap from the collected flow and passes it to the fragment's
 * addBackgroundLayerFrom, one call per emission.
 */
package com.ralbelia.editimage.ui.fragments

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BitmapEmitter(
    private val fragment: DrawingFragment,
    private val scope: CoroutineScope
) : FlowCollector<Bitmap> {
    override suspend fun emit(value: Bitmap) {
        fragment.addBackgroundLayerFrom(value)
    }
}
