/*
 * Defines the outgoing WebSocket messages as a sealed, serializable hierarchy; each subtype
 * carries a caller-supplied id, later ones also a clientId, and a default channel naming the
 * operation.
 */
package com.ralbelia.android.websockets.data

import kotlinx.serialization.Serializable

@Serializable
sealed class WebSocketRequest {
    @Serializable
    data class HandshakeRequest(
        val id: String,
        val supportedConnectionTypes: List<String> = listOf("websocket"),
        val version: String = "1.0",
        val channel: String = "/meta/handshake"
    ) : WebSocketRequest()

    @Serializable
    data class SubscribeRequest(
        val id: String,
        val clientId: String,
        val subscription: String,
        val ext: Ext,
        val channel: String = "/meta/subscribe"
    ) : WebSocketRequest()

    @Serializable
    data class ConnectRequest(
        val id: String,
        val clientId: String,
        val connectionType: String = "websocket",
        val channel: String = "/meta/connect"
    ) : WebSocketRequest()

    @Serializable
    data class UnsubscribeRequest(
        val id: String,
        val clientId: String,
        val subscription: String,
        val channel: String = "/meta/unsubscribe"
    ) : WebSocketRequest()
}
