/*
 * Defines alerts as data: a shouldShow check decides whether an alert is visible, and callbacks
 * run when it is confirmed and on logout.
 */
package com.ralbelia.android.core.account.domain

import androidx.annotation.StringRes

interface AlertManager {
    data class Alert constructor(
        val shouldShow: () -> Boolean,
        @StringRes val message: Int,
        @StringRes val actionText: Int,
        val onConfirmed: () -> Unit,
        val onLogout: () -> Unit,
        val numLines: Int = 4,
        val isRichText: Boolean = false
    )

    /**
     * Returns null when no alert's shouldShow returns true.
     */
    fun getFirstValidAlert(): Alert?

    fun onAlertConfirmed(alert: Alert): Alert?

    fun onLogout()
}
