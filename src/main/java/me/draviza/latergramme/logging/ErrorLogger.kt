package me.draviza.latergramme.logging

import logging.AppLogger

/**
 * Records a caught error, with an optional note, through [AppLogger] at error priority.
 */
object ErrorLogger {

    @JvmStatic
    @JvmOverloads
    fun log(t: Throwable, message: String? = null) = AppLogger.logError(t, message)

    @JvmStatic
    fun logError(t: Throwable?) = AppLogger.logThrowable(t)
}
