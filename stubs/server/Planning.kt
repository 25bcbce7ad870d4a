/*
 * Part of the stand-in backend (see StandInServer): quick-schedule time slots and auto-schedule, best time to
 * post (analytics reports), the subscription plan, discovery-list tasks and trends.
 */
package stubs.server

import com.google.gson.JsonObject
import java.util.Calendar
import java.util.TimeZone

/**
 * Answers the planning routes from in-memory tables; route returns a JSON object, Unit for a 204,
 * or null when no pattern matches, which StandInServer turns into a 404 because this router is
 * tried last. The slot function checks each time slot for range and uniqueness per profile,
 * weekday, hour and minute. Auto-schedule times come from nextSlot over the next 52 weeks and skip
 * times already held by unposted grams. Best times are only the ten most frequent UTC weekday and
 * hour pairs of the profile's own posted grams. The report behind a signed URL is built from them
 * when it is fetched, from no social network's data.
 */
internal object Planning {

    /** The account's current plan: a seeded "subscription_plans" row named as the account's plan_type, else the free allowance. */
    fun plan(s: StandInServer, user: JsonObject): JsonObject {
        val name = s.account(user).str("plan_type") ?: "free"
        return s.table("subscription_plans").all().firstOrNull { it.str("name") == name }
            ?: obj("name" to name, "number_of_hashtag_searches" to 30, "number_of_ai_credits" to 5)
    }

    private fun slot(s: StandInServer, r: StandInServer.Req, row: JsonObject, fields: JsonObject): JsonObject {
        val profile = s.find(r, "social_profiles", fields.long("social_profile_id") ?: row.long("social_profile_id") ?: 0)
        val wday = fields.long("wday") ?: row.long("wday") ?: -1
        val hour = fields.long("hour") ?: row.long("hour") ?: -1
        val minute = fields.long("minute") ?: row.long("minute") ?: 0
        s.require(wday in 0..6 && hour in 0..23 && minute in 0..59, "Time slot is invalid")
        s.require(s.table("time_slots").all().none {
            it !== row && it.long("social_profile_id") == profile.long("id") && it.long("wday") == wday && it.long("hour") == hour && it.long("minute") == minute
        }, "Time slot has already been taken")
        return row.merge(obj("social_profile_id" to profile.long("id"), "wday" to wday, "hour" to hour, "minute" to minute))
    }

    private fun bestTimes(s: StandInServer, profile: Long): List<JsonObject> {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return s.table("grams").all().filter { it.long("social_profile_id") == profile && it.long("posted_time") != null }
            .map { utc.timeInMillis = it.long("posted_time")!! * 1000; (utc.get(Calendar.DAY_OF_WEEK) - 1) to utc.get(Calendar.HOUR_OF_DAY) }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(10)
            .map { obj("wday" to it.key.first, "hour" to it.key.second) }
    }

    fun route(s: StandInServer, r: StandInServer.Req): Any? {
        val me = r.me()
        val slots = s.table("time_slots")
        return when {
            r.on("GET", "time_slots") -> {
                val profile = s.find(r, "social_profiles", r.q("social_profile_id")?.toLongOrNull() ?: 0).long("id")
                obj("time_slots" to slots.all().filter { it.long("social_profile_id") == profile }
                    .sortedWith(compareBy({ it.long("wday") }, { it.long("hour") }, { it.long("minute") })).map { it.public() })
            }
            r.on("GET", "time_slots/{id}") -> obj("time_slot" to s.find(r, "time_slots", r.v("id")).public())
            r.on("POST", "time_slots") -> {
                val row = slot(s, r, obj("created_time" to s.now()), r.item("time_slot"))
                obj("time_slot" to slots.add(row).public())
            }
            r.on("PUT", "time_slots/{id}") -> obj("time_slot" to slot(s, r, s.find(r, "time_slots", r.v("id")), r.item("time_slot")).public())
            r.on("DELETE", "time_slots/{id}") -> { slots.rows.remove(s.find(r, "time_slots", r.v("id")).long("id")); Unit }
            r.on("GET", "social_profiles/{id}/auto_schedule_times.json") -> {
                s.find(r, "social_profiles", r.v("id"))
                val start = r.q("start_time")?.toLongOrNull() ?: s.now()
                val wanted = r.q("n")?.toIntOrNull() ?: 1
                val taken = s.table("grams").all().filter { it.long("social_profile_id") == r.v("id") && it.long("posted_time") == null }
                    .mapNotNull { it.long("scheduled_time") }.toSet()
                val mine = slots.all().filter { it.long("social_profile_id") == r.v("id") }
                val times = if (mine.isEmpty()) emptyList() else generateSequence(0) { it + 1 }.take(52).flatMap { week ->
                    mine.map { s.nextSlot(start, it.long("wday")!!.toInt(), it.long("hour")!!.toInt(), it.long("minute")!!.toInt()) + week * 7 * 86400L }.sorted()
                }.filter { it !in taken }.take(wanted).toList()
                obj("times" to times)
            }
            r.on("POST", "social_profiles/{id}/auto_schedule.json") -> {
                val profile = s.find(r, "social_profiles", r.v("id"))
                val media = r.body.list("media_item_ids").map { it.asString.toLong() }
                val times = r.body.longs("times")
                s.require(media.isNotEmpty() && media.size == times.size, "Each media item needs a time")
                val made = media.zip(times).map { (id, time) ->
                    val item = s.find(r, "media_items", id)
                    val pmi = s.table("post_media_items").add(obj("media_item_id" to id, "ordering" to 0, "media_type" to item.str("media_type"),
                        "image_url" to item.str("image_url"), "video_url" to item.str("video_url"), "user_tags" to emptyList<Any>()))
                    val gram = s.table("grams").add(obj("user_id" to me.long("id"), "created_time" to s.now(), "social_profile_id" to profile.long("id"),
                        "group_id" to profile.long("group_id"), "profile_type" to profile.str("profile_type"), "type" to Posts.postTypes[profile.str("profile_type")], "gram_type" to item.str("media_type"),
                        "caption" to (item.str("default_caption") ?: ""), "scheduled_time" to time, "is_draft" to false, "post_media_items" to listOf(pmi)))
                    item.add("post_ids", json(item.longs("post_ids") + gram.long("id")!!)); item.add("raw_post_ids", item.get("post_ids").deepCopy())
                    Library.changed(s, item)
                    s.nexus.push("/cluster/${gram.long("group_id")}", "update_post", obj("gram" to Posts.out(s, gram)))
                    obj("id" to gram.long("id"), "scheduled_time" to time)
                }
                obj("grams" to made)
            }
            r.on("GET", "analytics_reports") -> {
                val profile = s.find(r, "social_profiles", r.q("social_profile_id")?.toLongOrNull() ?: 0)
                val names = r.http.queryParameterValues("names[]").filterNotNull()
                obj("analytics_reports" to names.map { name ->
                    val signature = s.sha256Hex("${profile.long("id")}/$name/${System.nanoTime()}")
                    s.table("reports").add(obj("social_profile_id" to profile.long("id"), "name" to name, "signature" to signature))
                    obj("s3_signed_url" to "${s.url}/reports/${profile.long("id")}/$name.json?signature=$signature")
                })
            }
            r.on("GET", "bttp_usages/should_recommend.json") -> {
                val profile = s.find(r, "social_profiles", r.q("social_profile_id")?.toLongOrNull() ?: 0)
                obj("should_recommend" to bestTimes(s, profile.long("id")!!).isNotEmpty())
            }
            r.on("GET", "subscription_plans.json") -> obj("subscription_plan" to plan(s, me).public())
            r.on("GET", "subscriptions.json") -> obj("subscriptions" to s.table("subscriptions").all()
                .filter { it.long("account_id") == me.long("account_id") && (it.long("active_until_time") ?: 0) > s.now() }.map { it.public() })
            r.on("GET", "discovery_list_tasks") -> {
                val prefix = r.q("prefix") ?: ""
                obj("discovery_list_tasks" to s.table("discovery_list_tasks").all()
                    .filter { it.long("user_id") == me.long("id") && it.str("identifier")!!.startsWith(prefix) }.map { it.public() })
            }
            r.on("POST", "discovery_list_tasks") -> {
                val identifier = r.item("discovery_list_task").str("identifier")?.trim() ?: ""
                s.require(identifier.isNotEmpty(), "Identifier can't be blank")
                val task = s.table("discovery_list_tasks").all().firstOrNull { it.long("user_id") == me.long("id") && it.str("identifier") == identifier }
                    ?: s.table("discovery_list_tasks").add(obj("user_id" to me.long("id"), "identifier" to identifier, "created_time" to s.now(), "completed_time" to s.now()))
                obj("discovery_list_task" to task.public())
            }
            r.on("DELETE", "discovery_list_tasks/{id}") -> { s.table("discovery_list_tasks").rows.remove(s.find(r, "discovery_list_tasks", r.v("id")).long("id")); Unit }
            r.on("GET", "blog_trends") -> {
                val trends = s.table("trends").all().sortedByDescending { it.long("date") }
                obj("tiktok" to trends.filter { it.str("type") == "tiktok" }.map { it.public() }, "reels" to trends.filter { it.str("type") == "reels" }.map { it.public() })
            }
            else -> null
        }
    }

    /** The report file an analytics report's signed URL points at. */
    fun report(s: StandInServer, r: StandInServer.Req): JsonObject {
        val row = s.table("reports").all().firstOrNull { it.str("signature") == r.q("signature") } ?: throw StandInServer.Fail(403, "Signature does not match")
        val profile = s.table("social_profiles")[row.long("social_profile_id")] ?: throw StandInServer.Fail(404, "Not found")
        val best = bestTimes(s, profile.long("id")!!)
        return obj("name" to row.str("name"), "timestamp" to s.now(), "version" to 1, "error" to if (best.isEmpty()) "Not enough posts yet" else null,
            "data" to obj("bttp_data" to best, "uid" to profile.str("uid")))
    }
}
