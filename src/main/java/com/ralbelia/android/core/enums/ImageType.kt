package com.ralbelia.android.core.enums

/**
 * How an image is scaled into its view.
 */
enum class ImageType {
    CENTER_CROP,
    FIT_CROP
}
