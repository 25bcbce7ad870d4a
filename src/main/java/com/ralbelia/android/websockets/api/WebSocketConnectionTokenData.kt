/*
 * Serializable payload that maps the JSON key "websocket_token" to the token property.
 */
package com.ralbelia.android.websockets.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebSocketConnectionTokenData(
    @SerialName("websocket_token")
    val token: String
)
