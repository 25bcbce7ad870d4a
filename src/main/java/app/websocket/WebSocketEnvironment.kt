/*
 * Lists the WebSocket environments with display names and URLs that can be reassigned; toString
 * shows the display name.
 */
package app.websocket

enum class WebSocketEnvironment(val endpointName: String, var url: String) {
    PRODUCTION("Production", "wss://nexus.scheduler.example/websocket"),
    STAGING("Staging", "wss://nexus-staging.scheduler.example/websocket");

    /**
     * Matches on the exact URL; an unknown URL overwrites PRODUCTION.url, so every later reader of
     * PRODUCTION sees it.
     */
    fun from(url: String): WebSocketEnvironment {
        WebSocketEnvironment.values().forEach { environment ->
            if (environment.url == url) {
                return environment
            }
        }

        // Unknown URL: reuse PRODUCTION with the given URL
        PRODUCTION.url = url
        return PRODUCTION
    }

    override fun toString(): String {
        return endpointName
    }
}
