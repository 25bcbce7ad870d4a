/*
 * Serializes a PostRequestParam by its runtime type: each of the four known subtypes,
 * InstagramPostRequestParam, FacebookPostRequestParam, TwitterPostRequestParam and
 * PinterestPostRequestParam, is handed back to the Gson context with its own class as the type, so
 * Gson writes it as that subtype.
 */
package com.ralbelia.android.core.network.legacy.network.deserializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ralbelia.android.core.services.post.FacebookPostRequestParam
import com.ralbelia.android.core.services.post.InstagramPostRequestParam
import com.ralbelia.android.core.services.post.PinterestPostRequestParam
import com.ralbelia.android.core.services.post.PostRequestParam
import com.ralbelia.android.core.services.post.TwitterPostRequestParam

import java.lang.reflect.Type
import java.util.Objects

class PostRequestSerializer : JsonSerializer<PostRequestParam> {

    override fun serialize(
        src: PostRequestParam?, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement {
        // A new PostRequestParam subtype needs its own branch here, because any value matching
        // none of the checks, null included, throws NullPointerException; a null context or a null
        // result fails requireNonNull with that branch's message.
        return when (src) {
            is InstagramPostRequestParam -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, InstagramPostRequestParam::class.java),
                "InstagramPostRequestParam can not be serialized"
            )
            is FacebookPostRequestParam -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, FacebookPostRequestParam::class.java),
                "FacebookPostRequestParam can not be serialized"
            )
            is TwitterPostRequestParam -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, TwitterPostRequestParam::class.java),
                "TwitterPostRequestParam can not be serialized"
            )
            is PinterestPostRequestParam -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, PinterestPostRequestParam::class.java),
                "PinterestPostRequestParam can not be serialized"
            )
            else -> throw NullPointerException("Src can not be null")
        }
    }
}
