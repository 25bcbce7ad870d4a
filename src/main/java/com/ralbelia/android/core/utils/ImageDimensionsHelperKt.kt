/*
 * Declares an empty internal class that has no members at all.
 */
package com.ralbelia.android.core.utils

internal class ImageDimensionsHelperKt
