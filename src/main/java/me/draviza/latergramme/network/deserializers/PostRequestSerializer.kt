/*
 * Serializes a PostRequestParam for Gson by matching it against four network-specific request
 * subtypes. It then asks the context to serialize it with that concrete class as the declared
 * type, so each subtype's own fields decide the JSON. It mirrors the PostParam serializer, but for
 * request parameters.
 */
package me.draviza.latergramme.network.deserializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import me.draviza.latergramme.mvvm.services.post.FacebookPostRequestParam
import me.draviza.latergramme.mvvm.services.post.InstagramPostRequestParam
import me.draviza.latergramme.mvvm.services.post.PinterestPostRequestParam
import me.draviza.latergramme.mvvm.services.post.PostRequestParam
import me.draviza.latergramme.mvvm.services.post.TwitterPostRequestParam
import java.lang.reflect.Type

class PostRequestSerializer : JsonSerializer<PostRequestParam> {
    override fun serialize(src: PostRequestParam?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The branches are tried in order and the first match wins. A value of any other type, or
        // null, throws NullPointerException. A missing context, or a null result from it, also
        // throws, and the message names the subtype that was matched.
        when(src) {
            is InstagramPostRequestParam -> return context?.serialize(src, InstagramPostRequestParam::class.java) ?: throw NullPointerException("InstagramPostRequestParam can not be serialized")
            is FacebookPostRequestParam -> return context?.serialize(src, FacebookPostRequestParam::class.java) ?: throw NullPointerException("FacebookPostRequestParam can not be serialized")
            is TwitterPostRequestParam -> return context?.serialize(src, TwitterPostRequestParam::class.java) ?: throw NullPointerException("TwitterPostRequestParam can not be serialized")
            is PinterestPostRequestParam -> return context?.serialize(src, PinterestPostRequestParam::class.java) ?: throw NullPointerException("PinterestPostRequestParam can not be serialized")
            else -> throw NullPointerException("Src can not be null")
        }
    }
}
