/*
 * ErrorType that toLaterNetworkException assigns whenever the cause is an UnknownHostException.
 */
package com.ralbelia.android.core.api.errorresume

object NoInternet : ErrorType()
