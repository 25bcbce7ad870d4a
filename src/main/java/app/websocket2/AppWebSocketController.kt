/*
 * Turns app visibility and network state into connect or disconnect commands: listening starts on
 * construction, and every combined update emits CONNECT only when the app is in the foreground and
 * the network is connected, otherwise DISCONNECT.
 */
package app.websocket2

import app.network.state.AppVisibility
import app.network.state.NetworkState
import app.network.state.StateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppWebSocketController(
    private val controllerScope: CoroutineScope,
    private val backgroundStateObserver: StateSource<AppVisibility>,
    private val networkStateObserver: StateSource<NetworkState>,
) : WebSocketController {
    /**
     * With no replay or buffer, emit waits for current collectors, and events sent while there are
     * none are lost.
     */
    private val eventChannel = MutableSharedFlow<ConnectAction>()

    override val events = eventChannel.asSharedFlow()

    init {
        listen()
    }

    private fun listen() {
        combine(backgroundStateObserver.state, networkStateObserver.state) { appState, networkState ->
            appState to networkState
        }.onEach { (appVisibility, networkState) ->
            when {
                // Updates that keep the same outcome emit the same command again; nothing
                // deduplicates.
                appVisibility == AppVisibility.FOREGROUND && networkState == NetworkState.CONNECTED ->
                    eventChannel.emit(ConnectAction.CONNECT)
                else ->
                    eventChannel.emit(ConnectAction.DISCONNECT)
            }
        }.launchIn(controllerScope)
    }
}
