/*
 * Serializable holder for a single authentication token string, encoded under the JSON key
 * "token".
 */
package com.ralbelia.android.websockets.api

import kotlinx.serialization.Serializable

@Serializable
data class WebSocketAuthenticationToken(
    val token: String
)
