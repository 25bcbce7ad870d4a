package com.ralbelia.android.core.misc

/**
 * Width and height of an image or video, in pixels.
 */
data class Size(val width: Int, val height: Int)
