/*
 * Serializes a post media item with the adapter Gson would use without this serializer, fetched
 * reflectively from TreeTypeAdapter, and leaves out the id key when the id is 0.
 */
package com.ralbelia.android.core.network.gson

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import com.ralbelia.android.core.post.remote.model.PostMediaItemRemote
import java.lang.reflect.Type

class PostMediaItemSerializer : JsonSerializer<PostMediaItemRemote> {

    override fun serialize(
        src: PostMediaItemRemote,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return TreeTypeAdapter::class.java
            .getDeclaredMethod("delegate").apply {
                isAccessible = true
            }.invoke(LaterGson.getGson().getAdapter(PostMediaItemRemote::class.java))
            .let { delegate ->
                JsonTreeWriter().apply {
                    setLenient(true)
                    setHtmlSafe(true)
                    setSerializeNulls(true)
                }.let { writer ->
                    (delegate as TypeAdapter<PostMediaItemRemote>).write(writer, src)
                    writer.get()
                }.apply {
                    // Example: id 0 gives the object without an id key, while id 42 keeps it.
                    if (src.id == 0L) {
                        getAsJsonObject().run {
                            remove("id")
                        }
                    }
                }
            }
    }
}
