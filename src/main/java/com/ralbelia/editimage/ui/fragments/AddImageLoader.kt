/*
 * Loads an image from a content URI, rotates it by its EXIF orientation through the fragment, then
 * hands the result to AddBitmapCoroutine on the main dispatcher.
 */
package com.ralbelia.editimage.ui.fragments

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddImageLoader(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val fragment: DrawingFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        // A null stream ends the load quietly, so no bitmap is added.
        val stream = resolver.openInputStream(uri) ?: return
        // The orientation is read from a second stream, the first one is consumed by decoding
        val orientation = resolver.openInputStream(uri)!!.use { ExifInterface(it) }
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val bitmap = stream.use { BitmapFactory.decodeStream(it) }
        val rotated = fragment.applyExifOrientation(bitmap, orientation)

        // Decoding runs in the receiving scope's context; only the view update is launched, as a
        // child of that scope, on the main thread.
        launch(Dispatchers.Main) {
            AddBitmapCoroutine(fragment, rotated).apply { invoke() }
        }
    }
}
