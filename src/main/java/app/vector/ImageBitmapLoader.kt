@file:JvmName("ImageBitmapLoader")

package app.vector

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import w0.f_2
import w0.h0_2

fun h0_2.a_2.loadImageBitmap(
    res: Resources,
    id: Int
): h0_2 {
    // The cast throws ClassCastException when the resource is not a bitmap drawable.
    val drawable = res.getDrawable(id, null) as BitmapDrawable
    return f_2.c(drawable.bitmap)
}
