/*
 * Implements the time interface with the system wall clock, in epoch milliseconds.
 */
package com.ralbelia.android.core.common

class SystemCurrentTimeProvider : CurrentTimeProvider {
    override fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
