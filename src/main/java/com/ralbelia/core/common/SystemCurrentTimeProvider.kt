/*
 * Supplies the real wall-clock time by passing System.currentTimeMillis() straight through.
 */
package com.ralbelia.core.common

class SystemCurrentTimeProvider : CurrentTimeProvider {
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
