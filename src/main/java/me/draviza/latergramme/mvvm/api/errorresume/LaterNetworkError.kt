/*
 * Wraps any Throwable, reusing its message, or empty text when null.
 */
package me.draviza.latergramme.mvvm.api.errorresume

import errortype.PlaybackState

class LaterNetworkError(type: PlaybackState, cause: Throwable) :
    LaterNetworkException(type, cause.message ?: "", cause)
