/*
 * Models every message read from or written to the websocket as one closed, kotlinx-serializable
 * type tree. Control replies report the outcome of the connection and subscription steps, and data
 * replies carry per-feature payloads. Because the roots are sealed and annotated, the
 * serialization plugin builds a polymorphic serializer over exactly the subclasses declared here.
 * Callers can branch exhaustively with `when` on the two middle layers.
 */
package com.ralbelia.android.websockets.data

import com.ralbelia.android.websockets.data.caption.UpdateGeneratedCaptionContent
import com.ralbelia.android.websockets.data.media.delete.DeleteMediaItemResponseContent
import com.ralbelia.android.websockets.data.media.update.UpdateMediaItemContent
import com.ralbelia.android.websockets.data.post.delete.DeletePostContent
import com.ralbelia.android.websockets.data.post.update.UpdatePostContent
import com.ralbelia.android.websockets.data.social_profile.update.UpdateSocialProfileContent
import kotlinx.serialization.Serializable

/**
 * Every subclass added under this root joins the polymorphic serializer automatically, and any
 * exhaustive `when` over it must then handle the new case.
 */
@kotlinx.serialization.Serializable
sealed class WebSocketResponse {

    /**
     * All four control replies share id, clientId and successful. Handshake and connect also carry
     * channel and advice, while subscribe and unsubscribe name the subscription instead of a
     * channel.
     */
    @Serializable
    sealed class WebSocketControlResponse: WebSocketResponse() {
        @Serializable
        data class HandshakeResponse(
            val id: String,
            val clientId: String,
            val supportedConnectionTypes: List<String>,
            val successful: Boolean,
            val version: String,
            val channel: String,
            val advice: Advice,
        ) : WebSocketControlResponse()

        @Serializable
        data class ConnectResponse(
            val id: String,
            val clientId: String,
            val successful: Boolean,
            val channel: String,
            val advice: Advice,
        ): WebSocketControlResponse()

        @Serializable
        data class SubscribeResponse(
            val id: String,
            val clientId: String,
            val subscription: String,
            val successful: Boolean,
        ): WebSocketControlResponse()

        @Serializable
        data class UnsubscribeResponse(
            val id: String,
            val clientId: String,
            val subscription: String,
            val successful: Boolean,
        ): WebSocketControlResponse()
    }

    /**
     * Each data reply pairs a channel string with a typed payload class from its own feature
     * package.
     */
    @Serializable
    sealed class WebSocketDataResponse: WebSocketResponse() {
        @Serializable
        data class DeleteMediaItemResponse(
            val channel: String,
            val data: DeleteMediaItemResponseContent
        ): WebSocketDataResponse()

        @Serializable
        data class UpdateMediaItemResponse(
            val channel: String,
            val data: UpdateMediaItemContent
        ): WebSocketDataResponse()

        @Serializable
        data class UpdatePostResponse(
            val channel: String,
            val data: UpdatePostContent,
        ): WebSocketDataResponse()

        @Serializable
        data class DeletePostResponse(
            val channel: String,
            val data: DeletePostContent,
        ): WebSocketDataResponse()

        @Serializable
        data class UpdateSocialProfileResponse(
            val channel: String,
            val data: UpdateSocialProfileContent
        ): WebSocketDataResponse()

        @Serializable
        data class UpdateGeneratedCaption(
            val channel: String,
            val data: UpdateGeneratedCaptionContent
        ): WebSocketDataResponse()

        /**
         * UnknownResponse is a field-free singleton, so it keeps no channel or payload from
         * whatever it stands for.
         */
        @Serializable
        object UnknownResponse: WebSocketDataResponse()
    }
}
