/*
 * A stand-in for the app's backend, which can't be had: a small HTTP and websocket server on okhttp's
 * mockwebserver that serves, from in-memory state, the endpoints the app calls (REST under /api/v2/, sign-in
 * and sign-up, the proxy paths, the Bayeux-style websocket and the S3-style media upload). It creates, lists,
 * updates and deletes what the app sends, checks `Authorization: Token token=...` against the users it holds and
 * pushes websocket events for the changes it makes.
 *
 * Start: `StandInServer.start(seed)` binds a free localhost port, sets the `latergramme.host` system property
 * (read where the app chooses its API, proxy, websocket and upload hosts) to its base URL and returns the server.
 * The seed is JSON: table name -> array of records, e.g. {"users":[{"email":"a@b.c","password":"secret","otp":"123456"}],
 * "social_profiles":[{"nickname":"shop","profile_type":"instagram","user_id":1}]}; a user's "otp" turns 2FA on.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.InetAddress
import java.security.MessageDigest
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StandInServer private constructor() : Dispatcher() {

    companion object {
        /** The system property that points the app's hosts at a stand-in server (its base URL, no trailing slash). */
        const val HOST_PROPERTY = "latergramme.host"

        /** Starts a server on a free localhost port, seeded from [seed] (JSON, may be null), and points the app at it. */
        @JvmStatic
        @JvmOverloads
        fun start(seed: String? = null): StandInServer = StandInServer().also { server ->
            parse(seed).o()?.entrySet()?.forEach { (table, rows) ->
                rows.asJsonArray.forEach { row -> server.seedRow(table, row.asJsonObject.deepCopy()) }
            }
            server.web.dispatcher = server
            server.web.start(InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty(HOST_PROPERTY, server.url)
        }
    }

    internal class Fail(val code: Int, message: String) : RuntimeException(message)

    internal class Table {
        val rows = LinkedHashMap<Long, JsonObject>()
        private var next = 1L
        fun add(row: JsonObject): JsonObject {
            val id = row.long("id")?.takeIf { it > 0 && it !in rows } ?: next
            next = maxOf(next, id + 1)
            row.addProperty("id", id)
            rows[id] = row
            return row
        }
        operator fun get(id: Long?) = rows[id]
        fun all() = rows.values.toList()
    }

    private val web = MockWebServer()
    private val tables = HashMap<String, Table>()
    internal fun table(name: String) = tables.getOrPut(name) { Table() }
    private val authenticityTokens = HashSet<String>()
    private val nexusTokens = HashMap<String, Long>()
    private val jwts = HashMap<String, Long>()
    internal val objects = HashMap<String, ByteArray>()
    internal val parts = HashMap<String, java.util.TreeMap<Int, ByteArray>>()
    private val later = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-server").apply { isDaemon = true } }
    internal val nexus = Nexus(this)

    val url: String get() = web.url("/").toString().trimEnd('/')

    fun stop() {
        later.shutdownNow()
        web.shutdown()
        if (System.getProperty(HOST_PROPERTY) == url) System.clearProperty(HOST_PROPERTY)
    }

    /** Runs [block] under the server's lock after [millis], as the backend's background jobs do. */
    internal fun after(millis: Long, block: () -> Unit) {
        later.schedule({ synchronized(this) { block() } }, millis, TimeUnit.MILLISECONDS)
    }

    internal fun now() = System.currentTimeMillis() / 1000
    private fun token() = UUID.randomUUID().toString().replace("-", "")

    // ---- requests

    internal inner class Req(val r: RecordedRequest) {
        val method: String = r.method ?: "GET"
        val http: HttpUrl = r.requestUrl!!
        val path: String = http.encodedPath.trim('/')
        val bytes: ByteArray = r.body.readByteArray()
        val body: JsonObject by lazy { parse(String(bytes)).o() ?: JsonObject() }
        val vars = HashMap<String, String>()
        var user: JsonObject? = null

        fun q(name: String): String? = http.queryParameter(name)
        fun qs(name: String): List<Long> = http.queryParameterValues(name).mapNotNull { it?.toLongOrNull() }
        fun v(name: String): Long = vars[name]?.toLongOrNull() ?: throw Fail(404, "Not found")
        /** The request body's object under [key] (the app wraps most bodies), or the body itself. */
        fun item(key: String): JsonObject = body.get(key).o() ?: body
        fun me(): JsonObject = user ?: throw Fail(401, "Unauthorized")

        /** True when this is [m] on [pattern] ("grams/{id}", "generated_captions/{id}.json"); binds the {names}. */
        fun on(m: String, pattern: String, base: String = "api/v2/"): Boolean {
            if (m != method) return false
            val want = (base + pattern).split('/')
            val got = path.split('/')
            if (want.size != got.size) return false
            val bound = HashMap<String, String>()
            for ((w, g) in want.zip(got)) {
                if (w.startsWith("{")) {
                    val suffix = w.substringAfter('}')
                    if (!g.endsWith(suffix) || g.length == suffix.length) return false
                    bound[w.substring(1, w.indexOf('}'))] = g.removeSuffix(suffix)
                } else if (w != g) return false
            }
            vars.putAll(bound)
            return true
        }
    }

    private fun reply(code: Int, body: JsonElement?) = MockResponse().setResponseCode(code).apply {
        if (body != null) setHeader("Content-Type", "application/json").setBody(body.toString())
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.requestUrl?.encodedPath == "/websocket") return MockResponse().withWebSocketUpgrade(nexus)
        return synchronized(this) {
            val req = Req(request)
            try {
                route(req)
            } catch (fail: Fail) {
                reply(fail.code, obj("errors" to listOf(fail.message)))
            }
        }
    }

    private fun route(r: Req): MockResponse {
        when {
            r.on("POST", "api/tokens", "") -> return signIn(r)
            r.on("POST", "users", "") -> return signUp(r)
            r.on("GET", "config.json") -> return reply(200, config())
            r.path.startsWith("media/") -> return Uploads.serve(this, r)
            r.path.startsWith("reports/") -> return reply(200, Planning.report(this, r))
            r.on("GET", "pages/search", "") -> return reply(200, Accounts.places(this, r))
            !r.path.startsWith("api/") && !r.path.startsWith("proxy/") && !r.path.startsWith("secure-proxy/") -> return Uploads.s3(this, r)
        }
        r.user = authenticate(r) ?: throw Fail(401, "Unauthorized")
        val out = Accounts.route(this, r) ?: Posts.route(this, r) ?: Library.route(this, r) ?: Planning.route(this, r)
            ?: throw Fail(404, "Not found")
        return if (out is Unit) MockResponse().setResponseCode(204) else reply(if (r.method == "POST") 201 else 200, out as JsonElement)
    }

    private fun authenticate(r: Req): JsonObject? {
        val header = r.r.getHeader("Authorization") ?: return null
        Regex("Token token=\"?([^\",\\s]+)").find(header)?.let { m ->
            return table("users").all().firstOrNull { it.str("_token") == m.groupValues[1] }
        }
        return header.removePrefix("Bearer ").trim().let { jwts[it] }?.let { table("users")[it] }
    }

    // ---- users, sign-in and sign-up

    private fun config(): JsonObject {
        val issued = token()
        authenticityTokens += issued
        return obj("later_config" to obj("authenticity_token" to issued))
    }

    private fun seedRow(name: String, row: JsonObject) {
        if (name == "users") {
            val user = addUser(row.str("email") ?: "", row.str("password") ?: "", row)
            row.str("otp")?.let { user.addProperty("_otp", it) }
            row.str("auth_token")?.let { user.addProperty("_token", it) }
        } else {
            val added = table(name).add(row)
            // Seeded profiles get what the server gives every profile it connects.
            if (name == "social_profiles") added.apply {
                if (str("uid") == null) addProperty("uid", "uid-${long("id")}")
                if (long("account_id") == null) addProperty("account_id", table("groups")[long("group_id")]?.long("account_id"))
                if (get("device_ids") == null) add("device_ids", json(emptyList<Long>()))
                if (str("display_nickname") == null) addProperty("display_nickname", str("nickname"))
            }
        }
    }

    /** A user with its own account and group (cluster), as sign-up makes them. */
    internal fun addUser(email: String, password: String, fields: JsonObject = JsonObject()): JsonObject {
        val account = table("accounts").add(obj("name" to (fields.str("name") ?: email), "plan_type" to "free",
            "has_active_subscription" to false, "posts_created" to 0, "experiments" to JsonArray(), "billing_email" to email))
        val group = table("groups").add(obj("name" to account.str("name"), "account_id" to account.long("id"), "contributor" to false))
        account.add("group_ids", json(listOf(group.long("id"))))
        account.addProperty("groupId", group.long("id"))
        val user = JsonObject().merge(fields).apply {
            listOf("password", "otp", "auth_token").forEach { remove(it) }
            addProperty("email", email)
            if (str("name") == null) addProperty("name", email.substringBefore('@'))
            addProperty("account_id", account.long("id"))
            addProperty("group_id", group.long("id"))
            addProperty("is_account_owner", true)
            addProperty("created_time", now())
            addProperty("_password", password)
            addProperty("_token", token())
            addProperty("_ws", token())
        }
        return table("users").add(user)
    }

    internal fun groupsOf(user: JsonObject): List<Long> = table("accounts")[user.long("account_id")]?.longs("group_ids") ?: emptyList()
    internal fun account(user: JsonObject) = table("accounts")[user.long("account_id")] ?: throw Fail(404, "Account not found")

    internal fun sessionBody(user: JsonObject, device: JsonObject?) = obj(
        "user" to user.public(), "account" to Accounts.accountOut(this, account(user)), "auth_token" to user.str("_token"),
        "device" to device?.public(), "social_profiles" to Accounts.profilesOf(this, user).map { it.public() })

    /** POST api/tokens: password, the authenticity token from config.json, the app's proof of work, then 2FA if the user has it. */
    private fun signIn(r: Req): MockResponse {
        val auth = r.body.get("auth").o() ?: JsonObject()
        val email = auth.str("email") ?: auth.str("login") ?: ""
        val password = auth.str("password") ?: ""
        val user = table("users").all().firstOrNull { it.str("email").equals(email, ignoreCase = true) }
        if (user == null || user.str("_password") != password) throw Fail(401, "Invalid email or password")
        val authenticity = r.body.str("authenticity_token") ?: ""
        if (authenticity !in authenticityTokens) throw Fail(403, "Invalid authenticity token")
        if (!sha256Hex(email + password + authenticity + (r.body.long("timestamp") ?: 0)).contains("640")) throw Fail(403, "Invalid proof of work")
        user.str("_otp")?.let { otp ->
            val attempt = auth.str("otp_attempt") ?: auth.str("otp") ?: auth.str("verification_code")
            if (attempt.isNullOrBlank()) throw Fail(422, "Two-factor authentication code required")
            if (attempt != otp) throw Fail(401, "Invalid two-factor authentication code")
        }
        authenticityTokens -= authenticity
        val device = r.body.get("device").o()?.let { Accounts.device(this, user, it) }
        return reply(200, sessionBody(user, device))
    }

    /** POST users: a new user, its account and group. */
    private fun signUp(r: Req): MockResponse {
        val fields = r.item("user")
        val email = fields.str("email")?.trim() ?: ""
        val password = fields.str("password") ?: ""
        if (!email.contains('@')) throw Fail(422, "Email is invalid")
        if (password.length < 6) throw Fail(422, "Password is too short (minimum is 6 characters)")
        if (password.lowercase() in setOf("password", "12345678", "qwertyui")) throw Fail(422, "Password is too common of a password")
        if (table("users").all().any { it.str("email").equals(email, ignoreCase = true) }) throw Fail(422, "Email is already used by another Acme account")
        val user = addUser(email, password, fields)
        val device = r.body.get("device").o()?.let { Accounts.device(this, user, it) }
        return reply(201, sessionBody(user, device))
    }

    internal fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }

    internal fun nexusToken(user: JsonObject): String = token().also { nexusTokens[it] = user.long("id")!! }
    internal fun nexusUser(token: String): Long? = nexusTokens[token]
    internal fun jwt(user: JsonObject): String = token().also { jwts[it] = user.long("id")!! }

    // ---- access

    /** Whether [user] may see [row]: by its group, its social profile or its user. */
    internal fun visible(user: JsonObject, row: JsonObject): Boolean {
        row.long("group_id")?.let { return it in groupsOf(user) }
        (row.long("social_profile_id") ?: row.long("instagram_profile_id"))?.let { id ->
            return table("social_profiles")[id]?.let { visible(user, it) } ?: false
        }
        return row.long("user_id") == user.long("id")
    }

    internal fun find(r: Req, table: String, id: Long): JsonObject =
        table(table)[id]?.takeIf { visible(r.me(), it) } ?: throw Fail(404, "Not found")

    internal fun require(condition: Boolean, message: String) {
        if (!condition) throw Fail(422, message)
    }

    /** Seconds since the epoch of the next [wday] [hour]:[minute] (UTC) at or after [from]. */
    internal fun nextSlot(from: Long, wday: Int, hour: Int, minute: Int): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).run {
        timeInMillis = from * 1000
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        add(Calendar.DAY_OF_MONTH, (wday - (get(Calendar.DAY_OF_WEEK) - 1) + 7) % 7)
        if (timeInMillis / 1000 < from) add(Calendar.DAY_OF_MONTH, 7)
        timeInMillis / 1000
    }

    internal fun bytes(code: Int, data: ByteArray, type: String) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(Buffer().write(data))
}
