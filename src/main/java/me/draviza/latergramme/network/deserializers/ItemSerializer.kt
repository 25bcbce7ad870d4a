/*
 * Serializes an Item for Gson by finding its concrete subtype and asking the context to serialize
 * it with that class as the declared type.
 */
package me.draviza.latergramme.network.deserializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import me.draviza.latergramme.mvvm.services.post.Item
import me.draviza.latergramme.mvvm.services.post.MediaItem
import me.draviza.latergramme.mvvm.services.post.PostMediaItem
import java.lang.reflect.Type

class ItemSerializer : JsonSerializer<Item> {
    override fun serialize(src: Item?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Only MediaItem and PostMediaItem are handled. Any other value, or null, throws
        // NullPointerException, as does a missing context or a null result from it.
        when(src) {
            is MediaItem -> return context?.serialize(src, MediaItem::class.java) ?: throw NullPointerException("MediaItem can not be serialized")
            is PostMediaItem -> return context?.serialize(src, PostMediaItem::class.java) ?: throw NullPointerException("PostMediaItem can not be serialized")
            else -> throw NullPointerException("Src can not be null")
        }
    }
}
