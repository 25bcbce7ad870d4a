/*
 * Serializes a PostParam by its runtime type: each of the four known subtypes, InstagramPost,
 * FacebookPost, TwitterPost and PinterestPost, is handed back to the Gson context with its own
 * class as the type, so Gson writes it as that subtype, and the element it returns is passed on
 * unchanged.
 */
package com.ralbelia.android.core.network.legacy.network.deserializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ralbelia.android.core.services.post.FacebookPost
import com.ralbelia.android.core.services.post.InstagramPost
import com.ralbelia.android.core.services.post.PinterestPost
import com.ralbelia.android.core.services.post.PostParam
import com.ralbelia.android.core.services.post.TwitterPost

import java.lang.reflect.Type
import java.util.Objects

class PostParamSerializer : JsonSerializer<PostParam> {

    override fun serialize(
        src: PostParam?, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement {
        // A value that matches none of the four checks, null included, throws
        // NullPointerException; a null context or a null result from serialize fails
        // requireNonNull with the message named in that branch.
        return when (src) {
            is InstagramPost -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, InstagramPost::class.java),
                "InstagramPost can not be serialized"
            )
            is FacebookPost -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, FacebookPost::class.java),
                "FacebookPost can not be serialized"
            )
            is TwitterPost -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, TwitterPost::class.java),
                "TwitterPost can not be serialized"
            )
            is PinterestPost -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, PinterestPost::class.java),
                "PinterestPost can not be serialized"
            )
            else -> throw NullPointerException("Src can not be null")
        }
    }
}
