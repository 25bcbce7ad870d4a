/*
 * Connection lifecycle, including the in-between disconnecting and connecting states.
 */
package app.websocket2

enum class ConnectionState {
    DISCONNECTED, DISCONNECTING, CONNECTING, CONNECTED
}
