/*
 * Collects a bitmap flow in the receiving scope, routing every bitmap to a BitmapEmitter until
 * collection ends.
 */
package com.ralbelia.editimage.ui.fragments

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class BitmapCollectorCoroutine(
    private val flow: Flow<Bitmap>,
    private val fragment: DrawingFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        flow.collect(BitmapEmitter(fragment, this))
    }
}
