/*
 * Sealed root of the error categories carried by LaterNetworkException.
 */
package com.ralbelia.android.core.api.errorresume

sealed class ErrorType
