/*
 * Holds four int coordinates as a data class, so equality compares values.
 */
package com.ralbelia.android.core.models

import io.realm.internal.Keep

@Keep
data class CropRect (val x1: Int, val y1: Int, val x2: Int, val y2: Int)
{
}
