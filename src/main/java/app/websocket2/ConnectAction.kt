/*
 * Command to open or close a connection, as published by controller events.
 */
package app.websocket2

enum class ConnectAction {
    CONNECT,
    DISCONNECT
}
