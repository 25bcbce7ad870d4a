/*
 * Surface of a socket connection: separate streams for data, text, control responses and errors,
 * state flows for connection state and subscriptions, and resize taking a width and height.
 */
package app.websocket2

import com.ralbelia.android.websockets.data.WebSocketResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface WebSocketConnection {
    val dataResponses: Flow<WebSocketResponse.WebSocketDataResponse>
    val textMessages: Flow<String>
    val controlResponses: Flow<WebSocketResponse.WebSocketControlResponse>
    fun resize(width: Int, height: Int)
    val connectionState: StateFlow<ConnectionState>
    val subscriptions: StateFlow<Set<Pair<Int, String>>>
    val errors: Flow<String>
}
