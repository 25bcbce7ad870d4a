package app.websocket

import app.websocket2.WebSocketConnection
import com.ralbelia.android.websockets.data.WebSocketResponse
import kotlinx.coroutines.flow.Flow

class WebSocketResponseSource(client: WebSocketConnection) :
    WebSocketDataSource {

    /**
     * dataResponses is read once, at construction. Later reads return that same Flow.
     */
    override val responses: Flow<WebSocketResponse.WebSocketDataResponse> = client.dataResponses

}
