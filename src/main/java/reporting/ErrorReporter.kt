package reporting

import logging.AppLogger

/**
 * Reports errors that should not happen (a state the code does not expect) through [AppLogger],
 * which hands them to the planted trees (Crashlytics in the app).
 */
object ErrorReporter {

    @JvmStatic
    @JvmOverloads
    fun report(t: Throwable, message: String? = null) = AppLogger.logError(t, message)

    @JvmStatic
    fun log(message: String) = AppLogger.logMessage(message)

    @JvmStatic
    @JvmOverloads
    fun logError(t: Throwable, message: String? = null) = AppLogger.logError(t, message)

    @JvmStatic
    fun logException(t: Throwable) = AppLogger.logException(t)
}
