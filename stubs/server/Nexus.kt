/*
 * Part of the stand-in backend (see StandInServer): the Bayeux-style websocket the app's client speaks
 * (frames are JSON arrays: /meta/handshake, /meta/connect, /meta/subscribe, /meta/unsubscribe, and [] heartbeats),
 * which pushes the server's changes as events on /user/{id} and /cluster/{group id}.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class Nexus(private val s: StandInServer) : WebSocketListener() {

    private class Session(val clientId: String) {
        val channels = HashSet<String>()
    }

    private val sessions = ConcurrentHashMap<WebSocket, Session>()
    private val advice get() = obj("reconnect" to "retry", "interval" to 0, "timeout" to HOLD_MILLIS)

    private fun send(socket: WebSocket, message: JsonObject) = socket.send(JsonArray().apply { add(message) }.toString())

    override fun onMessage(webSocket: WebSocket, text: String) = synchronized(s) {
        val frame = parse(text)
        val messages = if (frame.isJsonArray) frame.asJsonArray.mapNotNull { it.o() } else listOfNotNull(frame.o())
        messages.forEach { handle(webSocket, it) }
    }

    private fun handle(socket: WebSocket, m: JsonObject) {
        val channel = m.str("channel") ?: return
        val reply = obj("id" to m.str("id"), "channel" to channel)
        if (channel == "/meta/handshake") {
            val session = Session(UUID.randomUUID().toString())
            sessions[socket] = session
            send(socket, reply.merge(obj("clientId" to session.clientId, "supportedConnectionTypes" to listOf("websocket"),
                "successful" to true, "version" to "1.0", "advice" to advice)))
            return
        }
        val session = sessions[socket]?.takeIf { it.clientId == m.str("clientId") }
        reply.addProperty("clientId", m.str("clientId"))
        if (session == null) {
            send(socket, reply.merge(obj("successful" to false, "error" to "402::Unknown client", "advice" to obj("reconnect" to "handshake", "interval" to 0, "timeout" to 0))))
            return
        }
        when (channel) {
            // A connect is held open, as Bayeux long-polls do; the client sends the next one on the reply.
            "/meta/connect" -> s.after(HOLD_MILLIS) {
                if (sessions[socket] === session) send(socket, reply.merge(obj("successful" to true, "advice" to advice)))
            }
            "/meta/subscribe" -> {
                val subscription = m.str("subscription") ?: ""
                val allowed = allowed(subscription, m.get("ext").o())
                if (allowed) session.channels += subscription
                send(socket, reply.merge(obj("subscription" to subscription, "successful" to allowed, "error" to if (allowed) null else "403::Forbidden")))
            }
            "/meta/unsubscribe" -> {
                val subscription = m.str("subscription") ?: ""
                session.channels -= subscription
                send(socket, reply.merge(obj("subscription" to subscription, "successful" to true)))
            }
        }
    }

    /** A user's own channel and its groups' cluster channels, for the websocket token of users/me and a nexus token issued to that user. */
    private fun allowed(subscription: String, ext: JsonObject?): Boolean {
        val user = s.table("users")[ext?.long("userId")] ?: return false
        if (ext?.str("token") != user.str("_ws") || s.nexusUser(ext?.str("nexusToken") ?: "") != user.long("id")) return false
        val id = subscription.substringAfterLast('/').toLongOrNull()
        return when {
            subscription.startsWith("/user/") -> id == user.long("id")
            subscription.startsWith("/cluster/") -> id in s.groupsOf(user)
            else -> false
        }
    }

    /** Sends event [name] with [data] to every client subscribed to [channel]. */
    fun push(channel: String, name: String, data: JsonObject) {
        val event = obj("channel" to channel, "data" to obj("name" to name, "data" to data))
        sessions.filter { channel in it.value.channels }.keys.forEach { send(it, event) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        sessions.remove(webSocket)
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        sessions.remove(webSocket)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        sessions.remove(webSocket)
    }

    private companion object {
        const val HOLD_MILLIS = 25_000L
    }
}
