/*
 * Part of the stand-in backend (see StandInServer): users, accounts, groups, devices, social profiles, the
 * session tokens (websocket, nexus, proxy jwt) and the proxy paths.
 */
package stubs.server

import com.google.gson.JsonObject

internal object Accounts {

    fun profilesOf(s: StandInServer, user: JsonObject) = s.table("social_profiles").all().filter { s.visible(user, it) }

    /** The user's groups, each with the ids of its profiles. */
    fun groupsOf(s: StandInServer, user: JsonObject) = s.groupsOf(user).mapNotNull { id ->
        s.table("groups")[id]?.public()?.apply {
            add("social_profile_ids", json(s.table("social_profiles").all().filter { it.long("group_id") == id }.map { it.long("id") }))
        }
    }

    /**
     * The account as the app reads it: on a plan with a monthly limit a post count for each platform, the limit less the
     * posts made this month (UTC) on that platform's profiles, unless the account holds its own count.
     */
    fun accountOut(s: StandInServer, account: JsonObject): JsonObject = account.public().apply {
        val max = account.long("max_posts") ?: return@apply
        val month = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply {
            set(java.util.Calendar.DAY_OF_MONTH, 1); set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
        }.timeInMillis / 1000
        val groups = account.longs("group_ids")
        listOf("instagram", "facebook", "twitter", "pinterest", "linkedin", "tiktok").filter { !has("${it}_posts_left") }.forEach { type ->
            val made = s.table("grams").all().count { gram ->
                val profile = s.table("social_profiles")[gram.long("social_profile_id")]
                profile?.str("profile_type") == type && profile.long("group_id") in groups && (gram.long("created_time") ?: 0) >= month
            }
            addProperty("${type}_posts_left", (max - made).coerceAtLeast(0))
        }
    }

    /** The user's device with this udid, made or brought up to date from what the app sends. */
    fun device(s: StandInServer, user: JsonObject, fields: JsonObject): JsonObject {
        val udid = fields.str("udid")
        val known = s.table("devices").all().firstOrNull { udid != null && it.str("udid") == udid && it.long("user_id") == user.long("id") }
        return (known ?: s.table("devices").add(obj("user_id" to user.long("id"), "owner_email" to user.str("email"),
            "created_time" to s.now(), "has_token" to false))).merge(fields)
    }

    private fun deviceOf(s: StandInServer, r: StandInServer.Req): JsonObject {
        val key = r.vars["device_id"]
        // "self": the calling device, known by its UDID header.
        if (key == "self") return device(s, r.me(), obj("udid" to r.r.getHeader("X-Later-Device-UDID")))
        return s.table("devices").all().firstOrNull { (it.str("udid") == key || it.str("id") == key) && it.long("user_id") == r.me().long("id") }
            ?: throw StandInServer.Fail(404, "Device not found")
    }

    private fun profileEvent(s: StandInServer, profile: JsonObject) {
        val key = if (profile.str("profile_type") == "instagram") "InstagramProfile" else "SocialProfile"
        s.nexus.push("/cluster/${profile.long("group_id")}", "update_social_profile", obj(key to profile.public()))
    }

    fun route(s: StandInServer, r: StandInServer.Req): Any? {
        val me = r.me()
        val profiles = s.table("social_profiles")
        return when {
            r.on("GET", "v2/users/me", "api/") -> obj("user" to me.public().apply { addProperty("websocket_token", me.str("_ws")) })
            r.on("GET", "tokens/nexus_token", "api/") -> obj("token" to s.nexusToken(me))
            r.on("GET", "users/me") -> obj("user" to me.public().apply { addProperty("websocket_token", me.str("_ws")) })
            r.on("GET", "users/jwt") -> obj("token" to s.jwt(me))
            // Segment's account lists the experiments as "name:variant" strings, where the account holds them by name.
            r.on("GET", "users/segment_identify.json") -> obj("user" to me.public(), "account" to s.account(me).public().apply {
                get("experiments").o()?.let { e -> add("experiments", json(e.entrySet().map { "${it.key}:${it.value.asString}" })) }
            })
            r.on("GET", "users/{id}/accounts") -> {
                if (r.v("id") != me.long("id")) throw StandInServer.Fail(403, "Forbidden")
                obj("account" to accountOut(s, s.account(me)), "users" to listOf(me.public()), "groups" to groupsOf(s, me),
                    "social_profiles" to profilesOf(s, me).map { it.public() }, "accounts" to listOf(accountOut(s, s.account(me))))
            }
            r.on("PATCH", "users/{id}") -> {
                if (r.v("id") != me.long("id")) throw StandInServer.Fail(403, "Forbidden")
                me.merge(r.item("user").deepCopy().apply { remove("id"); remove("password") })
                obj("user" to me.public())
            }
            r.on("PATCH", "update_password") -> {
                val fields = r.item("user")
                val password = fields.str("password") ?: ""
                s.require(password.length >= 6, "Password is too short (minimum is 6 characters)")
                s.require(password == fields.str("password_confirmation"), "Password confirmation doesn't match Password")
                fields.str("email")?.takeIf { it.isNotBlank() }?.let { me.addProperty("email", it) }
                me.addProperty("_password", password)
                obj("user" to me.public())
            }
            r.on("GET", "users/{id}/in_app_review") -> {
                val posted = s.table("grams").all().count { it.long("user_id") == r.v("id") && it.long("posted_time") != null }
                obj("prompt_review" to (r.v("id") == me.long("id") && posted >= 3))
            }
            r.on("GET", "accounts/{id}") -> obj("account" to accountOut(s, s.table("accounts")[r.v("id")]?.takeIf { it.long("id") == me.long("account_id") }
                ?: throw StandInServer.Fail(404, "Not found")))
            r.on("DELETE", "accounts/{id}") -> {
                if (r.v("id") != me.long("account_id")) throw StandInServer.Fail(403, "Forbidden")
                val groups = s.groupsOf(me)
                listOf("grams", "media_items", "labels", "saved_captions", "social_profiles").forEach { t ->
                    s.table(t).rows.values.removeIf { it.long("group_id") in groups }
                }
                s.table("users").rows.values.removeIf { it.long("account_id") == r.v("id") }
                s.table("accounts").rows.remove(r.v("id"))
                // The app's call (Retrofit 2.9, a body-less suspend fun) needs a body: it fails on a 204.
                obj()
            }
            r.on("GET", "groups") -> obj("groups" to groupsOf(s, me))
            r.on("GET", "devices") -> obj("devices" to s.table("devices").all().filter { it.long("user_id") == me.long("id") }.map { it.public() })
            r.on("GET", "devices/me") -> {
                val udid = r.r.getHeader("X-Later-Device-UDID")
                val device = s.table("devices").all().lastOrNull { it.long("user_id") == me.long("id") && (udid == null || it.str("udid") == udid) }
                s.sessionBody(me, device)
            }
            r.on("PUT", "devices/{device_id}") -> {
                val device = deviceOf(s, r).merge(r.item("device"))
                device.addProperty("has_token", !device.str("gcm_registration_id").isNullOrBlank())
                obj("device" to device.public())
            }
            r.on("GET", "devices/{device_id}/social_profiles") -> {
                val id = deviceOf(s, r).long("id")
                obj("social_profiles" to profilesOf(s, me).filter { id in it.longs("device_ids") }.map { it.public() })
            }
            r.on("POST", "devices/{device_id}/social_profiles/{id}") || r.on("DELETE", "devices/{device_id}/social_profiles/{id}") -> {
                val id = deviceOf(s, r).long("id")!!
                val profile = s.find(r, "social_profiles", r.v("id"))
                val ids = profile.longs("device_ids").filter { it != id } + if (r.method == "POST") listOf(id) else emptyList()
                profile.add("device_ids", json(ids))
                obj("social_profile" to profile.public())
            }
            r.on("GET", "social_profiles") -> {
                val ids = r.qs("ids[]")
                obj("social_profiles" to profilesOf(s, me).filter { ids.isEmpty() || it.long("id") in ids }.map { it.public() })
            }
            r.on("POST", "social_profiles") -> {
                val fields = r.item("social_profile")
                val group = fields.long("group_id")?.takeIf { it in s.groupsOf(me) } ?: me.long("group_id")
                s.require(!fields.str("profile_type").isNullOrBlank(), "Profile type can't be blank")
                val same = profilesOf(s, me).firstOrNull { it.str("uid") != null && it.str("uid") == fields.str("uid") && it.str("profile_type") == fields.str("profile_type") }
                val profile = same ?: profiles.add(obj("created_time" to s.now(), "device_ids" to emptyList<Long>()))
                val id = profile.long("id")
                profile.merge(fields).apply {
                    addProperty("id", id); addProperty("group_id", group)
                    addProperty("account_id", me.long("account_id")); addProperty("user_id", me.long("id"))
                    if (str("uid") == null) addProperty("uid", "uid-$id")
                    if (str("nickname") == null) addProperty("nickname", "${str("profile_type")}-$id")
                    if (str("display_nickname") == null) addProperty("display_nickname", str("nickname"))
                    if (long("created_time") == null) addProperty("created_time", s.now())
                }
                profileEvent(s, profile)
                obj("social_profile" to profile.public())
            }
            r.on("GET", "social_profiles/{id}") -> obj("social_profile" to s.find(r, "social_profiles", r.v("id")).public())
            r.on("PUT", "social_profiles/{id}") || r.on("PATCH", "social_profiles/{id}") -> {
                val profile = s.find(r, "social_profiles", r.v("id"))
                profile.merge(r.item("social_profile").deepCopy().apply { remove("id"); remove("group_id") })
                r.q("social_profile[token]")?.let { profile.addProperty("token", it) }
                r.body.str("token")?.let { profile.addProperty("token", it) }
                profile.add("credential_refresh_error", null)
                profileEvent(s, profile)
                obj("social_profile" to profile.public())
            }
            r.on("DELETE", "social_profiles/{id}") -> {
                val profile = s.find(r, "social_profiles", r.v("id"))
                profiles.rows.remove(profile.long("id"))
                s.table("grams").rows.values.removeIf { it.long("social_profile_id") == profile.long("id") && it.long("posted_time") == null }
                obj() // as DELETE accounts/{id}: the app's call needs a body
            }
            r.on("POST", "social_profiles/{id}/refresh_profile") -> {
                val profile = s.find(r, "social_profiles", r.v("id"))
                profile.add("credential_refresh_error", null)
                profile.addProperty("updated_time", s.now())
                profileEvent(s, profile)
                obj("social_profile" to profile.public())
            }
            r.on("POST", "social_profiles/{id}/refresh_facebook_token") -> {
                val token = r.body.str("facebook_token")
                s.require(!token.isNullOrBlank(), "Facebook token can't be blank")
                me.addProperty("facebook_token", token)
                val refreshed = profilesOf(s, me).filter { it.str("profile_type") == "facebook" || it.long("id") == r.v("id") }
                refreshed.forEach { it.addProperty("token", token); it.add("credential_refresh_error", null) }
                // A business Instagram profile linked through the token's pages can then publish on its own.
                refreshed.filter { it.str("profile_type") == "instagram" && it.bool("is_business") }
                    .forEach { it.addProperty("auto_publish_ready", true); it.addProperty("business_account_token", token) }
                refreshed.forEach { profileEvent(s, it) }
                obj("social_profiles" to refreshed.map { it.public() })
            }
            r.on("GET", "social_profiles/{id}/collected_usernames") -> {
                s.find(r, "social_profiles", r.v("id"))
                val names = s.table("grams").all().filter { it.long("social_profile_id") == r.v("id") }
                    .flatMap { it.list("post_media_items") }.flatMap { it.o()?.list("user_tags") ?: emptyList() }
                    .mapNotNull { it.o()?.str("username") }.distinct().sorted()
                obj("usernames" to names)
            }
            r.on("GET", "social_profiles/{id}/boards") -> {
                s.find(r, "social_profiles", r.v("id"))
                obj("status" to "success", "code" to 0, "message" to "ok", "endpoint_name" to "boards",
                    // Pinterest's board ids are strings.
                    "data" to s.table("boards").all().filter { it.long("social_profile_id") == r.v("id") }
                        .map { it.public().apply { addProperty("id", it.long("id").toString()) } })
            }
            r.on("GET", "proxy/pinterest/users/me/boards", "") -> obj("status" to "success", "code" to 0, "message" to "ok",
                "data" to boards(s, r).map { it.public() })
            r.on("GET", "proxy/pinterest/boards/{board_id}", "") -> obj("status" to "success", "code" to 0, "message" to "ok",
                "data" to (boards(s, r).firstOrNull { it.str("id") == r.vars["board_id"] } ?: throw StandInServer.Fail(404, "Board not found")).public())
            r.on("GET", "secure-proxy/instagram/users/self/media/recent", "") -> {
                val profile = profilesOf(s, me).firstOrNull { it.str("token") == r.q("access_token") || it.str("instagram_token") == r.q("access_token") }
                    ?: throw StandInServer.Fail(401, "Invalid access token")
                obj("data" to s.table("grams").all().filter { it.long("social_profile_id") == profile.long("id") && it.long("posted_time") != null }
                    .sortedByDescending { it.long("posted_time") }.map { Posts.out(s, it) })
            }
            else -> null
        }
    }

    /** Graph's place search (the host's graph path pages/search): the places whose name holds q, for a user's Facebook token. */
    fun places(s: StandInServer, r: StandInServer.Req): JsonObject {
        val token = r.q("access_token")
        if (token == null || s.table("users").all().none { it.str("facebook_token") == token }) throw StandInServer.Fail(400, "Invalid OAuth access token")
        val q = r.q("q").orEmpty().lowercase()
        return obj("data" to s.table("places").all().filter { q in it.str("name").orEmpty().lowercase() }.map { it.public() })
    }

    private fun boards(s: StandInServer, r: StandInServer.Req): List<JsonObject> {
        val profile = profilesOf(s, r.me()).firstOrNull { it.str("token") == r.q("access_token") } ?: throw StandInServer.Fail(401, "Invalid access token")
        return s.table("boards").all().filter { it.long("social_profile_id") == profile.long("id") }
    }
}
