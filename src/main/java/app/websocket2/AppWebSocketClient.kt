package app.websocket2

import logging.AppLogger
import app.websocket.serial.WebSocketResponseSerializer
import com.ralbelia.android.websockets.data.Ext
import com.ralbelia.android.websockets.data.WebSocketRequest.ConnectRequest
import com.ralbelia.android.websockets.data.WebSocketRequest.HandshakeRequest
import com.ralbelia.android.websockets.data.WebSocketRequest.SubscribeRequest
import com.ralbelia.android.websockets.data.WebSocketResponse
import com.ralbelia.android.websockets.data.WebSocketResponse.WebSocketControlResponse
import com.ralbelia.android.websockets.data.WebSocketResponse.WebSocketControlResponse.ConnectResponse
import com.ralbelia.android.websockets.data.WebSocketResponse.WebSocketControlResponse.HandshakeResponse
import com.ralbelia.android.websockets.data.WebSocketResponse.WebSocketControlResponse.SubscribeResponse
import com.ralbelia.android.websockets.data.WebSocketResponse.WebSocketControlResponse.UnsubscribeResponse
import com.ralbelia.android.websockets.data.WebSocketResponse.WebSocketDataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.Timer
import java.util.TimerTask
import kotlin.time.Duration.Companion.seconds

/**
 * Acts as the OkHttp listener for one WebSocket connection at a time and keeps its state in flows.
 * On open it sends a handshake request, waits for the handshake response, and then sends a connect
 * request. It repeats the connect request each time a connect response arrives. Every change to
 * CONNECTED resends all stored subscriptions.
 */
class AppWebSocketClient(
    webSocketScope: CoroutineScope,
    webSocketConnectionTokenProvider: SuspendStringProvider,
    webSocketAuthenticationTokenProvider: SuspendStringSource,
    webSocketController: WebSocketController,
    webSocketEndpoint: String,
    webSocketClient: OkHttpClient,
) : WebSocketConnection,
    WebSocketListener() {

    private val scope = webSocketScope

    private val connectionTokenProvider = webSocketConnectionTokenProvider
    private val authenticationTokenProvider = webSocketAuthenticationTokenProvider

    private val controller = webSocketController
    private val endpoint = webSocketEndpoint

    private val client = webSocketClient

    /**
     * 1000 is the normal-closure status code defined by the WebSocket standard.
     */
    private val closeCode = 1000
    /**
     * ignoreUnknownKeys lets responses carry fields the data classes lack, and encodeDefaults
     * writes default-valued properties into outgoing requests.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    /**
     * 20 seconds, which is 20000 ms between heartbeat attempts.
     */
    private val pingIntervalMillis = 20.seconds.inWholeMilliseconds

    /**
     * Starts at 1 and is reset to 1 by disconnect, so each connection numbers its requests from 1
     * again.
     */
    private val requestIdCounter = MutableStateFlow(1)
    /**
     * Holds the clientId from the handshake response and is sent in connect and subscribe
     * requests; disconnect clears it.
     */
    private val sessionId = MutableStateFlow("")
    /**
     * Only one timer is ever created, because startPingTimer returns early once this is set and
     * disconnect does not clear it. The same timer keeps running across reconnects.
     */
    private val pingTimer = MutableStateFlow<Timer?>(null)

    /**
     * The current socket; the close and failure callbacks compare against it to ignore events from
     * sockets that were already replaced or cleared.
     */
    private val webSocket = MutableStateFlow<WebSocket?>(null)
    /**
     * onOpen suspends until this becomes COMPLETE before it sends the first connect request.
     */
    private val handshakeState = MutableStateFlow(Completeness.INCOMPLETE)
    private val connectionStatus = MutableStateFlow(ConnectionState.DISCONNECTED)
    override val connectionState: StateFlow<ConnectionState> = connectionStatus.asStateFlow()
    /**
     * Pairs of (userId, path); being a set, duplicates from repeated resize calls collapse.
     * Entries survive disconnect so they can be replayed after reconnecting.
     */
    private val mutableSubscriptions = MutableStateFlow<Set<Pair<Int, String>>>(emptySet())
    override val subscriptions: StateFlow<Set<Pair<Int, String>>> = mutableSubscriptions.asStateFlow()

    private val sentMessages = MutableSharedFlow<String>()
    override val errors: SharedFlow<String> = sentMessages.asSharedFlow()

    private val receivedMessages = MutableSharedFlow<String>()
    override val textMessages: SharedFlow<String> = receivedMessages.asSharedFlow()

    private val mutableControlResponses = MutableSharedFlow<WebSocketControlResponse>()
    override val controlResponses: SharedFlow<WebSocketControlResponse> = mutableControlResponses.asSharedFlow()

    private val mutableDataResponses = MutableSharedFlow<WebSocketDataResponse>()
    override val dataResponses: SharedFlow<WebSocketDataResponse> = mutableDataResponses.asSharedFlow()

    init {
        setup()
    }

    /**
     * Control responses are published and also dispatched to a handler. The publish runs in its
     * own coroutine, so the handler may act before collectors see the response.
     */
    private fun handleResponse(response: WebSocketResponse) {
        when (response) {
            is WebSocketControlResponse -> {
                scope.launch {
                    mutableControlResponses.emit(response)
                }
                when (response) {
                    is HandshakeResponse -> handleHandshakeResponse(response)
                    is ConnectResponse -> handleConnectResponse(response)
                    is SubscribeResponse -> handleSubscribeResponse(response)
                    is UnsubscribeResponse -> handleUnsubscribeResponse(response)
                }
            }
            is WebSocketDataResponse -> {
                scope.launch {
                    mutableDataResponses.emit(response)
                }
            }
        }
    }

    /**
     * The task first runs at once (delay 0) and then every 20000 ms on the Timer's own thread.
     * Ticks that fall outside CONNECTED send nothing.
     */
    private fun startPingTimer() {
        if (pingTimer.value != null) return
        val periodMillis: Long = pingIntervalMillis
        val delayMillis = 0L
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (connectionState.value == ConnectionState.CONNECTED) {
                    sendHeartbeat()
                }
            }
        }, delayMillis, periodMillis)
        pingTimer.value = timer
    }

    // Every connect response is answered with a new connect request.
    private fun handleConnectResponse(response: ConnectResponse) {
        sendConnectRequest()
    }

    /**
     * Setting COMPLETE releases the coroutine waiting in onOpen, and setting CONNECTED triggers
     * the subscription replay collector started in setup.
     */
    private fun handleHandshakeResponse(response: HandshakeResponse) {
        sessionId.value = response.clientId
        handshakeState.value = Completeness.COMPLETE
        connectionStatus.value = ConnectionState.CONNECTED
    }


    /**
     * Returns the counter in hex before incrementing it; for example, a counter of 10 yields "a"
     * and leaves 11.
     */
    private fun generateRequestId(): String {
        val id = requestIdCounter.value.toString(16)
        requestIdCounter.value += 1
        return id
    }

    /**
     * The message is published before the send, and the send is skipped when no socket is present.
     */
    private fun sendMessage(message: String) {
        scope.launch {
            sentMessages.emit(message)
            webSocket.value?.send(message)
        }
    }

    private fun sendConnectRequest() {
        val request = ConnectRequest(
            generateRequestId(),
            sessionId.value
        )

        // Each request is sent as a one-element JSON array, matching the bracket stripping in
        // onMessage.
        sendMessage("[" + json.encodeToString(ConnectRequest.serializer(), request) + "]")
    }

    private fun sendHandshakeRequest() {
        val request = HandshakeRequest(
            generateRequestId(),
        )

        sendMessage("[" + json.encodeToString( HandshakeRequest.serializer(), request) + "]")
    }

    private fun sendHeartbeat() {
        // An empty array serves as the heartbeat.
        sendMessage("[]")
    }

    /**
     * Both tokens are fetched inside the coroutine. If either is null, the request is dropped
     * without logging or retry. Ext carries the userId as a string together with both tokens.
     */
    private fun sendSubscribeRequest(userId: Int, subscription: String) {
        scope.launch {

            val connectionToken = connectionTokenProvider.getConnectionToken() ?: return@launch
            val authenticationToken = authenticationTokenProvider.getAuthenticationToken() ?: return@launch
            val ext = Ext(
                userId.toString(),
                connectionToken,
                authenticationToken
            )

            val request = SubscribeRequest(
                generateRequestId(),
                sessionId.value,
                subscription,
                ext
            )

            val message = json.encodeToString(SubscribeRequest.serializer(), request)
            AppLogger.debug("DEBUG WS sendSubscribeRequest")
            sendMessage("[" + message + "]")
        }
    }

    /**
     * Starts three collectors in the scope when the object is built. Because disconnect always
     * ends at DISCONNECTED, each later reconnect produces a fresh change to CONNECTED and another
     * full replay.
     */
    private fun setup() {
        controller.events
            .filter { it == ConnectAction.CONNECT }
            .onEach { start() }
            .launchIn(scope)

        controller.events
            .filter { it == ConnectAction.DISCONNECT }
            .onEach { disconnect() }
            .launchIn(scope)

        connectionStatus
            .filter { it == ConnectionState.CONNECTED }
            .onEach {
                subscribeAll(mutableSubscriptions.value)
            }
            .launchIn(scope)

    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        AppLogger.debug("DEBUG WS onClosed: $reason")
        // disconnect nulls the field before the close completes, so the callback for a locally
        // closed socket returns here without a second disconnect.
        if (webSocket !== this.webSocket.value) return
        disconnect()
    }


    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        AppLogger.warn(t, "DEBUG WS onFailure: $response")
        // Proceeds when there is no current socket or the failing socket is the current one.
        if (this.webSocket.value.let { it != null && it !== webSocket }) return
        disconnect()
    }


    override fun onMessage(webSocket: WebSocket, text: String) {
        AppLogger.debug("DEBUG WS onMessage: $text")
        scope.launch {
            receivedMessages.emit(text)

            // Messages arrive wrapped in brackets; only the enclosed part is decoded.
            val content = text.substringAfter('[').substringBeforeLast(']')
            // A heartbeat "[]" leaves empty content and is skipped; "[{...}]" yields "{...}" for
            // decoding.
            if (content.isEmpty()) return@launch
            try {
                val response = json.decodeFromString(
                    WebSocketResponseSerializer,
                    content
                )
                handleResponse(response)
            } catch (e: Exception) {
                AppLogger.error(e, "DEBUG WS Failed to handle response")
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // The handshake is sent first; the connect request must wait for the session id that the
        // handshake response supplies.
        sendHandshakeRequest()

        scope.launch {
            // If the handshake never completes, this coroutine stays suspended until the scope is
            // cancelled.
            handshakeState.filter { it == Completeness.COMPLETE }.first()
            sendConnectRequest()
        }
    }

    override fun resize(userId: Int, clusterId: Int) {
        // For example, userId 7 and clusterId 3 give (7, "/user/7") and (7, "/cluster/3").
        val newSubscriptions = setOf(
            Pair(userId, "/user/$userId"),
            Pair(userId, "/cluster/$clusterId")
        )

        mutableSubscriptions.value += newSubscriptions

        // When not yet connected, the new entries wait for the replay on the next change to
        // CONNECTED.
        if (connectionStatus.value == ConnectionState.CONNECTED) {
            newSubscriptions.forEach {
                AppLogger.info("DEBUG WS subscribe2")
                sendSubscribeRequest(it.first, it.second)
            }
        }
    }

    private fun start() {
        scope.launch {
            // newWebSocket returns at once; onOpen, onMessage and the other callbacks arrive later
            // on OkHttp's threads.
            connectionStatus.value = ConnectionState.CONNECTING

            val request = Request.Builder()
                .url(endpoint)
                .build()

            webSocket.value = client.newWebSocket(request, this@AppWebSocketClient)
            // Called on every start, but it creates a timer only on the first.
            startPingTimer()
        }
    }

    private fun disconnect() {
        // The state passes through DISCONNECTING to DISCONNECTED. Subscriptions and the ping timer
        // are left in place for the next start.
        connectionStatus.value = ConnectionState.DISCONNECTING
        webSocket.value?.close(closeCode, null)
        webSocket.value = null

        requestIdCounter.value = 1
        sessionId.value = ""
        handshakeState.value = Completeness.INCOMPLETE
        connectionStatus.value = ConnectionState.DISCONNECTED
    }

    private fun handleSubscribeResponse(response: SubscribeResponse) {

    }

    /**
     * Each pair is sent from its own coroutine, so the order in which the requests reach the
     * socket is not fixed.
     */
    private fun subscribeAll(subscriptions: Set<Pair<Int, String>>) {
        subscriptions.forEach {
            AppLogger.info("DEBUG WS subscribe1")
            sendSubscribeRequest(it.first, it.second)
        }
    }

    private fun handleUnsubscribeResponse(response: UnsubscribeResponse) {

    }
}
