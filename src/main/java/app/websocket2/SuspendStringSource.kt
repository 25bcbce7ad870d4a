/*
 * Suspending supplier of a nullable authentication token string.
 */
package app.websocket2

interface SuspendStringSource {
    suspend fun getAuthenticationToken(): String?
}
