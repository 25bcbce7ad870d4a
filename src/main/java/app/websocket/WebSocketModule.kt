/*
 * Factory functions that assemble the WebSocket stack. The foreground and network observers feed a
 * controller. That controller, two token providers, an OkHttpClient and the configured socket URL
 * build the client, and the client backs a response source. A Retrofit SessionService, built on
 * the API base URL, supplies both tokens. Because each factory takes the previous ones' results,
 * callers build observers, then the controller, the API, the token providers, the client and
 * finally the response source. Each call returns a new object, and the module holds no state.
 */
package app.websocket

import android.content.Context
import app.network.state.AppNetworkStateObserver
import app.network.state.ForegroundStateSource
import app.network.state.NetworkStateObserver
import app.session.SessionService
import app.websocket2.AppWebSocketClient
import app.websocket2.AppWebSocketController
import app.websocket2.SuspendStringProvider
import app.websocket2.SuspendStringSource
import app.websocket2.WebSocketConnection
import app.websocket2.WebSocketController
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ralbelia.android.core.errors.ExceptionHelper
import com.ralbelia.android.core.network.HttpError
import com.ralbelia.android.core.network.IOError
import com.ralbelia.android.core.network.NoInternet
import com.ralbelia.android.core.network.Other
import com.ralbelia.android.core.network.RemoteResult
import com.ralbelia.android.core.network.TimeOut
import com.ralbelia.android.websockets.observers.AppBackgroundStateObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.StringFormat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

object WebSocketModule {
    fun createBackgroundStateObserver(observerScope: CoroutineScope): ForegroundStateSource {
        return AppBackgroundStateObserver(observerScope)
    }

    fun createNetworkStateObserver(observerScope: CoroutineScope): NetworkStateObserver {
        return AppNetworkStateObserver(observerScope)
    }

    fun createWebSocketClient(
        context: Context,
        webSocketScope: CoroutineScope,
        webSocketConnectionTokenProvider: SuspendStringProvider,
        webSocketAuthenticationTokenProvider: SuspendStringSource,
        webSocketController: WebSocketController,
        okHttpClient: OkHttpClient,
    ): WebSocketConnection {
        // The socket URL is read once here and passed as a plain string, so later preference or
        // host changes need a new client.
        return AppWebSocketClient(
            webSocketScope,
            webSocketConnectionTokenProvider,
            webSocketAuthenticationTokenProvider,
            webSocketController,
            EnvironmentUrls.getWebSocketUrl(context),
            okHttpClient,
        )
    }

    /**
     * The controller takes both observers, so build them first with createBackgroundStateObserver
     * and createNetworkStateObserver.
     */
    fun createWebSocketController(
        controllerScope: CoroutineScope,
        backgroundStateObserver: ForegroundStateSource,
        networkStateObserver: NetworkStateObserver,
    ): WebSocketController {
        return AppWebSocketController(
            controllerScope,
            backgroundStateObserver,
            networkStateObserver,
        )
    }

    fun createWebSocketApi(context: Context, okHttpClient: OkHttpClient, serializer: StringFormat): SessionService {
        return Retrofit.Builder().baseUrl(EnvironmentUrls.getApiUrl(context) + "/api/")
            .client(okHttpClient)
            .addConverterFactory(
                serializer.asConverterFactory(
                    "application/json".toMediaType()
                )
            ).build().create(SessionService::class.java)
    }

    /**
     * Calls getNexusToken() and returns its token, or null on any failure except cancellation.
     */
    fun createAuthenticationTokenProvider(api: SessionService) = object : SuspendStringSource {
        override suspend fun getAuthenticationToken(): String? {
            ExceptionHelper.logMessage("WS: provideWebSocketAuthenticationToken")
            return when (
                val result = try {
                    RemoteResult.Success(api.getNexusToken())
                } catch (e: Throwable) {
                    // CancellationException is rethrown so coroutine cancellation still
                    // propagates. SocketTimeoutException and UnknownHostException are checked
                    // before their IOException parent so they get their own error kinds.
                    when (e) {
                        is CancellationException -> throw e
                        is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                        is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                        is IOException -> RemoteResult.Error(IOError(e))
                        is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                        else -> RemoteResult.Error(Other(e))
                    }
                }
            ) {
                is RemoteResult.Success -> result.value?.token
                is RemoteResult.Error -> {
                    // Errors are only logged, so the caller sees null, just as it does for a
                    // successful response with a null body or token.
                    ExceptionHelper.log(result.remoteError.throwable)
                    null
                }
            }
        }
    }

    /**
     * Wraps the call in the same way, but reads the token from getCurrentUser()'s data, so a null
     * response or null data also yields null.
     */
    fun createConnectionTokenProvider(api: SessionService) = object : SuspendStringProvider {
        override suspend fun getConnectionToken(): String? {
            ExceptionHelper.logMessage("WS: provideWebSocketConnectionToken")
            return when (
                val result = try {
                    RemoteResult.Success(api.getCurrentUser())
                } catch (e: Throwable) {
                    // The exception mapping matches the authentication provider, including
                    // rethrowing cancellation.
                    when (e) {
                        is CancellationException -> throw e
                        is SocketTimeoutException -> RemoteResult.Error(TimeOut(e))
                        is UnknownHostException -> RemoteResult.Error(NoInternet(e))
                        is IOException -> RemoteResult.Error(IOError(e))
                        is HttpException -> RemoteResult.Error(HttpError(e, code = e.code()))
                        else -> RemoteResult.Error(Other(e))
                    }
                }
            ) {
                is RemoteResult.Success -> result.value?.data?.token
                is RemoteResult.Error -> {
                    ExceptionHelper.log(result.remoteError.throwable)
                    null
                }
            }
        }
    }

    /**
     * Wraps the client so consumers see only its Flow of data responses.
     */
    fun createResponseSource(client: WebSocketConnection): WebSocketDataSource {
        return WebSocketResponseSource(client)
    }
}
