/*
 * Supplies the current time in milliseconds behind an interface that can be replaced.
 */
package com.ralbelia.android.core.common

interface CurrentTimeProvider {
    fun getCurrentTimeMillis(): Long
}
