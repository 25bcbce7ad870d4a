/*
 * Chooses a concrete WebSocketResponse serializer by inspecting the raw JSON before it is decoded.
 * A message whose channel contains "/cluster" or "/user" and that carries data.name is sent to a
 * data response chosen by that event name. Every other message is matched on its exact /meta
 * channel. Any message that matches nothing, or whose shape throws while being read, falls back to
 * UnknownResponse.
 */
package app.websocket.serial

import com.ralbelia.android.websockets.data.WebSocketResponse
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object WebSocketResponseSerializer : JsonContentPolymorphicSerializer<WebSocketResponse>(
    WebSocketResponse::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out WebSocketResponse> =
        try {
            val obj = element.jsonObject
            val channel = obj["channel"]?.jsonPrimitive?.content
            // Either substring counts, so a channel of "/user/5" and a channel of "/x/cluster"
            // both qualify.
            val isCluster = channel?.contains("/cluster") == true || channel?.contains("/user") == true
            // For example, a channel of "/user/5" with data {"name":"destroy_post"} selects
            // DeletePostResponse.
            val eventName = obj["data"]?.jsonObject?.get("name")?.jsonPrimitive?.content

            // Data events arrive on cluster/user channels, control messages on /meta channels
            if (isCluster && eventName != null) {
                when (eventName) {
                    "update_post" -> WebSocketResponse.WebSocketDataResponse.UpdatePostResponse.serializer()
                    "destroy_post" -> WebSocketResponse.WebSocketDataResponse.DeletePostResponse.serializer()
                    "update_media_item" -> WebSocketResponse.WebSocketDataResponse.UpdateMediaItemResponse.serializer()
                    "destroy_media_item" -> WebSocketResponse.WebSocketDataResponse.DeleteMediaItemResponse.serializer()
                    "update_social_profile" -> WebSocketResponse.WebSocketDataResponse.UpdateSocialProfileResponse.serializer()
                    "update_generated_caption" -> WebSocketResponse.WebSocketDataResponse.UpdateGeneratedCaption.serializer()
                    else -> WebSocketResponse.WebSocketDataResponse.UnknownResponse.serializer()
                }
            } else {
                // This branch also catches cluster or user messages that have no data.name; their
                // channel matches no /meta entry, so they become UnknownResponse.
                when (channel) {
                    "/meta/connect" -> WebSocketResponse.WebSocketControlResponse.ConnectResponse.serializer()
                    "/meta/handshake" -> WebSocketResponse.WebSocketControlResponse.HandshakeResponse.serializer()
                    "/meta/subscribe" -> WebSocketResponse.WebSocketControlResponse.SubscribeResponse.serializer()
                    "/meta/unsubscribe" -> WebSocketResponse.WebSocketControlResponse.UnsubscribeResponse.serializer()
                    else -> WebSocketResponse.WebSocketDataResponse.UnknownResponse.serializer()
                }
            }
        } catch (e: Exception) {
            // jsonObject throws when the element is not a JSON object, for example when data is a
            // string, so this catch turns such malformed messages into UnknownResponse instead of
            // failing the decode.
            WebSocketResponse.WebSocketDataResponse.UnknownResponse.serializer()
        }
}
