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
 * After sign-in the realtime connection subscribes to the user's channels and passes the server's updates on
 * (a media item's update, written with the nulls the app sends).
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

    /** A request of the web app, signed in as the same user. */
    private fun send(method: String, path: String, body: String) = OkHttpClient().newCall(
        Request.Builder().url(server.url + "/api/v2/" + path).header("Authorization", "Token token=\"tok\"")
            .method(method, body.toRequestBody("application/json".toMediaType())).build()
    ).execute().close()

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
            send("POST", "social_profiles", """{"social_profile":{"profile_type":"instagram","nickname":"shop.two"}}""")
            person.waitUntil(15_000, "the profile update") { received.any { it is WebSocketResponse.WebSocketDataResponse.UpdateSocialProfileResponse && it.channel == "/cluster/1" } }

            // A media item written as the app writes it (fields it has not set go as null) reaches the app as an update of that item,
            // and a later note keeps the item's size and type.
            send("POST", "media_items", """{"media_item":{"group_id":1,"media_type":"image","width":"64","height":"48","label_ids":null,"default_caption":null}}""")
            send("PATCH", "media_items/1", """{"media_item":{"group_id":1,"default_caption":"for the sale","label_ids":null,"media_type":null,"width":null,"height":null}}""")
            person.waitUntil(15_000, "the media item's update") {
                received.filterIsInstance<WebSocketResponse.WebSocketDataResponse.UpdateMediaItemResponse>().any { it.data.data.content.toMedia().defaultCaption == "for the sale" }
            }
            val item = server.table("media_items")[1L]!!
            assertEquals(listOf("image", "64", "48", "[]"), listOf("media_type", "width", "height", "label_ids").map { item.get(it).toString().trim('"') })
        } finally {
            scope.cancel()
        }
    }
}
