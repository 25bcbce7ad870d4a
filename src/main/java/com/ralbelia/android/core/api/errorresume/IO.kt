/*
 * ErrorType that toLaterNetworkException gives to IOExceptions that are neither timeouts nor
 * unknown hosts.
 */
package com.ralbelia.android.core.api.errorresume

object IO : ErrorType()
