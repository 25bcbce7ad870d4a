/*
 * Exposes the Long value zero as a top-level constant.
 */
package com.ralbelia.android.core.utils

const val NewObjectId: Long = 0
