package me.draviza.latergramme.notifications

import com.ralbelia.android.websockets.data.WebSocketResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.net.ConnectivityManager
import me.draviza.latergramme.AppConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import start.Person
import stubs.server.StandInServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Issue 19 job 5: after sign-in the realtime connection subscribes to the user's channels and passes the server's updates on.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class RealtimeTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(
                """{"users":[{"email":"ana@shop.example","password":"secret-42","auth_token":"tok"}],
                   "social_profiles":[{"nickname":"shop","profile_type":"instagram","group_id":1,"user_id":1}]}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun afterSignInTheRealtimeConnectionSubscribesAndPassesTheServersUpdatesOn() {
        val person = Person()
        person.signInToMain("ana@shop.example", "secret-42")
        val config = RuntimeEnvironment.getApplication() as AppConfig
        val subscribed = CopyOnWriteArrayList<String>()
        val received = CopyOnWriteArrayList<WebSocketResponse.WebSocketDataResponse>()
        val scope = CoroutineScope(Dispatchers.IO)
        config.webSocketClient.controlResponses.onEach {
            if (it is WebSocketResponse.WebSocketControlResponse.SubscribeResponse && it.successful) subscribed += it.subscription
        }.launchIn(scope)
        config.webSocketDataSource.responses.onEach { received += it }.launchIn(scope)
        try {
            // The host brings the network up: a device calls the callbacks the app registered; Robolectric calls none.
            val connectivity = shadowOf(config.getSystemService(ConnectivityManager::class.java))
            connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            // The server grants the user's own channel and its group's channel.
            person.waitUntil(20_000, "the user and group channels") { subscribed.containsAll(listOf("/user/1", "/cluster/1")) }
            assertEquals(setOf("/user/1", "/cluster/1"), config.webSocketClient.subscriptions.value.map { it.second }.toSet())

            // A profile connected elsewhere (the web app) is pushed on the group's channel.
            val body = """{"social_profile":{"profile_type":"instagram","nickname":"shop.two"}}"""
            OkHttpClient().newCall(
                Request.Builder().url(server.url + "/api/v2/social_profiles").header("Authorization", "Token token=\"tok\"")
                    .post(body.toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
            person.waitUntil(15_000, "the profile update") { received.any { it is WebSocketResponse.WebSocketDataResponse.UpdateSocialProfileResponse && it.channel == "/cluster/1" } }
        } finally {
            scope.cancel()
        }
    }
}
