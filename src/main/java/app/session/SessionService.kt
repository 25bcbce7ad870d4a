/*
 * Retrofit endpoints, written as suspend functions, that fetch the current user and a nexus token
 * as websocket connection and authentication tokens.
 */
package app.session

import com.ralbelia.android.websockets.api.WebSocketAuthenticationToken
import com.ralbelia.android.websockets.api.WebSocketConnectionToken
import retrofit2.http.GET

interface SessionService {
    @GET("v2/users/me")
    suspend fun getCurrentUser(): WebSocketConnectionToken?

    @GET("tokens/nexus_token")
    suspend fun getNexusToken(): WebSocketAuthenticationToken?
}
