/*
 * Loads a bitmap drawable resource as a Compose ImageBitmap; any other drawable type makes the
 * cast throw ClassCastException.
 */
@file:JvmName("ImageBitmapLoader")

package app.vector

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun ImageBitmap.Companion.loadImageBitmap(
    res: Resources,
    id: Int
): ImageBitmap {
    val drawable = res.getDrawable(id, null) as BitmapDrawable
    return drawable.bitmap.asImageBitmap()
}
