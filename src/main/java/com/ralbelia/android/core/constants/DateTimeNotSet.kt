/*
 * Defines -1 as the Int marker for a date-time that is not set.
 */
package com.ralbelia.android.core.constants

const val DateTimeNotSet = -1
