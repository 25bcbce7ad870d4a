/*
 * Adds an already decoded bitmap to the fragment's drawing view; AddImageLoader runs it on the
 * main dispatcher.
 */
package com.ralbelia.editimage.ui.fragments

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

internal class AddBitmapCoroutine(
    private val fragment: DrawingFragment,
    private val bitmap: Bitmap
) {
    suspend operator fun CoroutineScope.invoke() {
        fragment.binding.drawingView.addImage(bitmap)
    }
}
