/*
 * Query parameter name that V2ApiInterceptor strips from request URLs.
 */
package com.ralbelia.android.core.network.interceptors

internal object QueryKeys {
    const val TOKEN = "token"
}
