package app.session

import com.ralbelia.android.websockets.api.WebSocketAuthenticationToken
import com.ralbelia.android.websockets.api.WebSocketConnectionToken
import qn.f_2

/**
 * Both calls suspend and may return null, so callers must handle a missing token.
 */
interface SessionService {
    @f_2("v2/users/me")
    suspend fun getCurrentUser(): WebSocketConnectionToken?

    @f_2("tokens/nexus_token")
    suspend fun getNexusToken(): WebSocketAuthenticationToken?
}
