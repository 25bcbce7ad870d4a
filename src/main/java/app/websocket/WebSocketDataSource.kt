/*
 * Exposes a Flow of WebSocket data responses for consumers.
 */
package app.websocket

import com.ralbelia.android.websockets.data.WebSocketResponse
import kotlinx.coroutines.flow.Flow

interface WebSocketDataSource {
    val responses: Flow<WebSocketResponse.WebSocketDataResponse>
}
