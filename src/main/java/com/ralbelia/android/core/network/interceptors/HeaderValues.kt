/*
 * Fixed header values; the Accept value asks the server for JSON.
 */
package com.ralbelia.android.core.network.interceptors

internal object HeaderValues {
    const val ACCEPT = "application/json"
}
