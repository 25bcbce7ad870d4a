/*
 * Serializable wrapper whose JSON field "user" decodes into the data property, which holds the
 * connection token.
 */
package com.ralbelia.android.websockets.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebSocketConnectionToken(
    @SerialName("user")
    val data: WebSocketConnectionTokenData
)
