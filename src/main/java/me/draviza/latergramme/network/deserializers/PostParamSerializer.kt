/*
 * Serializes a PostParam for Gson by checking which of four post subtypes it is (Instagram,
 * Facebook, Twitter or Pinterest). It then asks the context to serialize it with that concrete
 * class as the declared type, so the JSON is shaped by the subtype.
 */
package me.draviza.latergramme.network.deserializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import me.draviza.latergramme.mvvm.services.post.FacebookPost
import me.draviza.latergramme.mvvm.services.post.InstagramPost
import me.draviza.latergramme.mvvm.services.post.PinterestPost
import me.draviza.latergramme.mvvm.services.post.PostParam
import me.draviza.latergramme.mvvm.services.post.TwitterPost
import java.lang.reflect.Type

class PostParamSerializer : JsonSerializer<PostParam> {
    override fun serialize(src: PostParam?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The branches are tried in order and the first match wins. Any other type, or null,
        // throws NullPointerException, and so does a missing context or a null result, with the
        // subtype named in the message.
        when(src) {
            is InstagramPost -> return context?.serialize(src, InstagramPost::class.java) ?: throw NullPointerException("InstagramPost can not be serialized")
            is FacebookPost -> return context?.serialize(src, FacebookPost::class.java) ?: throw NullPointerException("FacebookPost can not be serialized")
            is TwitterPost -> return context?.serialize(src, TwitterPost::class.java) ?: throw NullPointerException("TwitterPost can not be serialized")
            is PinterestPost -> return context?.serialize(src, PinterestPost::class.java) ?: throw NullPointerException("PinterestPost can not be serialized")
            else -> throw NullPointerException("Src can not be null")
        }
    }
}
