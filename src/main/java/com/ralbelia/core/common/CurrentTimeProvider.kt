/*
 * Declares one way to read the current time in milliseconds, so code that needs "now" can be
 * handed a fixed clock instead.
 */
package com.ralbelia.core.common

interface CurrentTimeProvider {
    fun getCurrentTimeMillis(): Long
}
