/*
 * Serializes an Item by checking its runtime type and handing it back to the Gson context with
 * that concrete class, MediaItem or PostMediaItem, as the type, so Gson writes it as that subtype.
 */
package com.ralbelia.android.core.network.legacy.network.deserializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ralbelia.android.core.services.post.Item
import com.ralbelia.android.core.services.post.MediaItem
import com.ralbelia.android.core.services.post.PostMediaItem

import java.lang.reflect.Type
import java.util.Objects

class ItemSerializer : JsonSerializer<Item> {

    override fun serialize(
        src: Item?, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement {
        // Any other value, null included, falls to else and throws; a null context or a null
        // result fails requireNonNull with the branch's message.
        return when (src) {
            is MediaItem -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, MediaItem::class.java), "MediaItem can not be serialized"
            )
            is PostMediaItem -> Objects.requireNonNull<JsonElement>(
                context?.serialize(src, PostMediaItem::class.java),
                "PostMediaItem can not be serialized"
            )
            else -> throw NullPointerException("Src can not be null")
        }
    }
}
