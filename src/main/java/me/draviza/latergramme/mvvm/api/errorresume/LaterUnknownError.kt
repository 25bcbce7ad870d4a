/*
 * Wraps any Throwable with the fixed UnknownErrorType and message "Unknown Error", ignoring the
 * cause's message.
 */
package me.draviza.latergramme.mvvm.api.errorresume

import errortype.UnknownErrorType

class LaterUnknownError(cause: Throwable) : LaterNetworkException(UnknownErrorType, "Unknown Error", cause)
