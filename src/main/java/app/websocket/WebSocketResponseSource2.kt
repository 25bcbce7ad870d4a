package app.websocket

import com.ralbelia.android.websockets.data.WebSocketResponse
import kotlinx.coroutines.flow.Flow

interface WebSocketResponseSource2 {
    /**
     * Only data responses are exposed, never the connection itself.
     */
    val responses: Flow<WebSocketResponse.WebSocketDataResponse>
}
