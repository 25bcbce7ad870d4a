/*
 * Anything that publishes a stream of connect and disconnect commands.
 */
package app.websocket2

import kotlinx.coroutines.flow.Flow

interface WebSocketController {
    val events: Flow<ConnectAction>
}
