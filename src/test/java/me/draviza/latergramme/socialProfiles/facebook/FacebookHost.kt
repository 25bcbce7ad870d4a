package me.draviza.latergramme.socialProfiles.facebook

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import me.draviza.latergramme.mvvm.account.ui.MainActivity
import notifications.handlers.NavigationNotificationHandler.NavigationTab
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.Person

/**
 * Plays Facebook for the Facebook SDK, as the device's Facebook would: the Graph API answers what
 * [answer] gives it (the SDK's own requests, by path after the version, e.g. "u-1/accounts"), and
 * the login screen the SDK opens answers with a token. The app's own calls stay on the stand-in server.
 */
class FacebookHost {
    private val answers = ConcurrentHashMap<String, String>()
    private val graph = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.pathSegments.filter { it.isNotEmpty() }.drop(1).joinToString("/")
                return MockResponse().setHeader("Content-Type", "application/json").setBody(answers[path] ?: "{}")
            }
        }
        start()
    }

    init {
        install(graph)
    }

    fun answer(path: String, json: String) {
        answers[path] = json
    }

    /**
     * Starts the SDK as its manifest's provider does when a device starts the app, with threads of
     * its own for its requests.
     */
    fun startSdk() {
        if (!FacebookSdk.isInitialized()) Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        FacebookSdk.setExecutor(java.util.concurrent.Executors.newCachedThreadPool())
    }

    /** Answers the login screen the SDK opened from [activity]: [userId] grants all it asked for but [declined]. */
    fun logIn(activity: Activity, userId: String, declined: Set<String> = emptySet()) {
        val started = shadowOf(activity).nextStartedActivityForResult
            ?: throw AssertionError("The SDK opened no login screen")
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val later = Date(System.currentTimeMillis() + 3_600_000)
        val token = AccessToken("user-token", request.applicationId, userId, request.permissions - declined, declined, emptyList(),
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, later, Date(), later)
        val result = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    /** Answers the Graph API's "me" with Ana Shop (u-1), the Facebook user the tests log in as, and that user. */
    fun answerUser(email: String) {
        answer("me", """{"id":"u-1","name":"Ana Shop"}""")
        answer("u-1", """{"id":"u-1","name":"Ana Shop","short_name":"Ana","email":"$email","picture":{"data":{"url":""}}}""")
    }

    /** Signs in, starts the SDK, and opens from Social Sets the [detail] screen of the profile shown as [name]. */
    fun openProfileDetail(person: Person, email: String, password: String, name: String, detail: String): Activity {
        (person.signInToMain(email, password) as MainActivity).selectTab(NavigationTab.AccountTab.ordinal)
        startSdk()
        person.settle()
        person.tap("layout_linked_profiles")
        person.followTo("me.draviza.latergramme.socialProfiles.cyviNia.CyviNiaActivity")
        var row: View? = null
        person.waitUntil(10_000, "the profile in its set") { row = find(person.screen.window.decorView, name); row != null }
        var clickable: View = row!!
        while (!clickable.isClickable) clickable = clickable.parent as View
        clickable.performClick()
        return person.followTo(detail)
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    fun stop() = graph.shutdown()

    private companion object {
        @Volatile
        var target: MockWebServer? = null

        /**
         * The SDK reaches graph.facebook.com over https: those connections go to [graph]; other
         * https hosts stay out of reach, as without this host.
         */
        fun install(server: MockWebServer) {
            if (target == null) URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Graph else null }
            target = server
        }

        object Graph : URLStreamHandler() {
            override fun openConnection(u: URL): URLConnection {
                if (!u.host.startsWith("graph.")) throw java.net.UnknownHostException(u.host)
                return Device(u, URL("http", target!!.hostName, target!!.port, u.file).openConnection() as HttpURLConnection)
            }
        }

        /**
         * A device's connection: it streams a body only when there is one (the JVM's would ask a
         * GET for its body once chunked streaming is set).
         */
        class Device(u: URL, private val c: HttpURLConnection) : HttpURLConnection(u) {
            override fun setChunkedStreamingMode(chunklen: Int) { if (c.doOutput) c.setChunkedStreamingMode(chunklen) }
            override fun setDoOutput(dooutput: Boolean) { c.doOutput = dooutput }
            override fun getDoOutput() = c.doOutput
            override fun setRequestMethod(method: String) { c.requestMethod = method }
            override fun getRequestMethod(): String = c.requestMethod
            override fun setRequestProperty(key: String, value: String?) = c.setRequestProperty(key, value)
            override fun addRequestProperty(key: String, value: String?) = c.addRequestProperty(key, value)
            override fun getRequestProperty(key: String): String? = c.getRequestProperty(key)
            override fun setConnectTimeout(timeout: Int) { c.connectTimeout = timeout }
            override fun setReadTimeout(timeout: Int) { c.readTimeout = timeout }
            override fun setUseCaches(usecaches: Boolean) { c.useCaches = usecaches }
            override fun connect() = c.connect()
            override fun disconnect() = c.disconnect()
            override fun usingProxy() = c.usingProxy()
            override fun getOutputStream(): java.io.OutputStream = c.outputStream
            override fun getInputStream(): java.io.InputStream = c.inputStream
            override fun getErrorStream(): java.io.InputStream? = c.errorStream
            override fun getResponseCode() = c.responseCode
            override fun getResponseMessage(): String? = c.responseMessage
            override fun getContentType(): String? = c.contentType
            override fun getHeaderField(name: String?): String? = c.getHeaderField(name)
            override fun getHeaderField(n: Int): String? = c.getHeaderField(n)
            override fun getHeaderFieldKey(n: Int): String? = c.getHeaderFieldKey(n)
            override fun getHeaderFields(): Map<String?, List<String>> = c.headerFields
        }
    }
}
