package app.network.state

/**
 * Whether the app is in the foreground, with UNKNOWN before any report.
 */
enum class AppVisibility {
    UNKNOWN,
    FOREGROUND,
    BACKGROUND
}
