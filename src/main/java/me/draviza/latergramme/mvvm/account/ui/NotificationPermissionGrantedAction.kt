/*
 * Only logs an event recording that notification permission was granted.
 */
package me.draviza.latergramme.mvvm.account.ui

import logging.AppLogger

private object NotificationPermissionGrantedAction : () -> Unit {
    override fun invoke() {
        AppLogger.logEvent("Notification permission granted")
    }
}
