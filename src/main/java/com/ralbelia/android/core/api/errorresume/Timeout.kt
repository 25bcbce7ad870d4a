/*
 * ErrorType that toLaterNetworkException assigns whenever the cause is a SocketTimeoutException.
 */
package com.ralbelia.android.core.api.errorresume

object Timeout : ErrorType()
