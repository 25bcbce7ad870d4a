/*
 * Names the three REST API environments with a display name and a base URL that can be reassigned.
 */
package app.websocket

enum class ApiEnvironment(val endpointName: String, var url: String) {
    PRODUCTION("Production", "https://app.scheduler.example"),
    STAGING("Staging", "https://staging.scheduler.example"),
    SCRATCH("Scratch", "https://scratch.scheduler.example");

    companion object
}
