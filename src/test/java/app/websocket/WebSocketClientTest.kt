/*
 * Runs the web socket client that WebSocketModule builds against a local server seeded with one
 * user, checking two steps in order. First, connecting yields successful subscribe replies for the
 * user and cluster channels. Then a media item created over HTTP arrives on the response source as
 * an update on the cluster channel. One OkHttp client that adds the seeded token to every request
 * is shared by the API, the socket client and the create call. Each listener starts undispatched
 * before the action that triggers its messages, so no early reply is missed.
 */
package app.websocket

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.websocket2.ConnectAction
import app.websocket2.SuspendStringProvider
import app.websocket2.SuspendStringSource
import app.websocket2.WebSocketController
import com.ralbelia.android.websockets.data.WebSocketResponse.WebSocketControlResponse.SubscribeResponse
import com.ralbelia.android.websockets.data.WebSocketResponse.WebSocketDataResponse.UpdateMediaItemResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebSocketClientTest {

    @Test
    fun subscribesAndPassesAMediaUpdateToTheResponseSource() = runBlocking {
        // The seeded user is user 1 with group (cluster) 1.
        val server = StandInServer.start("""{"users":[{"email":"a@b.example","password":"secret","auth_token":"tok"}]}""")
        // SupervisorJob keeps one failing child from cancelling the others. The scope is cancelled
        // in finally, before the server stops, so the client's coroutines end even when an
        // assertion fails.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val context = RuntimeEnvironment.getApplication() as Context
            val http = OkHttpClient.Builder().addInterceptor {
                it.proceed(it.request().newBuilder().header("Authorization", "Token token=\"tok\"").build())
            }.build()
            val api = WebSocketModule.createWebSocketApi(context, http, Json { ignoreUnknownKeys = true })
            val controller = object : WebSocketController {
                // The controller's events stay at CONNECT for the whole test, since nothing sets
                // another action.
                override val events = MutableStateFlow(ConnectAction.CONNECT)
            }
            // The module's token providers log through Crashlytics, which has no app here; these ask the same service.
            val connectionToken = object : SuspendStringProvider {
                override suspend fun getConnectionToken() = api.getCurrentUser()?.data?.token
            }
            val authenticationToken = object : SuspendStringSource {
                override suspend fun getAuthenticationToken() = api.getNexusToken()?.token
            }
            val client = WebSocketModule.createWebSocketClient(context, scope, connectionToken, authenticationToken, controller, http)
            val source = WebSocketModule.createResponseSource(client)
            // UNDISPATCHED runs the collector up to its first suspension at once, so it is already
            // collecting when client.resize is called. take(2) ends collection after two subscribe
            // replies.
            val subscribed = async(start = CoroutineStart.UNDISPATCHED) {
                client.controlResponses.filterIsInstance<SubscribeResponse>().take(2).toList()
            }
            client.resize(1, 1)
            // Two replies are expected, one per channel; if either is missing, withTimeout throws
            // after 15 seconds.
            val replies = withTimeout(15_000) { subscribed.await() }
            assertEquals(setOf("/user/1", "/cluster/1"), replies.map { it.subscription }.toSet())
            assertTrue(replies.all { it.successful })

            // Started before the POST for the same reason: the update can arrive as soon as the
            // create call is sent.
            val update = async(start = CoroutineStart.UNDISPATCHED) { source.responses.first() }
            val body = """{"media_item":{"media_type":"image","image_url":"https://cdn.example/a.jpg"}}"""
            http.newCall(
                Request.Builder().url(server.url + "/api/v2/media_items")
                    .post(body.toRequestBody("application/json".toMediaType())).build()
            ).execute().close()

            // The cast fails the test if the first response on the source is any other type.
            val event = withTimeout(15_000) { update.await() } as UpdateMediaItemResponse
            assertEquals("/cluster/1", event.channel)
            assertEquals("https://cdn.example/a.jpg", event.data.data.content.toMedia().imageUrl)
        } finally {
            scope.cancel()
            server.stop()
        }
    }
}
