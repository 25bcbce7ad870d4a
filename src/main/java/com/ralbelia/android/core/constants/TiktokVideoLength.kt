/*
 * Defines 3 as the minimum video length, as a plain Int.
 */
package com.ralbelia.android.core.constants

const val MIN_VIDEO_LENGTH = 3
