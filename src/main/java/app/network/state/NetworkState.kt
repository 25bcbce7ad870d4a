package app.network.state

/**
 * Connectivity states, with UNKNOWN until the first callback arrives.
 */
enum class NetworkState {
    UNKNOWN,
    CONNECTED,
    NONE
}
