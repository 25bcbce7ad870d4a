/*
 * Unchecked base exception that pairs a PlaybackState type with a message and cause.
 */
package me.draviza.latergramme.mvvm.api.errorresume

import errortype.PlaybackState

abstract class LaterNetworkException(val type: PlaybackState, message: String, cause: Throwable) :
    RuntimeException(message, cause)
