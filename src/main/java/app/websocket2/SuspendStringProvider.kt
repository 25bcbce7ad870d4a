/*
 * Suspending supplier of a nullable connection token string.
 */
package app.websocket2

interface SuspendStringProvider {
    suspend fun getConnectionToken(): String?
}
