/*
 * Part of the stand-in backend (see StandInServer): posts (grams) with their media and schedule times,
 * publishing and marking as posted, and link-in-bio posts.
 */
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Serves posts (grams), their post media items and link-in-bio posts from in-memory tables. In
 * write, the sent fields are merged into a gram, its media are rebuilt from media_items through
 * mediaOf, and group, profile type, type, gram_type and is_draft are set from the social profile.
 * Then relink keeps each media item's post_ids in step, and changed pushes update_post to the
 * group's cluster channel. A gram counts as a draft when it is flagged as one or has neither a
 * scheduled_time nor a posted_time. Delivering or publishing only sets posted_time and is_draft,
 * sets media-{id} as media_id if none exists, raises the account's posts_created and pushes the
 * change. Nothing is sent to any social network here.
 */
internal object Posts {

    /** A post as the app reads it: with its link-in-bio post and the published media id. */
    fun out(s: StandInServer, gram: JsonObject): JsonObject = gram.public().apply {
        s.table("linkinbio_posts").all().firstOrNull { it.long("post_id") == gram.long("id") }?.let { add("linkinbio_post", it.public()) }
    }

    /** A profile's type and the type of its posts. */
    internal val postTypes = mapOf("instagram" to "InstagramPost", "facebook" to "FacebookPost", "tiktok" to "TikTokPost",
        "twitter" to "TwitterPost", "pinterest" to "PinterestPost", "linkedin" to "LinkedinPost")

    private fun isDraft(gram: JsonObject) = gram.bool("is_draft") || (gram.long("scheduled_time") == null && gram.long("posted_time") == null)

    private fun changed(s: StandInServer, gram: JsonObject) =
        s.nexus.push("/cluster/${gram.long("group_id")}", "update_post", obj("gram" to out(s, gram)))

    /** The post's media as the app sends them (post_media_items, or the older media / media_item_ids), made whole from the media items. */
    private fun mediaOf(s: StandInServer, r: StandInServer.Req, fields: JsonObject, old: List<JsonElement>): List<JsonObject> {
        val given = when {
            fields.has("post_media_items") -> fields.list("post_media_items").mapNotNull { it.o() }
            fields.get("media").o() != null -> listOf(obj("media_item_id" to fields.get("media").o()!!.long("id")))
            fields.has("media_item_ids") -> fields.longs("media_item_ids").map { obj("media_item_id" to it) }
            else -> return old.mapNotNull { it.o() }
        }
        val items = s.table("post_media_items")
        return given.mapIndexed { index, pmi ->
            val media = s.find(r, "media_items", pmi.long("media_item_id") ?: throw StandInServer.Fail(422, "Media item can't be blank"))
            val row = items[pmi.long("id")] ?: items.add(JsonObject())
            row.merge(pmi.deepCopy().apply { remove("id") }).apply {
                addProperty("media_item_id", media.long("id"))
                if (!has("ordering")) addProperty("ordering", index)
                listOf("media_type", "image_url", "video_url", "small_thumbnail_url", "med_thumbnail_url", "large_thumbnail_url",
                    "low_res_url", "med_res_url", "high_res_url", "alt_text", "thumb_offset").forEach { key ->
                    if (get(key) == null || get(key).isJsonNull) media.get(key)?.let { add(key, it.deepCopy()) }
                }
                if (get("user_tags") == null) add("user_tags", json(emptyList<Any>()))
            }
        }
    }

    /** Keeps each media item's post_ids in step with the posts that use it, and tells the app. */
    private fun relink(s: StandInServer, gram: JsonObject, before: Set<Long>, removed: Boolean = false) {
        val now = if (removed) emptySet() else gram.list("post_media_items").mapNotNull { it.o()?.long("media_item_id") }.toSet()
        (before + now).forEach { id ->
            val media = s.table("media_items")[id] ?: return@forEach
            val ids = media.longs("post_ids").filter { it != gram.long("id") } + if (id in now) listOf(gram.long("id")!!) else emptyList()
            media.add("post_ids", json(ids)); media.add("raw_post_ids", json(ids))
            Library.changed(s, media)
        }
    }

    private fun write(s: StandInServer, r: StandInServer.Req, gram: JsonObject, fields: JsonObject) {
        val before = gram.list("post_media_items").mapNotNull { it.o()?.long("media_item_id") }.toSet()
        val media = mediaOf(s, r, fields, gram.list("post_media_items"))
        gram.merge(fields.deepCopy().apply { remove("id"); remove("post_media_items"); remove("media"); remove("media_item_ids") })
        val profile = s.find(r, "social_profiles", gram.long("social_profile_id") ?: throw StandInServer.Fail(422, "Social profile can't be blank"))
        gram.addProperty("group_id", profile.long("group_id"))
        gram.addProperty("profile_type", profile.str("profile_type"))
        // The app sends "type": null for a new post; the lists read it, so it comes from the profile too.
        if (gram.get("type")?.isJsonNull != false) gram.addProperty("type", postTypes[profile.str("profile_type")])
        if (!gram.has("gram_type")) gram.addProperty("gram_type", if (media.size > 1) "album" else media.firstOrNull()?.str("media_type") ?: "text")
        gram.add("post_media_items", json(media))
        gram.addProperty("is_draft", isDraft(gram))
        gram.addProperty("updated_time", s.now())
        relink(s, gram, before)
        changed(s, gram)
    }

    private fun posted(s: StandInServer, gram: JsonObject, caption: String?) {
        caption?.let { gram.addProperty("caption", it) }
        gram.addProperty("posted_time", s.now())
        gram.addProperty("is_draft", false)
        gram.addProperty("media_id", gram.str("media_id") ?: "media-${gram.long("id")}")
        s.account(s.table("users")[gram.long("user_id")] ?: return).let { it.addProperty("posts_created", (it.long("posts_created") ?: 0) + 1) }
        changed(s, gram)
    }

    fun route(s: StandInServer, r: StandInServer.Req): Any? {
        val me = r.me()
        val grams = s.table("grams")
        return when {
            r.on("GET", "grams") -> {
                val profile = r.q("social_profile_id")?.toLongOrNull()?.let { s.find(r, "social_profiles", it).long("id") }
                val ids = r.qs("ids[]")
                var list = grams.all().filter { s.visible(me, it) && (profile == null || it.long("social_profile_id") == profile) }
                r.q("group_id")?.toLongOrNull()?.let { g -> list = list.filter { it.long("group_id") == g } }
                if (ids.isNotEmpty()) list = list.filter { it.long("id") in ids }
                when (r.q("query_type")) {
                    "time" -> {
                        val start = r.q("start_time")?.toLongOrNull() ?: 0
                        val end = r.q("end_time")?.toLongOrNull() ?: Long.MAX_VALUE
                        list = list.filter { !isDraft(it) && (it.long("posted_time") ?: it.long("scheduled_time")!!) in start..end }
                            .sortedBy { it.long("posted_time") ?: it.long("scheduled_time") }.take(r.q("count")?.toIntOrNull() ?: 500)
                    }
                    "draft", "drafts" -> list = list.filter { isDraft(it) }
                }
                obj("grams" to list.map { out(s, it) })
            }
            r.on("GET", "social_profiles/{id}/posts") -> {
                s.find(r, "social_profiles", r.v("id"))
                val max = r.q("max_time")?.toLongOrNull()
                val limit = r.q("limit")?.toIntOrNull() ?: 30
                val mine = grams.all().filter { it.long("social_profile_id") == r.v("id") }
                val list = when (r.q("type")) {
                    "posted" -> mine.filter { it.long("posted_time") != null && (max == null || it.long("posted_time")!! < max) }.sortedByDescending { it.long("posted_time") }
                    "draft" -> mine.filter { isDraft(it) }.sortedByDescending { it.long("updated_time") }
                    "scheduled" -> mine.filter { !isDraft(it) && it.long("posted_time") == null && (max == null || it.long("scheduled_time")!! > max) }.sortedBy { it.long("scheduled_time") }
                    else -> mine.filter { !isDraft(it) && (max == null || (it.long("posted_time") ?: it.long("scheduled_time"))!! < max) }
                        .sortedByDescending { it.long("posted_time") ?: it.long("scheduled_time") }
                }
                obj("posts" to list.take(limit).map { out(s, it) })
            }
            r.on("POST", "grams") -> {
                val gram = grams.add(obj("user_id" to me.long("id"), "created_time" to s.now()))
                try {
                    write(s, r, gram, r.item("gram"))
                } catch (fail: StandInServer.Fail) {
                    grams.rows.remove(gram.long("id")); throw fail
                }
                obj("gram" to out(s, gram), "media_items" to gram.list("post_media_items").mapNotNull { s.table("media_items")[it.o()?.long("media_item_id")]?.public() })
            }
            // The post's link-in-bio post also stands beside it, where the posted-media screen reads it.
            r.on("GET", "grams/{id}") -> out(s, s.find(r, "grams", r.v("id"))).let { obj("gram" to it, "linkinbio_post" to it.get("linkinbio_post")) }
            r.on("PUT", "grams/{id}") || r.on("PATCH", "grams/{id}") -> {
                val gram = s.find(r, "grams", r.v("id"))
                s.require(gram.long("posted_time") == null || !r.item("gram").has("scheduled_time"), "A posted post can't be rescheduled")
                // The planner's reschedule sends caption null beside the new time; the post keeps its caption.
                write(s, r, gram, r.item("gram").apply { if (get("caption")?.isJsonNull == true) remove("caption") })
                obj("gram" to out(s, gram))
            }
            r.on("DELETE", "grams/{id}") -> {
                val gram = s.find(r, "grams", r.v("id"))
                grams.rows.remove(gram.long("id"))
                relink(s, gram, gram.list("post_media_items").mapNotNull { it.o()?.long("media_item_id") }.toSet(), removed = true)
                s.nexus.push("/cluster/${gram.long("group_id")}", "destroy_post", obj("id" to gram.long("id")))
                obj("gram" to out(s, gram))
            }
            r.on("DELETE", "post_media_items/{id}") -> {
                val gram = grams.all().firstOrNull { g -> s.visible(me, g) && g.list("post_media_items").any { it.o()?.long("id") == r.v("id") } }
                    ?: throw StandInServer.Fail(404, "Not found")
                val before = gram.list("post_media_items").mapNotNull { it.o()?.long("media_item_id") }.toSet()
                gram.add("post_media_items", json(gram.list("post_media_items").filter { it.o()?.long("id") != r.v("id") }))
                s.table("post_media_items").rows.remove(r.v("id"))
                relink(s, gram, before)
                changed(s, gram)
                Unit
            }
            r.on("POST", "grams/{id}/deliver") -> s.find(r, "grams", r.v("id")).let { posted(s, it, null); obj("gram" to out(s, it)) }
            r.on("POST", "posts/{id}/publish") -> s.find(r, "grams", r.v("id")).let { posted(s, it, r.q("gram[caption]")); obj("gram" to out(s, it)) }
            r.on("GET", "linkinbio_posts") -> {
                val profile = s.find(r, "social_profiles", r.q("instagram_profile_id")?.toLongOrNull() ?: 0).long("id")
                val min = r.q("min_time")?.toLongOrNull() ?: Long.MIN_VALUE
                val max = r.q("max_time")?.toLongOrNull() ?: Long.MAX_VALUE
                obj("linkinbio_posts" to s.table("linkinbio_posts").all()
                    .filter { it.long("instagram_profile_id") == profile && (it.long("posted_time") ?: it.long("created_time")!!) in min..max }
                    .sortedByDescending { it.long("posted_time") ?: it.long("created_time") }.map { it.public() })
            }
            r.on("GET", "linkinbio_posts/{id}") -> obj("linkinbio_post" to s.find(r, "linkinbio_posts", r.v("id")).public())
            r.on("POST", "linkinbio_posts") -> {
                val fields = r.item("linkinbio_post")
                val profile = s.find(r, "social_profiles", fields.long("instagram_profile_id") ?: throw StandInServer.Fail(422, "Instagram profile can't be blank"))
                val post = s.table("linkinbio_posts").add(obj("created_time" to s.now()))
                linkinbio(s, r, post, fields.deepCopy().apply { addProperty("instagram_profile_id", profile.long("id")) })
                obj("linkinbio_post" to post.public())
            }
            r.on("PUT", "linkinbio_posts/{id}") -> {
                val post = s.find(r, "linkinbio_posts", r.v("id"))
                linkinbio(s, r, post, r.item("linkinbio_post").deepCopy().apply { remove("instagram_profile_id") })
                obj("linkinbio_post" to post.public())
            }
            r.on("DELETE", "linkinbio_posts/{id}") -> {
                val post = s.find(r, "linkinbio_posts", r.v("id"))
                s.table("linkinbio_posts").rows.remove(post.long("id"))
                grams[post.long("post_id")]?.let { changed(s, it) }
                obj("linkinbio_post" to post.public())
            }
            r.on("DELETE", "linkinbio_post_links/{id}") -> {
                val post = s.table("linkinbio_posts").all().firstOrNull { p -> s.visible(me, p) && p.list("linkinbio_post_links").any { it.o()?.long("id") == r.v("id") } }
                    ?: throw StandInServer.Fail(404, "Not found")
                post.add("linkinbio_post_links", json(post.list("linkinbio_post_links").filter { it.o()?.long("id") != r.v("id") }))
                post.addProperty("link_url", post.list("linkinbio_post_links").firstOrNull()?.o()?.str("link_url"))
                Unit
            }
            else -> null
        }
    }

    /** Writes a link-in-bio post: a link_url sent stays its single link, links sent get ids, and it takes its media from the post it belongs to. */
    private fun linkinbio(s: StandInServer, r: StandInServer.Req, post: JsonObject, fields: JsonObject) {
        val links = s.table("linkinbio_post_links")
        val given = if (fields.has("linkinbio_post_links")) fields.list("linkinbio_post_links").mapNotNull { it.o() } else null
        fields.remove("id"); fields.remove("linkinbio_post_links")
        post.merge(fields)
        given?.let { post.add("linkinbio_post_links", json(it.map { link ->
            (links[link.long("id")] ?: links.add(JsonObject())).merge(link.deepCopy().apply { remove("id") }).apply { addProperty("linkinbio_post_id", post.long("id")) }
        })) }
        if (given != null && !fields.has("link_url")) post.addProperty("link_url", given.firstOrNull()?.str("link_url"))
        (post.long("post_id") ?: post.long("gram_id"))?.let { id ->
            val gram = s.find(r, "grams", id)
            post.addProperty("post_id", id); post.addProperty("gram_id", id)
            if (post.str("caption") == null) post.addProperty("caption", gram.str("caption"))
            post.addProperty("posted_time", gram.long("posted_time"))
            post.addProperty("media_id", gram.str("media_id"))
            s.table("media_items")[gram.list("post_media_items").firstOrNull()?.o()?.long("media_item_id")]?.let { media ->
                listOf("image_url", "media_type", "working_url", "small_thumbnail_url", "med_thumbnail_url", "large_thumbnail_url").forEach { key ->
                    media.get(key)?.let { post.add(key, it.deepCopy()) }
                }
            }
            changed(s, gram)
        }
    }
}
