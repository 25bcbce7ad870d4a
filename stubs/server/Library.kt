/*
 * Part of the stand-in backend (see StandInServer): media items, labels, saved captions, hashtag suggestions
 * and generated captions.
 */
package stubs.server

import com.drew.imaging.mp4.Mp4MetadataReader
import com.drew.metadata.mp4.Mp4Directory
import com.drew.metadata.mp4.media.Mp4VideoDirectory
import com.google.gson.JsonObject
import javax.imageio.ImageIO

/**
 * Answers the media-library, label, saved-caption, hashtag-suggestion and generated-caption
 * requests in route, which matches method and path, returns null when nothing matches, and reads
 * and writes the server's tables. Group-scoped requests pass through groupOf, which falls back to
 * the caller's own group and fails with 404 for a group the caller is not in. Media changes are
 * pushed to the group's cluster channel, and an upload with a processing key is finished later by
 * process through s.after. Generated captions are built from fixed templates plus the three most
 * used hashtags, and suggestions always mark tags as neither banned nor unviewable.
 */
internal object Library {

    fun changed(s: StandInServer, media: JsonObject) =
        s.nexus.push("/cluster/${media.long("group_id")}", "update_media_item", obj("MediaItem" to media.public()))

    private fun groupOf(s: StandInServer, r: StandInServer.Req, given: Long?): Long =
        given?.takeIf { it > 0 }?.also { if (it !in s.groupsOf(r.me())) throw StandInServer.Fail(404, "Group not found") } ?: r.me().long("group_id")!!

    private fun hashtags(text: String?) = Regex("#([\\p{L}\\p{N}_]+)").findAll(text ?: "").map { it.groupValues[1].lowercase() }.toList()

    /** Hashtags of the captions the user's groups have written, each with how often it was used. */
    private fun usedTags(s: StandInServer, r: StandInServer.Req): Map<String, Int> =
        (s.table("grams").all() + s.table("saved_captions").all()).filter { s.visible(r.me(), it) }
            .flatMap { hashtags(it.str("caption") ?: it.str("content")) }.groupingBy { it }.eachCount()

    private fun suggestions(query: String, tags: Map<String, Int>): JsonObject {
        val top = tags.values.maxOrNull()?.toDouble() ?: 1.0
        return obj("query" to query, "hashtag_suggestions" to tags.entries.sortedByDescending { it.value }.take(30).map { (tag, count) ->
            val score = count / top
            obj("hashtag" to tag, "score" to score, "num_posts" to count, "unviewable" to false, "banned" to false,
                "relevance" to if (score > 0.66) "High" else if (score > 0.33) "Medium" else "Low", "selection" to false)
        })
    }

    private fun plan(s: StandInServer, user: JsonObject): JsonObject = Planning.plan(s, user)

    private fun credits(s: StandInServer, user: JsonObject): Long =
        (plan(s, user).long("number_of_ai_credits") ?: 0) - s.table("generated_captions").all().count { it.long("user_id") == user.long("id") } / 3

    fun route(s: StandInServer, r: StandInServer.Req): Any? {
        val me = r.me()
        val media = s.table("media_items")
        return when {
            r.on("GET", "media_items") -> {
                val group = groupOf(s, r, r.q("group_id")?.toLongOrNull())
                val labels = r.qs("label_ids[]")
                val before = r.q("start_date")?.toLongOrNull() ?: Long.MAX_VALUE
                val page = media.all().filter { m ->
                    m.long("group_id") == group && m.str("active") != "false" && (m.long("created_time") ?: 0) < before &&
                        labels.all { it in m.longs("label_ids") } && when (val by = r.q("filter_by")) {
                        null, "", "all" -> true
                        "used" -> m.longs("post_ids").isNotEmpty()
                        "unused" -> m.longs("post_ids").isEmpty()
                        else -> m.str("media_type") == by
                    }
                }.sortedByDescending { it.long("created_time") }.take(50)
                val ids = page.mapNotNull { it.long("id") }.toSet()
                obj("media_items" to page.map { it.public() },
                    "grams" to s.table("grams").all().filter { g -> g.list("post_media_items").any { it.o()?.long("media_item_id") in ids } }.map { Posts.out(s, it) },
                    "users" to page.mapNotNull { s.table("users")[it.long("submitted_by_id")] }.distinct().map { it.public() })
            }
            r.on("POST", "media_items") -> {
                val fields = r.item("media_item").withoutNulls()
                val key = fields.str("processing_key")
                val bucket = fields.str("processing_bucket")
                s.require(key == null || "$bucket/$key" in s.objects, "Uploaded file not found: $bucket/$key")
                val item = media.add(JsonObject().merge(fields).apply {
                    remove("id")
                    addProperty("group_id", groupOf(s, r, fields.long("group_id")))
                    listOf("width", "height").forEach { k -> long(k)?.let { addProperty(k, it) } ?: remove(k) }
                    if (!has("label_ids")) add("label_ids", json(emptyList<Long>()))
                    add("post_ids", json(emptyList<Long>())); add("raw_post_ids", json(emptyList<Long>()))
                    addProperty("user_id", me.long("id")); addProperty("submitted_by_id", me.long("id"))
                    addProperty("created_time", s.now()); addProperty("active", true); addProperty("approved", true)
                    addProperty("processing", key != null)
                })
                if (key != null) s.after(50) { process(s, item) }
                changed(s, item)
                obj("media_item" to item.public())
            }
            r.on("GET", "media_items/{id}") -> obj("media_item" to s.find(r, "media_items", r.v("id")).public())
            r.on("PATCH", "media_items/{id}") || r.on("PUT", "media_items/{id}") -> {
                val item = s.find(r, "media_items", r.v("id"))
                item.merge(r.item("media_item").withoutNulls().apply { listOf("id", "group_id", "processing_key", "processing_bucket").forEach { remove(it) } })
                listOf("width", "height").forEach { k -> item.long(k)?.let { item.addProperty(k, it) } }
                item.addProperty("updated_time", s.now())
                changed(s, item)
                obj("media_item" to item.public())
            }
            r.on("DELETE", "media_items/{id}") -> {
                val item = s.find(r, "media_items", r.v("id"))
                s.require(s.table("grams").all().none { g -> g.long("posted_time") == null && g.list("post_media_items").any { it.o()?.long("media_item_id") == item.long("id") } },
                    "Media item is used by a scheduled post")
                media.rows.remove(item.long("id"))
                s.nexus.push("/cluster/${item.long("group_id")}", "destroy_media_item", obj("id" to item.long("id")))
                obj("media_item" to item.public())
            }
            r.on("GET", "labels") -> {
                val group = groupOf(s, r, r.q("group_id")?.toLongOrNull())
                val limit = r.q("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 50
                val after = r.q("cursor")?.toLongOrNull() ?: 0
                val all = s.table("labels").all().filter { it.long("group_id") == group && it.long("id")!! > after }.sortedBy { it.long("id") }
                val page = all.take(limit).map { label(s, it) }
                val next = if (all.size > limit) page.last().long("id").toString() else null
                obj("labels" to page, "meta" to obj("limit" to limit, "count" to page.size, "cursor" to r.q("cursor"), "next_cursor" to next))
            }
            r.on("POST", "labels") -> {
                val fields = r.item("label")
                val title = fields.str("title")?.trim() ?: ""
                s.require(title.isNotEmpty(), "Title can't be blank")
                val group = groupOf(s, r, fields.long("group_id"))
                s.require(s.table("labels").all().none { it.long("group_id") == group && it.str("title").equals(title, true) }, "Title has already been taken")
                obj("label" to label(s, s.table("labels").add(obj("group_id" to group, "title" to title,
                    "tag_name" to title.lowercase().replace(Regex("\\s+"), "_"), "system" to false, "created_time" to s.now()))))
            }
            r.on("DELETE", "labels/{id}") -> {
                val label = s.find(r, "labels", r.v("id"))
                s.table("labels").rows.remove(label.long("id"))
                media.all().filter { r.v("id") in it.longs("label_ids") }.forEach { m ->
                    m.add("label_ids", json(m.longs("label_ids") - r.v("id"))); changed(s, m)
                }
                obj("label" to label.public())
            }
            r.on("GET", "saved_captions") -> {
                val group = groupOf(s, r, r.q("group_id")?.toLongOrNull())
                obj("saved_captions" to s.table("saved_captions").all().filter { it.long("group_id") == group }.sortedByDescending { it.long("created_time") }.map { it.public() })
            }
            r.on("POST", "saved_captions") -> {
                val fields = r.item("saved_caption")
                s.require(!fields.str("content").isNullOrBlank(), "Content can't be blank")
                val group = groupOf(s, r, fields.long("group_id"))
                obj("saved_caption" to s.table("saved_captions").add(JsonObject().merge(fields).apply {
                    remove("id"); addProperty("group_id", group); addProperty("cluster_id", group); addProperty("user_id", me.long("id"))
                    addProperty("times_used", 0); addProperty("created_time", s.now())
                    if (str("title") == null) addProperty("title", str("content")!!.take(30))
                }).public())
            }
            r.on("PUT", "saved_captions/{id}") -> {
                val caption = s.find(r, "saved_captions", r.v("id"))
                caption.merge(r.item("saved_caption").deepCopy().apply { remove("id"); remove("group_id"); remove("user_id") })
                obj("saved_caption" to caption.public())
            }
            r.on("DELETE", "saved_captions/{id}") -> {
                val caption = s.find(r, "saved_captions", r.v("id"))
                s.table("saved_captions").rows.remove(caption.long("id"))
                obj("saved_caption" to caption.public())
            }
            r.on("GET", "hashtag_suggestions.json") -> {
                val query = r.q("query_tag")?.removePrefix("#")?.lowercase() ?: ""
                suggestions(query, usedTags(s, r).filterKeys { query.isEmpty() || it.contains(query) })
            }
            r.on("POST", "hashtag_suggestions.json") -> {
                val post = r.item("post")
                val caption = post.str("caption") ?: ""
                val words = caption.lowercase().split(Regex("[^\\p{L}\\p{N}_]+")).filter { it.length > 2 }.toSet()
                val taken = hashtags(caption).toSet()
                val tags = usedTags(s, r).filterKeys { it !in taken }
                suggestions(caption, tags.filterKeys { tag -> words.any { tag.contains(it) || it.contains(tag) } }.ifEmpty { tags })
            }
            r.on("POST", "generated_captions/generate.json") -> {
                val profile = s.find(r, "social_profiles", r.q("social_profile_id")?.toLongOrNull() ?: 0)
                val topic = r.q("topic")?.trim() ?: ""
                s.require(topic.isNotEmpty(), "Topic can't be blank")
                s.require(credits(s, me) > 0, "No AI credits remaining")
                val tags = usedTags(s, r).entries.sortedByDescending { it.value }.take(3).joinToString(" ") { "#${it.key}" }
                val texts = listOf("short" to topic.replaceFirstChar { it.uppercase() },
                    "medium" to "${topic.replaceFirstChar { it.uppercase() }} with ${profile.str("nickname") ?: "us"}. $tags".trim(),
                    "long" to "Here is the story of $topic, shared by ${profile.str("nickname") ?: "us"}. Tell us what you think! $tags".trim())
                val made = texts.map { (variant, text) ->
                    s.table("generated_captions").add(obj("user_id" to me.long("id"), "social_profile_id" to profile.long("id"), "topic" to topic,
                        "variant" to variant, "generated_text" to text, "created_at" to s.now(), "updated_at" to s.now()))
                }
                made.forEach { caption -> s.nexus.push("/user/${me.long("id")}", "update_generated_caption", obj("GeneratedCaption" to caption.public())) }
                obj("generated_captions" to made.map { it.public() })
            }
            r.on("GET", "generated_captions.json") -> {
                val profile = r.q("social_profile_id")?.toLongOrNull()
                json(s.table("generated_captions").all().filter { it.long("user_id") == me.long("id") && (profile == null || it.long("social_profile_id") == profile) }
                    .sortedByDescending { it.long("created_at") }.map { it.public() })
            }
            r.on("GET", "generated_captions/disclaimer_accepted.json") -> obj("disclaimer_accepted" to (me.long("generated_captions_disclaimer_accepted_at") != null))
            r.on("POST", "generated_captions/accept.json") -> { me.addProperty("generated_captions_disclaimer_accepted_at", s.now()); obj("disclaimer_accepted" to true) }
            r.on("GET", "generated_captions/usages_remaining.json") -> obj("feature" to (r.q("feature") ?: "ai_credits"), "usages_remaining" to maxOf(0, credits(s, me)))
            r.on("GET", "generated_captions/{id}.json") -> obj("generated_caption" to s.find(r, "generated_captions", r.v("id")).public())
            r.on("PATCH", "generated_captions/{id}") -> {
                val caption = s.find(r, "generated_captions", r.v("id"))
                val fields = r.item("generated_caption")
                listOf("reaction", "post_id", "used_at").forEach { k -> fields.get(k)?.let { caption.add(k, it.deepCopy()) } }
                caption.addProperty("updated_at", s.now())
                s.nexus.push("/user/${me.long("id")}", "update_generated_caption", obj("GeneratedCaption" to caption.public()))
                caption.public()
            }
            else -> null
        }
    }

    private fun label(s: StandInServer, label: JsonObject) = label.public().apply {
        addProperty("tagged_count", s.table("media_items").all().count { label.long("id") in it.longs("label_ids") })
    }

    /** What the backend does once an upload is registered: the media item gets its key, URLs and size, and what the file tells
     *  (a video's duration and size from its MP4 headers, an image's size where the app sent none), and the app hears of it. */
    private fun process(s: StandInServer, item: JsonObject) {
        val key = item.str("processing_key") ?: return
        val video = item.str("media_type") == "video"
        val url = "${s.url}/media/${item.long("id")}/$key"
        item.addProperty(if (video) "video_key" else "image_key", key)
        item.addProperty(if (video) "video_bucket" else "image_bucket", item.str("processing_bucket"))
        if (video) item.addProperty("video_url", url)
        listOf("image_url", "thumb_url", "low_res_url", "med_res_url", "high_res_url", "small_thumbnail_url", "med_thumbnail_url",
            "large_thumbnail_url", "working_url", "publishing_url").forEach { item.addProperty(it, url) }
        val file = s.objects["${item.str("processing_bucket")}/$key"]
        item.addProperty("file_size", file?.size ?: 0)
        if (file != null && video) runCatching {
            val meta = Mp4MetadataReader.readMetadata(file.inputStream())
            val movie = meta.getFirstDirectoryOfType(Mp4Directory::class.java)
            val track = meta.getFirstDirectoryOfType(Mp4VideoDirectory::class.java)
            val (length, scale) = listOf(Mp4Directory.TAG_DURATION, Mp4Directory.TAG_TIME_SCALE).map { movie?.getLongObject(it) }
            // The app reads the length (ms) as video_duration_milliseconds from the REST API and as video_duration from the websocket.
            if (length != null && scale != null && scale > 0) listOf("video_duration_milliseconds", "video_duration").forEach { item.addProperty(it, length * 1000 / scale) }
            listOf("width" to Mp4VideoDirectory.TAG_WIDTH, "height" to Mp4VideoDirectory.TAG_HEIGHT).forEach { (k, tag) -> track?.getInteger(tag)?.let { item.addProperty(k, it) } }
        } else if (file != null && item.long("width") == null) runCatching {
            ImageIO.read(file.inputStream())?.let { item.addProperty("width", it.width); item.addProperty("height", it.height) }
        }
        item.addProperty("processing", false)
        item.addProperty("updated_time", s.now())
        changed(s, item)
    }
}
