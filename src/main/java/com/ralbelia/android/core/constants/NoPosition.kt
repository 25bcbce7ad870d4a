/*
 * Defines -1 as the position value meaning no position.
 */
package com.ralbelia.android.core.constants

const val NO_POSITION = -1
